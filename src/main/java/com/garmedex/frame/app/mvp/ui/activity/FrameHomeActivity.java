/*
 * Runs the home screen: a pager of two to four tabs whose count, labels and icons depend on the
 * package type and on remote switch settings. initData first injects the two routed services and
 * registers for events. It then wires the tab views and sends an activation report, retrying on a
 * timer while the stored flag stays unset. Finally it requests switch data and builds the tabs.
 * The handler e stores the switch data before it requests the VIP message, and the VIP data passed
 * to a decides whether showVipPopups opens a VIP or coupon screen. Interstitial ads are shown only
 * when the matching switch is on and the VIP service reports isAdVip.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.SelfAdInfo;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.PackageSwitchConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.FrameHomeComponent;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.FrameHomeModule;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.huawei.hms.videoeditor.ui.common.AppPromoConfig;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragmentCache;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.garmedex.frame.app.mvp.ui.adapter.OnPageChangeListenerAdapter;
import com.garmedex.frame.app.widget.ScrollViewPager;
import com.dranemex.module.vip.VipManager;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * @ Describe: 首页
 **/
@Route(path = "/frame/FrameHomeActivity")
public class FrameHomeActivity extends BaseActivity<FrameHomePresenter>
        implements FrameHomeModule, View.OnClickListener {
    private ScrollViewPager viewPager;
    private RelativeLayout buttonLayout;
    private RelativeLayout firstButtonLayout;
    private RelativeLayout secondButtonLayout;
    private RelativeLayout thirdButtonLayout;
    private RelativeLayout fourthButtonLayout;
    private TextView firstTabIcon;
    private TextView secondTabIcon;
    private TextView thirdTabIcon;
    private TextView fourthTabIcon;
    private TextView firstTabLabel;
    private TextView secondTabLabel;
    private TextView thirdTabLabel;
    private TextView fourthTabLabel;
    /**
     * Red-dot badge on the second tab. setupTabs makes it visible only in the self-ad layout, and
     * selecting the second tab hides it.
     */
    private ImageView secondTabRedDot;
    private View buttonView;

    /**
     * A new adapter is created on every setupTabs call.
     */
    HomeFragmentPagerAdapter pagerAdapter;
    /**
     * Starts as "0" and is replaced only in showVipPopups by the VIP state, which may be null.
     * reportFunctionBehavior sends whatever value it holds at that moment.
     */
    private String vipStatus = "0";
    /**
     * Stays 0 until the first back press, so the first press always shows the hint rather than
     * exiting.
     */
    private long lastBackPressTime;
    /**
     * Filled by ARouter.inject in initData using the route path. Every use checks for null except
     * the first line of showVipPopups.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * Created in initData before setupTabs, because the page listener and the home interstitial
     * both call it.
     */
    private InsertAdLoader interstitialAdHelper;
    /**
     * Created only when the activation flag is unset. It is cancelled on success, after the retry
     * limit, or in onDestroy.
     */
    private Timer reportTimer;
    /**
     * setupTabs lowers this to 25 for the four-tab layout. The value is converted from dp to
     * pixels for the red dot's right margin.
     */
    private int redDotMarginDp = 40;//默认暂定为40
    boolean flag = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the DI component with this activity as its module and injects into this activity.
        FrameHomeComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_home_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show_all");
        // Must run before setupTabs and the ad checks below, because those read the two services.
        // If they are left null, the null checks skip those features.
        ARouter.getInstance().inject(this);
        // Paired with unregister(this) in onDestroy.
        EventBusManager.getInstance().register(this);
        // Created before setupTabs installs the page listener that uses it.
        interstitialAdHelper = new InsertAdLoader();
        viewPager = findViewById(R.id.frame_home_scroll_pager);
        buttonLayout = findViewById(R.id.group_button_layout);
        firstButtonLayout = findViewById(R.id.rl_firstbtn);
        secondButtonLayout = findViewById(R.id.rl_secondbtn);
        thirdButtonLayout = findViewById(R.id.rl_thirdbtn);
        fourthButtonLayout = findViewById(R.id.rl_fourbtn);
        firstTabIcon = findViewById(R.id.iv_firstbtn);
        secondTabIcon = findViewById(R.id.iv_secondbtn);
        thirdTabIcon = findViewById(R.id.iv_thirdbtn);
        fourthTabIcon = findViewById(R.id.iv_fourbtn);
        firstTabLabel = findViewById(R.id.tv_firstbtn);
        secondTabLabel = findViewById(R.id.tv_secondbtn);
        thirdTabLabel = findViewById(R.id.tv_thirdbtn);
        fourthTabLabel = findViewById(R.id.tv_fourbtn);
        secondTabRedDot = findViewById(R.id.iv_secondbtn_imageView);
        buttonView = findViewById(R.id.group_button_view);
        // Each icon uses a selector drawable, so setSelected on the icon and label switches how a
        // tab looks.
        firstTabIcon.setBackgroundResource(R.drawable.frame_home_firstbtn_selector);
        secondTabIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
        thirdTabIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
        fourthTabIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);

        firstTabLabel.setText(getResources().getString(R.string.frame_home_firstbtn_name));

        firstButtonLayout.setOnClickListener(this);
        secondButtonLayout.setOnClickListener(this);
        thirdButtonLayout.setOnClickListener(this);
        fourthButtonLayout.setOnClickListener(this);
        // Starts with the first tab highlighted, matching page 0, which setupTabs selects.
        firstTabIcon.setSelected(true);
        firstTabLabel.setSelected(true);
        //是否上报激活
        PayCommentBean payCommentBean = new PayCommentBean();
        // Fills the shared request fields into the bean before the presenter sends the activation
        // report.
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        mPresenter.reportActivation(payCommentBean);
        //再次检测是否上报，没有上报进行轮训
        if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
            startActivationReport();
        }
        // The switch request is built for the current package type and then filled with the shared
        // fields.
        SwitchBean switchBean = PackageSwitchConfig.forPackageType(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(switchBean);
        mPresenter.getSwitch(switchBean);
        // Builds the tabs from whatever the injected services report at this moment.
        setupTabs();
        //首页插屏广告
        if (generalSwitchService != null && generalSwitchService.isOpen_Home_Single_insert_Ad()) {
            if (vipInfoService != null && vipInfoService.isAdVip()) {
                interstitialAdHelper.show(this, PrefKeys.HOME_INSERT_AD_CODE, "home_insert_place");
            }
        }
        //上报首页的用户
        reportFunctionBehavior("BEHAVIORTPYE_HOME", "FUNCTION_HOME",
                "FUNCTIONINFOTYPE_HOME");
    }

    /**
     * Resets the fragment cache, then chooses the tab layout from two inputs: whether the self-ad
     * switch is on with a non-empty package list, and whether the package type is MYMV. The four
     * cases give 4, 3, 3 or 2 pages. The page count and template flag are set before the pager
     * adapter is created at the end. Each call also adds another page-change listener.
     */
    public void setupTabs() {
        int currentPackageType = AppUtils.getCurrentPackageType();
        // Recycled first, so the page count and template flag below start fresh.
        HomeFragmentCache.recycle();
        if (generalSwitchService != null) {
            generalSwitchService.open_VipPay_showFreeDialog();
        }
        //判断是否要添加自己的产品
        if (generalSwitchService != null && generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg())) {
            AppPromoConfig appPromoConfig = new AppPromoConfig();
            // Picks the first uninstalled package from the split list. The second tab's label is
            // filled in later, when the promo info callback fires.
            appPromoConfig.buildPromoInfo(appPromoConfig.findFirstUninstalled(appPromoConfig.splitPackageList(generalSwitchService.isShow_Tab_SelfAd_Pkg())), new AppPromoConfig.PromoInfoCallback() {
                @Override
                public void onPromoInfoReady(SelfAdInfo config) {
                    secondTabLabel.setText(config.getTitle());
                }
            });
            // Self-ad layout with the MYMV package uses four tabs, and the second tab becomes the
            // promo tab.
            if (currentPackageType == AppUtils.PACKAGE_FOR_MYMV) {
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                thirdButtonLayout.setVisibility(View.VISIBLE);
                fourthButtonLayout.setVisibility(View.VISIBLE);
                thirdTabLabel.setText("模版");
                fourthTabLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                secondTabIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                thirdTabIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                fourthTabIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                HomeFragmentCache.setPageCount(4);
                // The margin is smaller in the four-tab layout. At 25 dp on a 3.0-density screen,
                // this gives 75 px.
                redDotMarginDp = 25;

            } else {
                // Other packages use three tabs, with the promo on the second tab.
                secondTabIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                thirdTabIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                thirdButtonLayout.setVisibility(View.VISIBLE);
                thirdTabLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeFragmentCache.setPageCount(3);
            }
            HomeFragmentCache.setUseTemplate(true);
            // The flag and the time it was recorded are both written by selectTab(1) and by clicks
            // on the second tab.
            boolean toddyShow = PrefsUtil.getInstance().getBoolean("tody_isAlreadyShow_red", false);
            long toddyShowTime = PrefsUtil.getInstance().getLong("tody_isAlreadyShow_red_time", 0l);
            //今天还没有记录过时，按是否已显示过决定红点
            if (!DateUtil.isToday(toddyShowTime)) {
                // The cast assumes the red dot's parent is a RelativeLayout.
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) secondTabRedDot.getLayoutParams();
                // Converts the dp margin to pixels. For example, the default 40 dp on a
                // 3.0-density screen becomes 120 px.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, redDotMarginDp, getResources().getDisplayMetrics());
                mLayoutParams.rightMargin = px;
                secondTabRedDot.setLayoutParams(mLayoutParams);
                // Shown only while the stored flag is still false. Once the second tab has been
                // opened, the flag stays true.
                secondTabRedDot.setVisibility(toddyShow ? View.GONE : View.VISIBLE);
            }
        } else {
            // Self-ad off with the MYMV package gives three tabs and no template page.
            if (currentPackageType == AppUtils.PACKAGE_FOR_MYMV) {
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                thirdButtonLayout.setVisibility(View.VISIBLE);
                thirdTabLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeFragmentCache.setUseTemplate(false);
                HomeFragmentCache.setPageCount(3);
            } else {
                // Other packages get two tabs. The second tab reuses the third button's label, and
                // the red dot is hidden.
                secondTabRedDot.setVisibility(View.GONE);
                secondTabLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeFragmentCache.setUseTemplate(false);
                HomeFragmentCache.setPageCount(2);

            }

        }
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Always opens on the first page, without animation.
        viewPager.setCurrentItem(0, false);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int i) {
                selectTab(i);
                // The tab-change interstitial needs both the switch and isAdVip to be true.
                if (generalSwitchService != null && generalSwitchService.isOpen_ChangeTab_Switch()) {
                    if (vipInfoService != null && vipInfoService.isAdVip()) {
                        interstitialAdHelper.show(FrameHomeActivity.this, PrefKeys.HOME_TAB_INSERT_AD_CODE, "home_tab_place");
                    }
                }
            }
        });
    }

    /**
     * Moves the pager and highlights exactly one tab when the position is 0 to 3. Any other
     * position highlights none.
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
        firstTabIcon.setSelected(position == 0);
        firstTabLabel.setSelected(position == 0);
        secondTabIcon.setSelected(position == 1);
        secondTabLabel.setSelected(position == 1);
        thirdTabIcon.setSelected(position == 2);
        thirdTabLabel.setSelected(position == 2);
        fourthTabIcon.setSelected(position == 3);
        fourthTabLabel.setSelected(position == 3);
        // Opening the second tab hides the red dot and records the flag and time that setupTabs
        // reads on its next run.
        if (position == 1) {
            secondTabRedDot.setVisibility(View.GONE);
            PrefsUtil.getInstance().putBoolean("tody_isAlreadyShow_red", true);
            PrefsUtil.getInstance().putLong("tody_isAlreadyShow_red_time", System.currentTimeMillis());
        }
    }

    /**
     * Retries the activation report on a background Timer thread: the first check runs 5 s after
     * start, then one runs every 10 s.
     */
    private void startActivationReport() {
        reportTimer = new Timer();
        reportTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Timber.tag("hbq123").i("=KEY_REPORTACTIVATIONr==" + PrefsUtil.getInstance().getBoolean("key_reportActivation", false));
                // The attempt count is stored in preferences, so it carries over across launches
                // and is never reset here.
                int times = PrefsUtil.getInstance().getInt("key_reportActivation_num", 0);
                // Trace: at 5 s the count 0 becomes 1 and a report is sent. At 15 s, 1 becomes 2
                // and another is sent. At 25 s the count is 2, so the timer is cancelled.
                if (times < 2) {
                    if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
                        Timber.tag("hbq123").i("false");
                        PrefsUtil.getInstance().putInt("key_reportActivation_num", times + 1);
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        // This runs off the main thread, possibly after the activity is gone, so
                        // the presenter is checked before use.
                        if (mPresenter != null) {
                            mPresenter.reportActivation(payCommentBean);
                        }
                    } else {
                        Timber.tag("hbq123").i("true");
                        // The flag is now set, so there is no need to keep polling.
                        reportTimer.cancel();
                    }
                } else {
                    Timber.tag("hbq123").i("KEY_REPORTACTIVATION_NUM >= 2");
                    reportTimer.cancel();
                }
            }
        }, 5000, 10000);
    }

    @Override
    public void onClick(View view) {
        // Each tab click logs an analytics event and then calls selectTab with that tab's index.
        if (view.getId() == R.id.rl_firstbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_tab_click");
            selectTab(0);
        } else if (view.getId() == R.id.rl_secondbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_clean_click");
            // Records the same flag and time that selectTab(1) writes.
            PrefsUtil.getInstance().putBoolean("tody_isAlreadyShow_red", true);
            PrefsUtil.getInstance().putLong("tody_isAlreadyShow_red_time", System.currentTimeMillis());
            // When the self-ad tab is active, the package list is also sent as the "type"
            // attribute of an event count.
            if (generalSwitchService != null && generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg())) {
                Map<String, String> map = new HashMap<>();
                map.put("type", generalSwitchService.isShow_Tab_SelfAd_Pkg());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "frame_home_diversion_click", map);
            }
            secondTabRedDot.setVisibility(View.GONE);

            selectTab(1);
        } else if (view.getId() == R.id.rl_thirdbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            selectTab(2);
        } else if (view.getId() == R.id.rl_fourbtn) {
            // The fourth tab logs the same event name as the third.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            selectTab(3);
        }

    }

    @Override
    public void onResume() {
        // Sets the status bar color and dark font on every resume, before calling super.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_B6B8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }


    @Override
    public void a(VipInfoList.VipInfoListBean tt) {
        PrefsUtil.getInstance().putObject("vipKeyInfo", tt);
        if (tt != null && tt.getId() != null) {
            PrefsUtil.getInstance().putString("key_phoneId", tt.getId());
        }
        // This null check guarantees that showVipPopups sees a non-null generalSwitchService.
        if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
            showVipPopups();
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
        }
    }

    @Override
    public void e(GeneralSwitchBean readBean) {
        PrefsUtil.getInstance().putObject("switchKeyInfo", readBean);
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        mPresenter.getVipMessage(payCommentBean);
    }

    /**
     * 显示跳转的VIP弹窗
     */
    public void showVipPopups() {
        // Requires generalSwitchService to be non-null. a only calls this after that check.
        String open_Home_VipPop = generalSwitchService.isOpen_Home_VipPop();
        if (vipInfoService != null) {
            if (vipInfoService.getVipInfo() != null) {
                String ttt = vipInfoService.getVipInfo().getVipEndTime();
                if (ttt != null) {
                    // Parses the end time in "yyyy-MM-dd HH:mm:ss" format and counts the days
                    // remaining until it.
                    long endTime = DateUtil.getStringToDate(ttt, "yyyy-MM-dd HH:mm:ss");
                    int dateNum = DateUtil.getDayNum(endTime);
                    //距离到期7天内
                    if (dateNum <= 7) {
                        // The popup is opened only when DateUtil.isTodayDay accepts the stored
                        // vipUpdateTime and the network is available.
                        if (DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("vipUpdateTime", 0))) {
                            if (NetWorkUtils.hasNetWork()) {
                                String function = "";
                                // A count of 0 or below picks the expired code. For example, 3
                                // remaining days picks the other code and passes "3" as
                                // vipUpdateTimeNum.
                                if (dateNum <= 0) {//已到期
                                    function = "FUNCTION_GQWL";
                                } else {
                                    function = "FUNCTION_JJGQWL";
                                }

                                ARouter
                                        .getInstance()
                                        .build("/vip/EasypayVipSecondMessageActivity")
                                        .withString("vipUpdateTimeNum", dateNum + "")
                                        .withString("uMengStr", "My")
                                        .withString("pageFunction", function)
                                        .withString("toType", "vip_pop_comefrome_vip_message")
                                        .withBoolean("showVideoAds", false)
                                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                        .withString("pageStyle", "default")
                                        .navigation(this);
                                // Storing the time right after navigating feeds the isTodayDay
                                // check on later calls.
                                long updateTime = System.currentTimeMillis();
                                PrefsUtil.getInstance().putLong("vipUpdateTime", updateTime);
                            }
                        }
                    }

                } else {
                    //没有会员到期时间
                    if (open_Home_VipPop.equals("pay")) {
                        // With no end time and the "pay" popup type, the pay screen opens under
                        // the same date and network gates.
                        if (DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("vipUpdateTime", 0))) {
                            if (NetWorkUtils.hasNetWork()) {
                                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                                        .withString("uMengStr", "My")
                                        .withString("pageFunction", "HOME_ENTER_POPUP")
                                        .withString("toType", "vip_pop_comefrome_home_pay")
                                        .withBoolean("showVideoAds", false)
                                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                        .withString("pageStyle", "default")
                                        .navigation(this);
                                long updateTime = System.currentTimeMillis();
                                PrefsUtil.getInstance().putLong("vipUpdateTime", updateTime);
                            }
                        }
                    } else if (open_Home_VipPop.equals("coupon")) {//优惠券类型
                        // The "coupon" type queries coupons only when no coupon is stored or the
                        // stored one has expired.
                        if (DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("vipUpdateTime", 0))) {
                            Long couponExpress = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
                            String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
                            // Either value missing counts as no stored coupon.
                            if (couponExpress == 0 || couponPrice == null) {
                                if (NetWorkUtils.hasNetWork()) {
                                    VipManager.getInstance().queryCouponThenNavigate(false, "FUNCTION_HOME_COUPON_POPUP",
                                            "FUNCTIONINFOTYPE_PREFERETIA", "vip_pop_comefrome_home_pay",
                                            "close_vip_dialog_from_home_enter_pay_code");
                                }
                            } else {
                                // For example, an expiry 1,000 ms in the past gives differ =
                                // -1000, so a query is made. A future expiry does nothing.
                                Long differ = couponExpress - System.currentTimeMillis();
                                if (differ <= 0) {
                                    if (NetWorkUtils.hasNetWork()) {
                                        VipManager.getInstance().
                                                queryCouponThenNavigate(false, "FUNCTION_HOME_COUPON_POPUP",
                                                        "FUNCTIONINFOTYPE_PREFERETIA",
                                                        "vip_pop_comefrome_home_pay",
                                                        "close_vip_dialog_from_home_enter_pay_code");
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs whenever VIP info exists. "1" logs the VIP event, "2" shows an expiry toast
                // and logs home-show, other values log home-show, and null logs nothing.
                vipStatus = vipInfoService.getVipInfo().getVipState();
                if (vipStatus != null) {
                    if ("1".equals(vipStatus)) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_show");
                    } else if ("2".equals(vipStatus)) {
                        ToastUtils.showShort("会员已过期，无法享受会员权益");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                    } else {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                    }
                }
            }
        } else {
            // No VIP service means only the plain home-show event is logged.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
        }

    }

    /**
     * Builds a function report for this page, fills in the shared fields, and sends it.
     */
    private void reportFunctionBehavior(String behaviorType, String function, String functionInfoType) {
        FunctionReportInfo reportInfo = new FunctionReportInfo();//设置属性
        reportInfo.setPageFunction(function);
        reportInfo.setPageScene(functionInfoType);
        // String concatenation turns a null vipStatus into the text "null".
        reportInfo.setUserVip(vipStatus + "");
        reportInfo.setBehavior(behaviorType);
        reportInfo.setPageCode("FrameHomeActivity");
        //解析公共参数
        HttpCommonDataUtil.getHttpCommentBean(reportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(reportInfo);
    }

    /**
     * Called on the main thread for events posted with this tag, and only while registered: from
     * initData until onDestroy.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "interstitial_to_home_message")
    public void onToBackHomeEvent(MessageEvent msg) {
        // The back-home interstitial needs the function-back switch, the home-insert switch and
        // isAdVip all to be true.
        if (generalSwitchService != null && generalSwitchService.isOpen_FunctionBack_Switch()) {
            if (generalSwitchService != null && generalSwitchService.isOpen_Home_Insert_Ad()) {
                if (vipInfoService != null && vipInfoService.isAdVip()) {
                    interstitialAdHelper.show(this, PrefKeys.BACK_HOME_INSERT_AD_CODE, "other_place_backhome");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Trace: with last = 0, a press at 10,000 ms arms the exit and stores 10,000. A second
        // press at 11,500 ms is 1,500 ms later, so the app exits.
        if (currentTime - lastBackPressTime > 2000) {
            UiUtils.d(getApplicationContext(), "再按一次退出" + UiUtils.c(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = currentTime;
        } else {
            // 两次点击时间间隔不超过2秒时退出
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters, clears the fragment cache and stops the retry timer before calling super,
        // so no callback reaches a destroyed screen.
        EventBusManager.getInstance().unregister(this);
        HomeFragmentCache.clear();
        if (reportTimer != null) {
            reportTimer.cancel();
        }
        super.onDestroy();
        Timber.tag("hbq5").i("FrameHomeActivity-onDestroy");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag("hbq5").i("FrameHomeActivity-onCreate");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Timber.tag("hbq5").i("FrameHomeActivity-onStop");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.tag("hbq5").i("FrameHomeActivity-onStart");
    }


    /**
     * Loading indicators fall back to the interface's default behavior.
     */
    @Override
    public void showLoading() {
        FrameHomeModule.super.showLoading();
    }

    @Override
    public void hideLoading() {
        FrameHomeModule.super.hideLoading();
    }

    /**
     * Returns this activity to the status bar setup in onResume.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
