/*
 * Payment-confirmation screen for the vip module: cancel closes it, while confirm builds a
 * PayCommentBean and passes it to mPresenter.requestVipData. The EasypaySigningView callbacks
 * showLoading and hideLoading swap a Lottie loading view with the main content layout. When a()
 * receives VIP info, it saves the info, posts a success event, and then either opens
 * EasypayVipSuccessActivity or shows a toast before finishing. The three page extras read in
 * initData are only forwarded to that success screen.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.EasypaySigningView;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.DaggerEasypaySigningComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.List;

@Route(path = "/vip/EasypaySigningActivity")
public class EasypaySigningActivity extends BaseActivity<EasypaySigningPresenter> implements View.OnClickListener, EasypaySigningView {

    private LottieAnimationView loadingView;
    private RelativeLayout contentLayout;

    private TextView cancelView;
    private TextView confirmView;

    /**
     * Page context copied from the launching intent and passed on unchanged to the success screen.
     */
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    private void submitPayRequest() {

        // getHttpCommentBean receives the new bean and its return value is ignored; the same bean
        // object is then passed to requestVipData.
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        mPresenter.requestVipData(bean);
    }

    @Override
    public void hideLoading() {

        // Loads the scan animation into the view before hiding it, then reveals the content, the
        // reverse of what showLoading does.
        LottieLoader.loadAnimationView(this, loadingView, "vip_pay_loading_scan.json");
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        loadingView = findViewById(R.id.vip_pay_loading_lottieAnimationView);
        contentLayout = findViewById(R.id.easypay_relativeLayout_mian);
        cancelView = findViewById(R.id.easypay_tv_cancel);
        confirmView = findViewById(R.id.easypay_tv_confirm);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // getStringExtra returns null for a missing key, so an intent without pageStyle replaces
        // the "default" initial value with null.
        if (getIntent() != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");

        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // This registration is matched by the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_signing_dialog;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.easypay_tv_confirm) {
            // Confirm returns without submitting when AppUtils.isFastClick() is true; cancel below
            // uses the same guard before finish().
            if (AppUtils.isFastClick()) {
                return;
            }

            submitPayRequest();
        } else if (id == R.id.easypay_tv_cancel) {
            if (AppUtils.isFastClick()) {
                return;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {

        // Configures a translucent status bar with dark icons and window fitting each time the
        // screen resumes, before super.onResume runs.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        DaggerEasypaySigningComponent
                .b()
                .a(appComponent)
                .b(this)
                .build()
                .a(this);
    }

    @Override
    public void showLoading() {

        // Hides the content and shows the loading view; each call adds another listener, and when
        // the animation ends that listener loads the same scan file again through
        // LottieLoader.load.
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.addAnimatorListener(new AnimatorListenerAdapter() {

            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            public void onAnimationEnd(Animator animation) {
                LottieLoader.load(EasypaySigningActivity.this, loadingView, "vip_pay_loading_scan.json");
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void b(PayList.PayListBean bean, String qrCodeUrl) {

    }

    @Override
    public void a(VipInfoList.VipInfoListBean data) {

        // The bean is saved under "vipKeyInfo" and MessageEvent(1) is posted on the
        // "safebox_vip_success_message" tag before any check, so both happen even when data is
        // null or not VIP.
        PrefsUtil.getInstance().putObject("vipKeyInfo", data);
        EventBusManager.getInstance().post(new MessageEvent(1), "safebox_vip_success_message");

        // Only a vip value of exactly "1" opens the success screen, with vipTime and the three
        // page extras; any other value, a null bean or a null vip shows a toast saying the order
        // may be delayed and will keep being confirmed in the background.
        if (data != null && data.getVip() != null && data.getVip().equals("1")) {
            Intent intent = new Intent(EasypaySigningActivity.this, EasypayVipSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", data.getVipTime());
            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
        } else {
            ToastUtils.showShort("订单可能存在延迟，将在后台持续确认");
        }
        // Runs in both branches, so this screen never stays open after a().
        finish();
    }

    @Override
    public void c(List<VipTypeList.VipTypeListBean> vipTypeLists) {

    }

    @Override
    public Context getActivity() {
        return this;
    }
}
