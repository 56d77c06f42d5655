/*
 * Confirmation screen shown after a VIP purchase: it posts the success event, shows the membership
 * end date from the vipTime extra and a product title chosen by a switch service, and closes from
 * any of its three controls. ARouter injection has to run in initData before isShowVip, because
 * isShowVip reads switchService, which the injector sets, and productTitleView, which is looked up
 * earlier in initData.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

@Route(path = "/vip/EasypayVipSuccessActivity")
public class EasypayVipSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeImageView;
    private LinearLayout closeLayout;

    private Button confirmButton;

    private TextView bottomMsgView;
    private TextView productTitleView;
    private TextView secondaryInfoView;
    private TextView tertiaryInfoView;

    private String vipTime = "";
    private String vipStatusFlag = "1";
    private String safeBoxFlag = "1";
    private String payModeFlag = "1";
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    /**
     * Filled by ARouter.inject from the named service route rather than by Dagger, since
     * setupActivityComponent is empty.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    private void isShowVip() {
        // When isOpen_SafeBox_Vip() is true the safe-box title is shown; when it is false the
        // fast-recovery title is shown.
        if (switchService.isOpen_SafeBox_Vip()){
            productTitleView.setText("专属隐私保险箱");
        }else {
            productTitleView.setText("极速恢复");
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);
        // Posted on every creation; EasypaySigningActivity also posts the same event before it
        // starts this screen.
        EventBusManager.getInstance().post(new MessageEvent(1), "safebox_vip_success_message");

        closeLayout = findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        confirmButton = findViewById(R.id.easypay_vip_success_button);

        bottomMsgView = findViewById(R.id.easypay_vip_success_bot_msg);
        productTitleView = findViewById(R.id.easypay_vip_successt_x1);
        secondaryInfoView = findViewById(R.id.easypay_vip_successt_x2);
        tertiaryInfoView = findViewById(R.id.easypay_vip_successt_x3);

        closeImageView = findViewById(R.id.easypay_vip_success_top_close_imageView);
        closeImageView.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if (getIntent() != null) {

            vipTime = getIntent().getStringExtra("vipTime");
            String vipY = "";
            // A null or empty vipTime skips DateUtil, so the label is shown with an empty date;
            // otherwise the text from geDataToYMD is appended.
            if (!TextUtils.isEmpty(vipTime)) {
                vipY = DateUtil.geDataToYMD(vipTime);
            }
            bottomMsgView.setText("会员有效期至:" + vipY);

            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            // As in EasypaySigningActivity, missing extras leave these null, and pageStyle loses
            // its "default" value.
            pageStyle = getIntent().getStringExtra("pageStyle");


        }
        // Runs even when the intent is null, so it depends only on the injection and the view
        // lookups above.
        isShowVip();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_succsee_activity;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The close area, the close icon and the confirm button all just finish the activity.
        if (id == R.id.easypay_vip_success_top_close_linearLayout || id == R.id.easypay_vip_success_top_close_imageView) {
            finish();
        } else if (id == R.id.easypay_vip_success_button) {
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

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();

        // For the MYMV package type the close icon is tinted black after each resume.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            closeImageView.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
