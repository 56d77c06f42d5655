/*
 * Shows the personal-centre screen, whose layout switches between a plain settings list and a
 * membership panel depending on a VIP switch and the user's membership state. Two route-injected
 * services supply the switches and membership data. On every resume the presenter is asked for
 * fresh membership data, which returns through a() to be stored, re-rendered and followed by an
 * attempt to show a promotion row. The booleans isOpenVip and isVip are shared state:
 * refreshVipStatus rewrites them before updateViewVisibility, onResume and loadSelfAd read them. A
 * coupon banner can be shown by an event-bus message and hides itself after ten seconds.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.seldeno.adlibrary.bean.SelfAdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.DaggerMyFragmentComponent;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.AppPromoConfig;
import com.huawei.hms.videoeditor.ui.common.MyFragmentView;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 个人中心
 */
@Route(path = "/frame/MyFragment")
public class MyFragment extends BaseFragment<MyFragmentPresenter>
        implements View.OnClickListener, MyFragmentView {

    /**
     * Filled by ARouter injection in initData; every reader null-checks it, so a missing service
     * renders as a user with no membership info.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService; // 注入 VipInfoService

    /**
     * Also filled in initData; each switch read through it falls back to false when the service is
     * null.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService; // 注入自定义接口

    private RelativeLayout toolbarBackLayout;
    private LinearLayout loginLayout, isVipLayout;
    private LinearLayout loginTitleLayout;
    private RelativeLayout vipLayout, automaticVipLayout, complaintLayout, settingLayout, aboutLayout, onlineServiceLayout, vipProblemLayout;
    private View automaticVipLine, vipDivider, automaticVipDivider, onlineServiceView, toolbarView;
    private ImageView userImage;
    private Button payButton;
    private TextView vipTitleOne, vipTitleTwo, vipTitleThree, toolbarTitle;
    private FrameLayout vipFrameLayout;

    private HeartBeatAnimation payHelper;

    private TextView userNameText, userInfoText;
    private Button loginRightButton;

    private LinearLayout topFreeLayout;
    private RelativeLayout freePopupMainLayout;
    private ImageView freePopupCloseButton;
    private TextView freePopupTitle, freePopupInfo;
    private LinearLayout freePopupLinearLayout;
    private RelativeLayout settingAdLayout;
    private ImageView settingAdImage;
    private TextView settingAdTitle, settingAdContent;
    /**
     * Package of the promoted app, set only in the loadSelfAd callback; while it is empty, taps on
     * the promotion row do nothing.
     */
    private String settingAdPkg;

    /**
     * Rewritten by refreshVipStatus; the membership panel is shown when either this or isVip is
     * true, and hidden only when both are false.
     */
    private boolean isOpenVip = false;                  //是否打开VIp
    private boolean isVip = false;                      //是否是vip
    /**
     * Read once in initData and never refreshed, so it keeps its first value for the fragment's
     * lifetime; it only affects a non-member while the membership panel is shown.
     */
    private boolean isOpenOnlineCustomers = false;      //是否SDK在线客服
    /**
     * Chooses which string fills the first VIP title line in refreshVipStatus.
     */
    private boolean isOpenSafeBoxVip = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must come first because the very next line reads the switch service it fills.
        ARouter.getInstance().inject(this);
        isOpenOnlineCustomers = generalSwitchService != null && generalSwitchService.isOpen_Online_Customers();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMyFragmentComponent
                .b()
                .a(appComponent)
                .b(this)
                .build()
                .a(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every view registered with this listener in initView and initFreePopup is routed here by
        // id; an id without a case does nothing.
        switch (v.getId()) {
            case R.id.frame_setting_ad: {
                // A tap that arrives before the promotion callback has set the package is ignored.
                if (!TextUtils.isEmpty(settingAdPkg)) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "my_click_diversio");
                    AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), settingAdPkg);
                }
                break;
            }
            case R.id.frame_my_vip:
                // A rapid repeat tap is dropped by returning early, so only one page opens; most
                // cases below use the same guard.
                if (AppUtils.isFastClick())
                    return;
                Timber.tag("hbq").i("click vip");
                String vip = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_url);
                Intent vipWeb = new Intent(getContext(), SimpleWebActivity.class);
                vipWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The page address goes under "webView" and the heading under "title"; the other
                // web-page cases send the same two keys.
                vipWeb.putExtra("webView", vip);
                vipWeb.putExtra("title", getResources().getString(R.string.frame_my_vip));
                startActivity(vipWeb);
                break;
            case R.id.frame_automatic_vip:
                if (AppUtils.isFastClick())
                    return;
                String automatic = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                Intent automaticVip = new Intent(getContext(), SimpleWebActivity.class);
                automaticVip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                automaticVip.putExtra("webView", automatic);
                automaticVip.putExtra("title", getResources().getString(R.string.frame_automatic_vip));
                startActivity(automaticVip);
                break;
            case R.id.frame_my_about:
                if (AppUtils.isFastClick())
                    return;
                Timber.tag("hbq").i("click about");
                startActivity(new Intent(getActivity(), FrameAboutActivity.class));
                break;
            case R.id.frame_my_setting:
                if (AppUtils.isFastClick())
                    return;
                Timber.tag("hbq").i("click setting");
                startActivity(new Intent(getActivity(), FrameSettingActivity.class));
                break;
            case R.id.frame_my_complaint:
                if (AppUtils.isFastClick())
                    return;
                break;
            case R.id.fragment_my_vip_problem:
                if (AppUtils.isFastClick())
                    return;
                String str = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_pro_url);
                Intent vipIntent = new Intent(getContext(), SimpleWebActivity.class);
                vipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                vipIntent.putExtra("webView", str);
                vipIntent.putExtra("title", getResources().getString(R.string.frame_my_vip_pro));
                startActivity(vipIntent);
                break;
            case R.id.frame_pay_button: {    //支付按钮
                if (AppUtils.isFastClick())
                    return;
                // Without a network only a toast is shown and the purchase page is not opened.
                if (NetWorkUtils.hasNetWork()) {
                    // This extra set is the same as the frame_vip_frameLayout case except for
                    // pageScene, which is how the two entry points to the purchase page can be
                    // told apart.
                    ARouter.getInstance()
                            .build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr", "My")//友盟统计
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrome_myframe")//统计当前界面从哪个页面过来
                            .withBoolean("showVideoAds", false)//是否展示视频广告
                            .navigation(v.getContext());
                } else {
                    ToastUtils.showShort("网络连接失败,请连接网络!");
                }
            }
            break;
            case R.id.frame_vip_frameLayout: {
                if (AppUtils.isFastClick())
                    return;
                if (NetWorkUtils.hasNetWork()) {
                    ARouter.getInstance()
                            .build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr", "My")//友盟统计
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_HYTQ")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrome_myframe")//统计当前界面从哪个页面过来
                            .withBoolean("showVideoAds", false)//是否展示视频广告
                            .navigation(v.getContext());
                } else {
                    ToastUtils.showShort("网络连接失败,请连接网络!");
                }
            }
            break;
            case R.id.frame_my_onlineservice:
                if (AppUtils.isFastClick())
                    return;
                // This route opens without a network check, unlike the two purchase entries.
                ARouter.getInstance()
                        .build("/vip/EasypayWxCustomServiceActivity")
                        .navigation();
                break;
            case R.id.frame_my_userName:
                if (AppUtils.isFastClick())
                    return;
                // Copies whatever the name view shows, which updateViewVisibility sets from the
                // membership info; empty text copies nothing.
                String userName = userNameText.getText().toString();
                if (!TextUtils.isEmpty(userName))
                    copyToClipboard(userName);
                break;
            case R.id.frame_my_loin_right_button:
                if (AppUtils.isFastClick())
                    return;
                // Forces a fresh membership fetch whose answer comes back through a(); the toast
                // is shown right after the request is made.
                requestCommentData();
                ToastUtils.showShort("正在获取会员信息");
                break;
            case R.id.frame_isvip_linearLayout: {
                ToastUtils.showShort("请前往首页使用功能");
            }
            break;
            case R.id.public_freepopup_top_close:       //关闭
                // Closing the banner and tapping it both store 0 under this preference key.
                topFreeLayout.setVisibility(View.GONE);
                PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
                break;
            case R.id.public_freepopup_main_linearLayout:
                PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
                // Navigation uses the application context rather than the view's context, unlike
                // the purchase cases.
                ARouter.getInstance()
                        .build("/vip/EasypayPreferentialActivity")
                        .withString("uMengStr", "coupon")//友盟统计
                        .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                        .withString("toType", "vip_pop_comefrom_coupon_popup")//统计当前界面从哪个页面过来
                        .withBoolean("showVideoAds", false)//是否展示视频广告
                        .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                        .withString("pageStyle", "coupon")
                        .navigation(CommonApplication.getAppContext());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startAnimation in onResume, so the pay button only pulses while the fragment
        // is resumed.
        payHelper.stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取后台支付接口数据
        requestCommentData();
        // Renders at once from the services' current state; the fetch started just above
        // re-renders again when it returns through a().
        refreshVipStatus();
        payHelper.startAnimation(payButton);

        // Status bar colour follows the flags just refreshed: with both flags false the MYMV
        // package gets the top colour and others get #F8F8FF, with the title bar shown; otherwise
        // the top colour is used and the title bar is hidden.
        int currentPackageType = AppUtils.getCurrentPackageType();
        //修改状态栏颜色
        if (!isOpenVip && !isVip) {
            if (currentPackageType == AppUtils.PACKAGE_FOR_MYMV) {
                loginTitleLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                ImmersionBar.with(getActivity())
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.public_color_myframe_top)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            } else {
                loginTitleLayout.setBackgroundColor(Color.parseColor("#F8F8FF"));
                ImmersionBar.with(getActivity())
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.public_color_F8F8FF)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }
            loginTitleLayout.setVisibility(View.VISIBLE);
        } else {
            loginTitleLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
            ImmersionBar.with(getActivity())
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.public_color_myframe_top)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            loginTitleLayout.setVisibility(View.GONE);
        }

        if (currentPackageType == AppUtils.PACKAGE_FOR_MYMV) {
            // For the MYMV package the layout flags let content draw under the status bar while
            // keeping insets stable.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a request bean with the common request fields and a force-flush value of 1, then
     * hands it to the presenter; the reply arrives via a().
     */
    private void requestCommentData() {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        payCommentBean.setForceFlush(1);
        mPresenter.getVipMessage(payCommentBean);
    }

    /**
     * vip状态刷新
     */
    private void refreshVipStatus() {
        // Each switch falls back to false when the service is null; all flags are set before
        // updateViewVisibility reads them.
        isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();
        isOpenSafeBoxVip = generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip();
        vipTitleOne.setText(AppUtils.getString(isOpenSafeBoxVip ? R.string.vip_str_title_one : R.string.frame_str_title_two));
        vipTitleTwo.setText(AppUtils.getString(R.string.frame_str_title_three));
        vipTitleThree.setText(AppUtils.getString(R.string.frame_str_title_four));
        // Read after the titles are set, and only just before updateViewVisibility, which reads
        // isVip together with isOpenVip.
        isVip = vipInfoService != null && vipInfoService.isVip();
        updateViewVisibility();
    }

    @Override
    public void a(VipInfoList.VipInfoListBean vipInfoBean) {
        if (vipInfoBean != null) {
            // A null bean skips storage but still triggers the refresh and promotion load below.
            PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoBean);
            // The id is stored only when present, so a reply without one leaves any earlier stored
            // id in place.
            if (vipInfoBean.getId() != null)
                PrefsUtil.getInstance().putString("key_phoneId", vipInfoBean.getId());
        }
        refreshVipStatus();
        loadSelfAd();
    }

    /**
     * Runs on the main thread for events tagged "free_vip_message" and shows the coupon banner.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(MessageEvent messageEvent) {
        topFreeLayout.setVisibility(View.VISIBLE);
        //发送free_vip_message消息时，显示优惠券，10秒后消失
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view field is checked before use because the timer can fire well after the
                // event.
                if (topFreeLayout != null)
                    topFreeLayout.setVisibility(View.GONE);
            }
        }, 10000);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view and registers this fragment as their click listener; payHelper is
        // created here too, before onResume and onPause use it.
        final View view = inflater.inflate(R.layout.fragment_my, container, false);
        toolbarTitle = (TextView) view.findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText("");
        toolbarBackLayout = (RelativeLayout) view.findViewById(R.id.public_toolbar_back);
        toolbarBackLayout.setVisibility(View.GONE);
        toolbarView = view.findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);
        settingAdLayout = view.findViewById(R.id.frame_setting_ad);
        settingAdImage = view.findViewById(R.id.frame_setting_ad_left_img);
        settingAdTitle = view.findViewById(R.id.frame_setting_ad_title);
        settingAdContent = view.findViewById(R.id.frame_setting_ad_content);
        settingAdLayout.setOnClickListener(this);
        vipProblemLayout = view.findViewById(R.id.fragment_my_vip_problem);
        vipLayout = (RelativeLayout) view.findViewById(R.id.frame_my_vip);
        automaticVipLayout = (RelativeLayout) view.findViewById(R.id.frame_automatic_vip);
        automaticVipLine = view.findViewById(R.id.frame_automatic_vip_view);
        complaintLayout = (RelativeLayout) view.findViewById(R.id.frame_my_complaint);
        settingLayout = (RelativeLayout) view.findViewById(R.id.frame_my_setting);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.frame_my_about);
        loginTitleLayout = (LinearLayout) view.findViewById(R.id.frame_my_loin_title_linearLayout);
        isVipLayout = (LinearLayout) view.findViewById(R.id.frame_isvip_linearLayout);
        isVipLayout.setOnClickListener(this);

        vipProblemLayout.setOnClickListener(this);
        automaticVipLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        payButton = (Button) view.findViewById(R.id.frame_pay_button);
        payButton.setOnClickListener(this);
        userImage = (ImageView) view.findViewById(R.id.frame_my_user_image);

        userNameText = (TextView) view.findViewById(R.id.frame_my_userName);
        userNameText.setOnClickListener(this);
        userInfoText = (TextView) view.findViewById(R.id.frame_my_userInfo);
        loginLayout = (LinearLayout) view.findViewById(R.id.frame_my_loin_linearLayout);

        vipTitleOne = (TextView) view.findViewById(R.id.frame_my_vip_tx1);
        vipTitleTwo = (TextView) view.findViewById(R.id.frame_my_vip_tx2);
        vipTitleThree = (TextView) view.findViewById(R.id.frame_my_vip_tx3);

        vipDivider = (View) view.findViewById(R.id.frame_view_my_vip);
        automaticVipDivider = (View) view.findViewById(R.id.frame_view_automatic_vip);

        vipFrameLayout = (FrameLayout) view.findViewById(R.id.frame_vip_frameLayout);
        vipFrameLayout.setOnClickListener(this);
        onlineServiceLayout = (RelativeLayout) view.findViewById(R.id.frame_my_onlineservice);
        onlineServiceLayout.setOnClickListener(this);
        onlineServiceView = (View) view.findViewById(R.id.frame_my_onlineservice_View);
        // Must exist before onResume calls startAnimation on it.
        payHelper = new HeartBeatAnimation();
        loginRightButton = (Button) view.findViewById(R.id.frame_my_loin_right_button);
        loginRightButton.setOnClickListener(this);
        //免费优惠券
        initFreePopup(view);

        Drawable drawable;
        //android版本是否大于21
        if (Build.VERSION.SDK_INT > 21) {
            drawable = getResources().getDrawable(R.drawable.public_myframe_copy_name);
        } else {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.public_myframe_copy_name);
        }
        // setCompoundDrawables draws nothing unless bounds are set first, so the icon is sized to
        // its minimum dimensions here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        userNameText.setCompoundDrawablePadding(10);
        // The copy icon sits to the right of the name; updateViewVisibility clears it for a
        // non-member, and only this method sets it.
        userNameText.setCompoundDrawables(null, null, drawable, null);
        return view;
    }

    @Override
    public Fragment h() {
        return this;
    }

    /**
     * 加载自营广告
     */
    private void loadSelfAd() {
        // Returns unless the VIP switch is on, the switch service exists, the promotion switch is
        // on and its package list is non-empty.
        if (!isOpenVip || generalSwitchService == null || !generalSwitchService.isOpen_Func_Item_SelfAd()
                || TextUtils.isEmpty(generalSwitchService.isShow_FuncItem_SelfAd_Pkg()))
            return;
        //外部规则确认显示自营广告
        settingAdLayout.setVisibility(View.VISIBLE);
        // The package list string is split, the first entry that is not installed is chosen, and
        // its info is built; the row is already visible, so its texts stay blank until the
        // callback fills them.
        AppPromoConfig appPromoConfig = new AppPromoConfig();
        appPromoConfig.buildPromoInfo(appPromoConfig.findFirstUninstalled(appPromoConfig.splitPackageList(generalSwitchService.isShow_FuncItem_SelfAd_Pkg())), new AppPromoConfig.PromoInfoCallback() {
            @Override
            public void onPromoInfoReady(SelfAdInfo info) {
                // Storing the package here is what makes taps on the row open the app market.
                settingAdPkg = info.getPackageName();
                settingAdTitle.setText(info.getTitle());
                settingAdContent.setText(info.getContent());
                settingAdImage.setBackground(info.getIcon());
            }
        });
    }

    /**
     * 加载VIP状态信息
     */
    private void updateViewVisibility() {
        // Example: isOpenVip true, isVip false, info present and overdue gives the member rows,
        // the no-VIP icon, the renew label and the expired message; with both flags false all
        // member rows and the online-service row are hidden.
        if (!isOpenVip && !isVip) {   //判断没打开Vip的情况
            vipDivider.setVisibility(View.GONE);
            automaticVipDivider.setVisibility(View.GONE);
            toolbarTitle.setText(AppUtils.getString(R.string.frame_my_title));

            vipProblemLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
            automaticVipLayout.setVisibility(View.GONE);
            automaticVipLine.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            onlineServiceLayout.setVisibility(View.GONE);
            onlineServiceView.setVisibility(View.GONE);
        } else {
            vipProblemLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);
            automaticVipLayout.setVisibility(View.VISIBLE);
            automaticVipLine.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            vipDivider.setVisibility(View.VISIBLE);
            automaticVipDivider.setVisibility(View.VISIBLE);

            // Without membership info the rows are shown, but the name, icon, button and info
            // texts keep whatever they held before.
            if (vipInfoService != null && vipInfoService.getVipInfo() != null) {
                userNameText.setText(vipInfoService.getVipInfo().c());
                if (vipInfoService.isVip()) {
                    vipFrameLayout.setVisibility(View.GONE);
                    isVipLayout.setVisibility(View.VISIBLE);
                    userImage.setImageResource(R.drawable.frame_vip_user_icon);
                    payButton.setText(AppUtils.getString(R.string.frame_my_renew));
                    // An empty end time is appended unchanged; otherwise it is reformatted by
                    // DateUtil.geDataToYMD before being joined to the label.
                    String vipEndDateString = vipInfoService.getVipInfo().getVipEndTime();
                    if (!TextUtils.isEmpty(vipEndDateString)) {
                        vipEndDateString = DateUtil.geDataToYMD(vipInfoService.getVipInfo().getVipEndTime());
                    }
                    userInfoText.setText(AppUtils.getString(R.string.frame_my_member_to) + vipEndDateString);
                    onlineServiceLayout.setVisibility(View.VISIBLE);
                    onlineServiceView.setVisibility(View.VISIBLE);
                } else {
                    // A non-member sees the online-service row only when that switch was on at
                    // initData.
                    if (isOpenOnlineCustomers) {
                        onlineServiceLayout.setVisibility(View.VISIBLE);
                        onlineServiceView.setVisibility(View.VISIBLE);
                    } else {
                        onlineServiceLayout.setVisibility(View.GONE);
                        onlineServiceView.setVisibility(View.GONE);
                    }
                    userNameText.setCompoundDrawables(null, null, null, null);

                    userImage.setImageResource(R.drawable.frame_no_vip_user_icon);
                    // An expired member is offered renewal; a user who never held membership is
                    // offered activation.
                    if (vipInfoService.isOverdueVip()) {
                        payButton.setText(AppUtils.getString(R.string.frame_my_renew));
                        userInfoText.setText(getResources().getString(R.string.frame_my_vip_over_userInfo));
                    } else {
                        payButton.setText(AppUtils.getString(R.string.frame_my_activate_now));
                        userInfoText.setText(getResources().getString(R.string.frame_my_userInfo));
                    }
                    vipFrameLayout.setVisibility(View.VISIBLE);
                    isVipLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void copyToClipboard(String string) {
        // The clip is plain text under the label "Label", replacing the current clipboard content.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", string);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort("已复制用户昵称");
    }

    /**
     * 免费优惠券
     */
    private void initFreePopup(View view) {
        // Binds the coupon banner views and registers the close button and banner body as click
        // targets.
        freePopupCloseButton = (ImageView) view.findViewById(R.id.public_freepopup_top_close);
        freePopupTitle = (TextView) view.findViewById(R.id.public_freepopup_title_tv);
        freePopupInfo = (TextView) view.findViewById(R.id.public_freepopup_info_tv);
        freePopupLinearLayout = (LinearLayout) view.findViewById(R.id.public_freepopup_main_linearLayout);
        freePopupLinearLayout.setOnClickListener(this);
        freePopupCloseButton.setOnClickListener(this);
        freePopupMainLayout = (RelativeLayout) view.findViewById(R.id.public_freepopup_main);
        freePopupMainLayout.setOnClickListener(this);
        topFreeLayout = (LinearLayout) view.findViewById(R.id.myframe_new_main_top_free_linearLayout);
        // A missing preference returns null, so the text from the layout is kept.
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);//弹框标题
        String info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);//弹框介绍
        if (title != null) {
            freePopupTitle.setText(title);
        }
        if (info != null) {
            freePopupInfo.setText(info);
        }
    }

}
