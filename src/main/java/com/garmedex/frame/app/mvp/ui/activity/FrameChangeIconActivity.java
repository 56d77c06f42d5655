/*
 * Lets the user choose a replacement icon from a list, gated by VIP status or a stored count of
 * free changes. initData injects the routed services, registers on the event bus, may show an
 * interstitial ad, binds views and calls isShowVip, which sets the unlocked flag and the title
 * badge. Tapping the bottom bar either sets iconChanged or opens a VIP purchase screen. l() later
 * spends one free change and passes the selected index to ws. The bottom bar animates between
 * onStart and onStop, and onDestroy releases holders, posts a message and unregisters.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.DaggerChangeIconComponent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.ChangeIconViewModule;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.huawei.hms.videoeditor.ui.common.ws;
import com.huawei.hms.videoeditor.ui.common.AppForegroundTracker;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.open.umeng.push.UMengAgent;

@Route(path = "/frame/FrameChangeIconActivity")
public class FrameChangeIconActivity extends BaseActivity<ChangeIconPresenter> implements ChangeIconViewModule, AppForegroundTracker.b {

    private RelativeLayout bottomLayout;
    private TextView titleView;
    private TextView useIconTextView;
    private View toolbarView;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private RecyclerView recyclerView;
    /**
     * Set true by isShowVip when the VIP function is switched off or the user is VIP. Nothing sets
     * it back to false, so once unlocked it stays unlocked for this activity's life even if a
     * later onResume finds the user is not VIP.
     */
    private boolean unlocked = false;
    private boolean isVip = false;
    private boolean vipFunctionOpen = false;
    RecyclerView.LayoutManager layoutManager;
    ChangeIconAdapter adapter;
    /**
     * Stays 0 until g(int) reports a selection; l() hands it to ws only when iconChanged is set.
     */
    private int selectedIndex;
    private HeartBeatAnimation bottomBarController;
    /**
     * Set only by an allowed bottom-bar tap and never cleared; l() requires it before it spends a
     * free change or applies the icon.
     */
    private boolean iconChanged = false;


    private void initListener() {
        // Paired with f(), which calls h on the same tracker for this activity.
        AppForegroundTracker.f(this).e(this);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_vip_click_use");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_click_use");
                }
                // The free count defaults to 0 when the key is absent. The tap only checks the
                // count; l() is what decrements it.
                int changeTimes = PrefsUtil.getInstance().getInt(PrefKeys.FREE_CHANGE_ICON_TIMES, 0);
                if (unlocked || changeTimes > 0) {
                    iconChanged = true;
                    ToastUtils.showLong("图标已切换，可返回桌面查看哦～");
                } else {
                    // Reached when the page is not unlocked and no free change remains. It opens
                    // the VIP screen with extras that tag this page as the source, and leaves
                    // iconChanged false.
                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr", "ChangelIcon")
                            .withString("pageFunction", "FUNCTION_HTB")
                            .withString("pageScene", "FUNCTIONINFOTYPE_HTB")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrome_changeicon")
                            .withBoolean("showVideoAds", false)
                            .navigation(CommonApplication.getAppContext());
                }
            }
        });
    }


    private void isShowVip() {
        // A missing service counts as not VIP and as VIP function off. For example, a null
        // generalSwitchService makes vipFunctionOpen false, so the page unlocks whatever isVip is.
        isVip = vipInfoService != null && vipInfoService.isVip();
        vipFunctionOpen = generalSwitchService != null && generalSwitchService.isOpenVip();
        if (!vipFunctionOpen || isVip) {
            unlocked = true;
        }
        if (!unlocked) {
            // Above SDK 21 the theme-less Resources.getDrawable is used, and otherwise
            // ContextCompat. Bounds are set to the drawable's minimum size because
            // setCompoundDrawables draws nothing without bounds.
            Drawable vipIcon = Build.VERSION.SDK_INT > 21 ? getResources().getDrawable(R.drawable.public_vip_logo) : ContextCompat.getDrawable(this, R.drawable.public_vip_logo);
            vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(), vipIcon.getMinimumHeight());
            titleView.setCompoundDrawablePadding(10);
            titleView.setCompoundDrawables(vipIcon, null, null, null);
        } else {
            // Clears a badge left by an earlier call, since onResume runs this again.
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void setupRecyclerView() {
        UiUtils.a(recyclerView, layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Posts MessageEvent(1) tagged "interstitial_to_home_message", then undoes the
        // register(this) registration made in initData.
        DefaultAdapter.releaseAllHolder(recyclerView);
        // The message is posted before unregistering and before super.onDestroy, so this activity
        // is still registered when it goes out.
        EventBusManager.getInstance().post(new MessageEvent(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void f() {
        AppForegroundTracker.f(this).h(this);
    }

    @Override
    public void g(int index) {
        // Stores the index exactly as received, with no range check, so l() passes it on
        // unchanged.
        this.selectedIndex = index;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Routed injection has to come first because the ad check below reads generalSwitchService
        // and vipInfoService.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().register(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String homePage = getIntent().getExtras().getString("comeFrom");
            // Only a comeFrom extra equal to "home_page" can lead to the ad, and the check below
            // also requires isAdVip() to be true.
            if (!TextUtils.isEmpty(homePage) && "home_page".equals(homePage)) {
                //开关开了才展示插页广告
                if (generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad() && vipInfoService != null && vipInfoService.isAdVip()) {
                    InsertAdLoader adLoader = new InsertAdLoader();
                    adLoader.show(this, PrefKeys.CHANGE_ICON_INSERT_AD_CODE, "changeicon_place");
                }
            }
        }
        toolbarView = findViewById(R.id.public_toolbar_view);
        bottomLayout = findViewById(R.id.frame_bottom_llyt);
        titleView = findViewById(R.id.public_toolbar_title);
        useIconTextView = findViewById(R.id.frame_use_icon_tv);

        titleView.setText(getResources().getString(R.string.frame_icon_change));
        recyclerView = findViewById(R.id.frame_change_recyclerview);
        // Created here because onStart and onStop use it, so both rely on initData having run
        // first.
        bottomBarController = new HeartBeatAnimation();

        // setupRecyclerView needs recyclerView from the line above, and initListener needs
        // bottomLayout.
        setupRecyclerView();

        initListener();

        // mPresenter must already be non-null here, which depends on the component injection in
        // setupActivityComponent.
        mPresenter.initAdapterListener();
        toolbarView.setVisibility(View.GONE);
        // Needs titleView bound above, and sets isVip before the analytics event below picks its
        // name.
        isShowVip();

        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_vip_show");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_show");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.frame_activity_change_icon;
    }

    @Override
    public void l() {
        // Worked cases: not unlocked, count 2, iconChanged true stores 1 and applies the icon;
        // unlocked, count 0, iconChanged true applies it without touching the count; iconChanged
        // false does nothing. Because iconChanged is never cleared, each later call spends another
        // free change while any remain.
        int changeTimes = PrefsUtil.getInstance().getInt(PrefKeys.FREE_CHANGE_ICON_TIMES, 0);
        if (unlocked || changeTimes > 0) {
            if (iconChanged) {
                if (changeTimes > 0) {
                    PrefsUtil.getInstance().putInt(PrefKeys.FREE_CHANGE_ICON_TIMES, changeTimes - 1);
                }
                ws.b(this, ws.a(selectedIndex));
            }
        }
    }

    @Override
    public void showLoading() {
        ChangeIconViewModule.super.showLoading();
    }

    @Override
    public void hideLoading() {
        ChangeIconViewModule.super.hideLoading();
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as its view module and injects this activity's
        // dependencies through it.
        DaggerChangeIconComponent.builder().appComponent(appComponent).module(this).build().inject(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume, so a purchase made on the VIP screen can unlock the page on
        // return; losing VIP does not relock it, because unlocked is never cleared.
        isShowVip();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only while the activity is visible and is paired with stopAnimation in onStop.
        bottomBarController.startAnimation(bottomLayout);
    }

    @Override
    public void onStop() {
        super.onStop();
        bottomBarController.stopAnimation();
    }
}
