/*
 * Drives a splash screen that waits for an ad, shows it, and then opens the home screen. A handler
 * tick (message 2) fires about once a second and raises inspectionProgress at ticks 3, 6 and past
 * 8. In the 6-to-8 stage, mergeAdToShow tries the two cached spare slots and otherwise forces a
 * jump; past 8 the jump is forced outright. Ad callbacks reach onShowConfig, getConfigSuccess and
 * adFailToView, which cache configs and restart the tick chain, and showPageByState routes a
 * loaded object to template or self-rendered display. Showing an ad clears the handler and hands
 * control to the skip countdown, forced exits send message 3 to reach jumpToHome, and the bound
 * view fields and activityRef must be set before any show method runs.
 */
package com.garmedex.frame.app.mvvm.gui.star;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.databinding.ObservableField;

import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.view.AdDislikeDialog;
import com.seldeno.adlibrary.bean.AdConfig;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.listener.AdConfigListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.SplashHandler;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.SplashHandlerCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.utils.DeviceUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ad.AdManager;
import com.huawei.hms.videoeditor.ui.common.AdSlot2;
import com.garmedex.frame.app.ad.AdSplashListener;
import com.garmedex.frame.app.ad.templastAdView.TemplateLoadingViewFactory;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StarSplashViewModel extends BaseViewModel implements AdConfigListener, AdSplashListener, AdLoadCallback {
    public ObservableField<ViewGroup> adContainer = new ObservableField<>();//ad容器
    public ObservableField<RCImageView> picImage = new ObservableField<>();//启动图
    public ObservableField<RCShimmerLayout> shimmerView = new ObservableField<>();//动效
    /**
     * Target for bindMediaView in the video branch of showPageAd; when it holds null, that branch
     * reports through SafeThrowException and falls back to the static image.
     */
    public ObservableField<MediaView> mediaView = new ObservableField<>();
    public ObservableField<TextView> skipText = new ObservableField<>();//跳过文字
    public ObservableField<TextView> actionText = new ObservableField<>();//动作文字
    public ObservableField<TextView> titleText = new ObservableField<>();//标题文字
    public ObservableField<TextView> descText = new ObservableField<>();
    public ObservableField<LinearLayout> bottomLayout = new ObservableField<>();//底部容器
    public ObservableField<RelativeLayout> templateContainer = new ObservableField<>();//模版
    public ObservableField<ViewGroup> videoContainer = new ObservableField<>();//视频容器
    public ObservableField<View> statusBarSpace = new ObservableField<>();//状态栏高度
    /**
     * Root view that NativeUnifiedADData.bindAdToView and TTNativeAd.registerViewForInteraction
     * attach to; showPageAd makes it visible and hides templateContainer.
     */
    public ObservableField<NativeAdContainer> nativeAdContainer = new ObservableField<>();
    public ObservableField<ImageView> logoImage = new ObservableField<>();

    /**
     * Supplies the Context for strings, display metrics, image loading, the dislike dialog and
     * ImmersionBar; the display methods call activityRef.get() without a null check, so it must be
     * set before ads are shown.
     */
    public ObservableField<Activity> activityRef = new ObservableField<>();
    /**
     * Toggled by the orientation checks in setVideoParams, loadAdImage and the video branch of
     * showPageAd.
     */
    public ObservableField<LinearLayout> adLabelLayout = new ObservableField<>();
    public ObservableField<LinearLayout> mediaLayout = new ObservableField<>();
    /**
     * Repositioned by loadAdImage and the video branch of showPageAd: either centered or
     * top-aligned with a 50dp top margin, depending on the ad's proportions.
     */
    public ObservableField<RCShimmerLayout> bottomShimmer = new ObservableField<>();


    /**
     * Keeps the first AdParam seen for each ad code in onShowConfig; mergeAdToShow looks up the
     * spare slots here, and a missing entry makes showPageByState return without showing anything.
     */
    private ConcurrentHashMap<String, AdParam> adConfigMap = new ConcurrentHashMap<>();//缓存配置信息
    /**
     * Only ever raised by setInspectionProgress, never lowered.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0); //检测广告进度 0:3秒内 1:3秒到6秒 2:6秒到8秒 3:大于8秒
    /**
     * This counts message-2 ticks, one a second: onCreate starts the self-reposting chain, and
     * adFailToView and getConfigSuccess start one only when none is pending.
     */
    private volatile int checkAdTime = 0; //每隔1秒检测广告次数，检测到8秒的状态
    private final int stage2Tick = 2;
    private final int stage3Tick = 3;
    private final int stage6Tick = 6;
    /**
     * Carries two messages: 2 is the once-a-second inspection tick and 3 forces the jump home.
     * startCountDown and the show methods clear it with removeCallbacksAndMessages(null), which
     * also cancels any pending tick.
     */
    SplashHandler splashHandler;
    /**
     * Set true in onResume and false in onPause; while false, the countdown runnable keeps
     * rescheduling itself without decrementing.
     */
    boolean countingDown = false;
    /**
     * Set only in onPause when the shown ad is a NativeUnifiedADData, and never cleared; once
     * true, onResume forces the jump and a countdown reaching zero does not.
     */
    private boolean pausedForAd = false;//暂停开屏广告标识
    /**
     * Seconds shown on skipText; showPageAd resets it to 5, but showTemplateAd starts the
     * countdown from whatever value remains.
     */
    private int skipCountdown = 5;//跳过倒计时
    /**
     * Recorded by loadSplashAd only for the two main ad codes.
     */
    private AdSlot2 adSlotRecord; //广告位记录
    /**
     * Set by showPageAd to the self-rendered ad object; onPause and onResume read it to pause and
     * resume NativeUnifiedADData video.
     */
    Object sdkAdObject;
    @SuppressLint("StaticFieldLeak")
    private View templateView;//自定义广告 操作页面view

    public StarSplashViewModel(@NonNull Application application) {
        super(application);
        // All message handling lives in this callback; nothing is posted until onCreate sends the
        // first tick.
        splashHandler = new SplashHandler(activityRef.get(), new SplashHandlerCallback() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel doHandlerMsg checkAdTime: " + checkAdTime);
                        // Counting before setInspectionProgress makes the immediate first tick
                        // from onCreate tick 1, so stage 1 is reached on the third tick.
                        checkAdTime++;
                        setInspectionProgress();
                        // Stage 3 ends the wait: the forced jump is queued instead of the next
                        // tick, so the chain stops here.
                        if (inspectionProgress.get() >= 3) {
                            sendForceJump(20);
                        } else {
                            // The next tick is posted before mergeAdToShow runs; if mergeAdToShow
                            // then shows an ad, the show method's removeCallbacksAndMessages drops
                            // this pending tick and the chain ends.
                            splashHandler.sendEmptyMessageDelayed(2, 1000);
                        }
                        // Called on every tick but only acts at stage 2; at stage 3 the jump is
                        // already queued and this does nothing.
                        mergeAdToShow();
                        break;
                    case 3:
                        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---jump2MainActivityFocase --jumpForce-- ");
                        if (splashHandler != null) {
                            // Clearing first drops any pending tick, countdown step or second
                            // queued message 3, so the home screen is not started twice.
                            splashHandler.removeCallbacksAndMessages(null);
                        }
                        jumpToHome();
                        break;
                }
            }
        });
    }

    /**
     * 时间判断方案
     */
    private synchronized void mergeAdToShow() {
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-mergeAdToShow-- = " + inspectionProgress + "  thread name  （ 0、3秒内 1、3秒到6秒 2、6秒到8秒 3、大于8秒");
        // Acts only during stage 2, ticks 6 through 8; for example, at tick 6 with no cached spare
        // ad it forces the jump at once rather than waiting for tick 9.
        if (inspectionProgress.get() == 2) {
            // Spare slot 1 is tried before spare slot 2; the first cached result with a non-null
            // ad object is shown and the method returns.
            AdLoadResult networkFirstSparParaAdInfo = com.seldeno.adlibrary.AdManager.getInstance().getAdResult(4, "pic_openpagead_spare1", false, false);
            if (networkFirstSparParaAdInfo != null && networkFirstSparParaAdInfo.getAdObject() != null) {
                // If onShowConfig never cached a config for this code, showPageByState returns
                // silently and the tick reposted before this call still runs.
                showPageByState(networkFirstSparParaAdInfo.getAdObject(), adConfigMap.get("pic_openpagead_spare1"));
                return;
            }

            AdLoadResult networkSecondSparParaAdInfo = com.seldeno.adlibrary.AdManager.getInstance().getAdResult(4, "pic_openpagead_spare2", false, false);//获取缓存
            if (networkSecondSparParaAdInfo != null && networkSecondSparParaAdInfo.getAdObject() != null) {
                showPageByState(networkSecondSparParaAdInfo.getAdObject(), adConfigMap.get("pic_openpagead_spare2"));
                return;
            }

            // Neither spare slot has a ready ad, so the splash is abandoned.
            sendForceJump(37);
        }
    }

    /**
     * 发送跳转语句
     *
     * @param tag
     */
    private void sendForceJump(int tag) {
        // The tag only identifies the caller in the log; every caller ends in the same message 3.
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel sendForce tag : " + tag + " mContext " + " " + activityRef.get() + " mHandler " + splashHandler);
        splashHandler.sendEmptyMessage(3);
    }

    /**
     * 设置检测状态
     */
    private void setInspectionProgress() {
        // Checked from the highest stage down, and each branch raises inspectionProgress only if
        // it is below the target, so the stage never drops. Ticks 7 and 8 match no branch and keep
        // stage 2; tick 9 is the first above 8 and sets stage 3.
        if (checkAdTime > 8) { //超过8秒
            if (inspectionProgress.get() < 3) {
                inspectionProgress.set(3);
            }
        } else if (checkAdTime == 6) { //6秒
            if (inspectionProgress.get() < 2) {
                inspectionProgress.set(2);
            }
        } else if (checkAdTime == 3 && inspectionProgress.get() < 1) { //3秒
            inspectionProgress.set(1);
        }
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel 设置巡检值 setInspectionProgress: " + inspectionProgress);
    }

    /**
     * 显示页面广告显示组件
     *
     * @param obj
     * @param adConfigInfo
     */
    private void showPageByState(Object obj, AdParam adConfigInfo) {
        // A null config ends the method without showing or jumping, so whatever handler messages
        // are pending still run.
        if (adConfigInfo == null) {
            return;
        }
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel showPageByState adcode: " + adConfigInfo.getAdCode() + " sdkObj = " + obj);
        // Template objects get the SDK-rendered view through showTemplateAd; self-rendered objects
        // fill this screen's own layout through showPageAd.
        if (obj instanceof TTNativeExpressAd || obj instanceof NativeExpressADView) {
            //模版
            if (bottomLayout != null) {
                bottomLayout.get().setVisibility(View.VISIBLE);
            }
            showTemplateAd(obj, adConfigInfo);
        } else if (obj instanceof com.qq.e.ads.nativ.NativeUnifiedADData || obj instanceof TTNativeAd) {
            //自渲染
            if (bottomLayout != null) {
                bottomLayout.get().setVisibility(View.VISIBLE);
            }
            showPageAd(obj, adConfigInfo);
        } else {
            LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel ---showPageByState----类型错误 obj = : " + obj);
            /** 类型错误时，直接跳转 */
            sendForceJump(34);
        }
    }

    /**
     * Sizes videoContainer and mediaLayout from the video cover's width and height.
     * Taller-than-wide covers span the full screen width, align to the top and hide the ad label;
     * others use the screen width minus 42dp, centered, with the label shown. For example, a
     * 1080-pixel-wide screen at density 3 gives 1080 − 126 = 954. The container height is the
     * cover height in raw pixels.
     */
    private void setVideoParams(int width, int height) {
        LogUtils.logParams(LogUtils.TAG, "SplashActivity-setVideoParams--", "width,", width, "height", height);
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoContainer.get().getLayoutParams();
        RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaLayout.get().getLayoutParams();
        ViewGroup.LayoutParams picViewGroup = picImage.get().getLayoutParams();
        if (height > width) { //高大于宽，广告为竖屏 从上向下居中
            adLabelLayout.get().setVisibility(View.GONE);
            picViewGroup.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
            videoLayoutParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
            mediaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else { //横大于高，广告为横屏 从中向上居中
            picViewGroup.width = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 42);
            videoLayoutParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 42);
            mediaLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adLabelLayout.get().setVisibility(View.VISIBLE);
        }
        videoLayoutParams.height = height;
        videoContainer.get().setLayoutParams(videoLayoutParams);
        mediaLayout.get().setLayoutParams(mediaLayoutParams);
    }

    /**
     * 加载网络图片
     *
     * @param imageUrl
     */
    private void loadAdImage(String imageUrl) {
        try {
            LogUtils.logParams(LogUtils.TAG, "SplashActivity-loadAdImage--", "picUrl", imageUrl);
            // modifyPictureHeight loads the URL into picImage with the gray placeholder passed
            // twice and reports the loaded size through ready; the orientation layout depends on
            // that size, so it is applied in the callback.
            ImageLoaderUtils.modifyPictureHeight(activityRef.get(), picImage.get(), imageUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, new ImageLoaderUtils.onResLoadStatusListener() {
                @Override
                public void ready(int width, int height) {
                    LogUtils.logParams(LogUtils.TAG, "SplashActivity-ready--", "height", height, "width", width);
                    // adContainer becomes visible only once the load result is known, whether it
                    // succeeded or failed.
                    adContainer.get().setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaLayout.get().getLayoutParams();
                    RelativeLayout.LayoutParams shimmerLayoutParams = (RelativeLayout.LayoutParams) bottomShimmer.get().getLayoutParams();
                    // Taller-than-wide images get full screen width at the top with the shimmer
                    // centered; wider ones get the screen width minus 42dp, centered horizontally,
                    // with the shimmer 50dp below the top and the ad label shown.
                    if (height > width) { //高大于宽，广告为竖屏 从上向下居中
                        mediaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        mediaLayoutParams.width = ScreenUtils.getScreenWidth();
                        shimmerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        adLabelLayout.get().setVisibility(View.GONE);
                    } else { //横大于高，广告为横屏 从中向上居中
                        mediaLayoutParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 42);
                        mediaLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        shimmerLayoutParams.topMargin = DisplayUtil.dip2px(activityRef.get(), 50);
                        shimmerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        adLabelLayout.get().setVisibility(View.VISIBLE);
                    }
                    bottomShimmer.get().setLayoutParams(shimmerLayoutParams);
                    mediaLayout.get().setLayoutParams(mediaLayoutParams);
                }

                @Override
                public void onException() {
                    // A failed load still makes the ad container visible.
                    adContainer.get().setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // An exception while starting the load is only printed, and adContainer keeps its
            // prior visibility.
            e.printStackTrace();
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---startCountDown------ 开始倒计时  ");
        // Clearing the handler cancels the inspection tick chain and any earlier countdown
        // runnable, so from here only the countdown or a skip click leads home, and two calls
        // never run two countdowns.
        splashHandler.removeCallbacksAndMessages(null);
        // The label is the resource string, two spaces and the remaining seconds, for example the
        // resource text followed by "  5".
        skipText.get().setText(activityRef.get().getString(R.string.frame_ad_skip_time) + "  " + skipCountdown);
        skipText.get().setVisibility(View.VISIBLE);
        skipText.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-onClick-188-- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump(4);
            }
        });
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While countingDown is false the runnable only reschedules, so only time between
                // onResume and onPause counts down.
                if (countingDown) {
                    // Example starting from 5: steps at 1, 2, 3 and 4 seconds show 4, 3, 2 and 1;
                    // the fifth step reaches 0 and jumps.
                    skipCountdown--;
                    LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---startCountDown------ 倒计时  = " + skipCountdown);
                    if (skipCountdown > 0) {
                        skipText.get().setText(activityRef.get().getResources().getString(R.string.frame_ad_skip_time) + "  " + skipCountdown);
                        splashHandler.postDelayed(this, 1000);
                    } else {
                        // With pausedForAd set, the runnable stops without jumping and does not
                        // repost; that case is handled by onResume.
                        if (!pausedForAd) {
                            sendForceJump(34);
                            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-run--- ");
                        }
                    }
                } else {
                    splashHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * 显示模版广告
     *
     * @param obj
     * @param adConfigInfo
     */
    @UiThread
    public void showTemplateAd(Object obj, AdParam adConfigInfo) {
        setStatusBar();
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel ---showTemplateAd---- : " + adConfigInfo.getAdCode());
        // The same clear is repeated inside startCountDown; either one stops the inspection ticks
        // before the countdown begins.
        splashHandler.removeCallbacksAndMessages(null);
        startCountDown();
        // TTNativeExpressAd and NativeExpressADView are the only handled types; any other object
        // gets the status bar and countdown but no ad view.
        if (obj instanceof TTNativeExpressAd) {
            TTNativeExpressAd templateAd = (TTNativeExpressAd) obj;
            if (templateAd == null) {
                return;
            }
            if (videoContainer != null) {
                if (templateAd.getExpressAdView() != null) {
                    // The loading view is added first, then the express view, centered at
                    // wrap-content size, so it is drawn over the loading view.
                    templateView = new TemplateLoadingViewFactory().createLoadingView(activityRef.get());
                    videoContainer.get().addView(templateView);
                    //穿山甲模版广告
                    videoContainer.get().addView(templateAd.getExpressAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                // Dislike filter words come from the ad itself; a custom AdDislikeDialog is
                // attached only when there are some, and choosing any word leaves for home.
                List<FilterWord> list = templateAd.getDislikeInfo().getFilterWords();
                if (list != null && !list.isEmpty()) {
                    for (FilterWord c: list
                    ) {
                        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showTemplateAd---" + c.getName());
                    }
                    AdDislikeDialog dialog = new AdDislikeDialog(activityRef.get(), list);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setOnDislikeItemClickListener(new AdDislikeDialog.DislikeItemClickListener() {
                        @Override
                        public void onItemClick(FilterWord filterWord) {
                            //跳转首页
                            sendForceJump(31);
                        }
                    });
                    LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                    templateAd.setDislikeDialog(dialog);
                }
                //设置广告互动监听回调
                templateAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                });
                // render() is called once the express view is already inside videoContainer.
                templateAd.render();
            }
        } else if (obj instanceof NativeExpressADView) {
            NativeExpressADView adView = (NativeExpressADView) obj;
            if (adView == null) {
                return;
            }

            if (videoContainer != null) {
                // If this ad view is already the first child, an earlier call added it, so nothing
                // is added again.
                if (videoContainer.get().getChildCount() > 0 && videoContainer.get().getChildAt(0) == adView)
                    return;//已经添加过

                // An Android View can have only one parent, so addView would throw
                // IllegalStateException if the ad view were still attached elsewhere.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Uses the factory's alternate loading view for this template type.
                templateView = new TemplateLoadingViewFactory().createLoadingViewAlt(activityRef.get());
                videoContainer.get().addView(templateView);
                videoContainer.get().addView(adView);
                adView.render();
            }
        }
    }

    /**
     * 显示页面广告
     *
     * @param obj
     * @param adConfigInfo
     */
    private void showPageAd(Object obj, AdParam adConfigInfo) {
        // Every shown self-rendered ad logs the overall event; the four known ad codes add one
        // code-specific event each, and other codes add none.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        if ("pic_firstpage_ad".equals(adConfigInfo.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsshow");
        } else if ("pic_openpagead_main".equals(adConfigInfo.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsshow");
        } else if ("pic_openpagead_spare1".equals(adConfigInfo.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsshow");
        } else if ("pic_openpagead_spare2".equals(adConfigInfo.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx2_adsshow");
        }

        // Stored for onPause and onResume, which pause and resume its video.
        sdkAdObject = obj;
        setStatusBar();//设置状态栏
        // Reset so each self-rendered ad gets a full five-step countdown.
        skipCountdown = 5;
        skipText.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-mSkip--- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump(27);
            }
        });
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
        // Self-rendered ads use nativeAdContainer and hide the template container.
        nativeAdContainer.get().setVisibility(View.VISIBLE);
        templateContainer.get().setVisibility(View.GONE);
        // Stops the inspection ticks, so no forced jump or spare-slot check interrupts the shown
        // ad.
        splashHandler.removeCallbacksAndMessages(null);
        // Empty strings remain when the ad has neither a title nor a description, and imgUrl stays
        // empty when it has no image or icon URL.
        String title = "";
        String desc = "";
        String imgUrl = "";
        if (sdkAdObject instanceof com.qq.e.ads.nativ.NativeUnifiedADData) {
            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
            com.qq.e.ads.nativ.NativeUnifiedADData containerNativeUnifiedADData = (com.qq.e.ads.nativ.NativeUnifiedADData) sdkAdObject;
            logoImage.get().setImageResource(R.drawable.gdt);
            // The title falls back to the description: an ad with only a description shows it in
            // both fields.
            if (!TextUtils.isEmpty(containerNativeUnifiedADData.getTitle())) {
                title = containerNativeUnifiedADData.getTitle();
                if (!TextUtils.isEmpty(containerNativeUnifiedADData.getDesc())) {
                    desc = containerNativeUnifiedADData.getDesc();
                } else {
                    desc = "";
                }
            } else {
                if (!TextUtils.isEmpty(containerNativeUnifiedADData.getDesc())) {
                    title = containerNativeUnifiedADData.getDesc();
                    desc = containerNativeUnifiedADData.getDesc();
                } else {
                    title = "";
                    desc = "";
                }
            }
            // App ads show "点击打开" when getAppStatus() returns 1 and "点击下载" otherwise; non-app ads
            // show "点击查看".
            if (containerNativeUnifiedADData.isAppAd()) {
                if (containerNativeUnifiedADData.getAppStatus() == 1) {
                    actionText.get().setText("点击打开");
                } else {
                    actionText.get().setText("点击下载");
                }
            } else {
                actionText.get().setText("点击查看");
            }
            // The main image URL is preferred, then the icon URL.
            if (!TextUtils.isEmpty(containerNativeUnifiedADData.getImgUrl())) {
                imgUrl = containerNativeUnifiedADData.getImgUrl();
            } else if (!TextUtils.isEmpty(containerNativeUnifiedADData.getIconUrl())) {
                imgUrl = containerNativeUnifiedADData.getIconUrl();
            }


            if (adContainer != null && nativeAdContainer != null) {
                // The picture and the shimmer overlay are the clickable areas given to
                // bindAdToView, together with a zero-size FrameLayout.LayoutParams.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(picImage.get());
                clickableViews.add(shimmerView.get());
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(0, 0);
                containerNativeUnifiedADData.bindAdToView(activityRef.get(), nativeAdContainer.get(), flp, clickableViews);

                containerNativeUnifiedADData.setNativeAdEventListener(new com.qq.e.ads.nativ.NativeADEventListener() {
                });
                // Pattern type 2 takes the media view path; any other type shows the static image
                // through loadAdImage.
                if (containerNativeUnifiedADData.getAdPatternType() == 2) {
                    LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---showPageAd------   = ");
                    //自渲染广告加载视频
                    MediaView mediaView = this.mediaView.get();
                    if (mediaView != null) {
                        ViewGroup.LayoutParams viewGroup = mediaView.getLayoutParams();
                        int width = containerNativeUnifiedADData.getPictureWidth();
                        int height = containerNativeUnifiedADData.getPictureHeight();
                        // Multiplying width by 1.0f forces float division. Example: width 1280,
                        // height 720 and a ScreenUtils.getScreenWidth() of 1080 give 0.5625 * 1080 = 607. A width of 0
                        // yields Infinity, which the cast turns into Integer.MAX_VALUE.
                        int realHeight = (int) ((height / (width * 1.0f)) * ScreenUtils.getScreenWidth());
                        RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) mediaLayout.get().getLayoutParams();
                        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomShimmer.get().getLayoutParams();
                        ViewGroup.LayoutParams picViewGroup = picImage.get().getLayoutParams();
                        // Here a wider-than-tall picture gets full screen width, top alignment and
                        // a vertically centered shimmer with the label hidden. Otherwise the media
                        // view narrows to screen width minus 42dp and is centered, with the label
                        // shown and the shimmer 50dp from the top.
                        if (width > height) {
                            mediaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            adLabelLayout.get().setVisibility(View.GONE);
                            bottomLayoutParams.topMargin = 0;
                            bottomLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            picViewGroup.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                            viewGroup.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                        } else {
                            viewGroup.width = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 42);
                            mediaLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            adLabelLayout.get().setVisibility(View.VISIBLE);
                            bottomLayoutParams.topMargin = DisplayUtil.dip2px(activityRef.get(), 50);
                            bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        mediaLayout.get().setLayoutParams(mediaLayoutParams);
                        bottomShimmer.get().setLayoutParams(bottomLayoutParams);
                        viewGroup.height = realHeight;//设置自渲染广告容器的高度。
                        mediaView.setLayoutParams(viewGroup);
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.get().setVisibility(View.GONE);
                        com.qq.e.ads.cfg.VideoOption.Builder builder = new com.qq.e.ads.cfg.VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);
                        builder.setNeedCoverImage(false);

                        containerNativeUnifiedADData.bindMediaView(mediaView, builder.build(), new com.qq.e.ads.nativ.NativeADMediaListener() {
                        });
                    } else {
                        // A missing MediaView is reported through SafeThrowException, and the ad
                        // falls back to its static image.
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        picImage.get().setVisibility(View.VISIBLE);
                        loadAdImage(imgUrl);
                    }
                } else {
                    picImage.get().setVisibility(View.VISIBLE);
                    loadAdImage(imgUrl);
                }
            } else {
                loadAdImage(imgUrl);
            }
        } else if (sdkAdObject instanceof TTNativeAd) {
            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
            //自渲染广告
            TTNativeAd mediationNativeManager = (TTNativeAd) sdkAdObject;
            logoImage.get().setImageResource(R.drawable.toutiao);
            // The same title-to-description fallback as the NativeUnifiedADData branch; when a
            // title exists, desc is set from getDescription() directly.
            if (!TextUtils.isEmpty(mediationNativeManager.getTitle())) {
                title = mediationNativeManager.getTitle();
                if (!TextUtils.isEmpty(mediationNativeManager.getTitle())) {
                    desc = mediationNativeManager.getDescription();
                } else {
                    desc = "";
                }
            } else {
                if (!TextUtils.isEmpty(mediationNativeManager.getDescription())) {
                    title = mediationNativeManager.getDescription();
                    desc = mediationNativeManager.getDescription();
                } else {
                    title = "";
                    desc = "";
                }
            }
            // Interaction type 4 shows the download label; every other type shows the view label.
            if (mediationNativeManager.getInteractionType() == 4) {
                actionText.get().setText("点击下载");
            } else {
                actionText.get().setText("点击查看");
            }
            // The first image of c() is used when the list has one.
            // getIcon() is the fallback when that URL is empty or the list is empty.
            if (mediationNativeManager.getImageList() != null && !mediationNativeManager.getImageList().isEmpty()
                    && !TextUtils.isEmpty((((TTImage) mediationNativeManager.getImageList().get(0)).getImageUrl()))) {
                imgUrl = ((TTImage) mediationNativeManager.getImageList().get(0)).getImageUrl();
            } else if (!TextUtils.isEmpty(mediationNativeManager.getIcon().getImageUrl())) {
                imgUrl = mediationNativeManager.getIcon().getImageUrl();
            }

            // Image mode 5 takes the video path: the cover image's size drives setVideoParams and
            // the SDK's ad view is placed inside videoContainer.
            if (mediationNativeManager.getImageMode() == 5) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- 视频类型");
                picImage.get().setVisibility(View.GONE);
                videoContainer.get().setVisibility(View.VISIBLE);
                setVideoParams(mediationNativeManager.getVideoCoverImage().getWidth(), mediationNativeManager.getVideoCoverImage().getHeight());
                View videoView = mediationNativeManager.getAdView();
                if (videoView != null) {
                    // The ad view is added only when it has no parent, after clearing
                    // videoContainer; an already attached view is left where it is.
                    if (videoView.getParent() == null) {
                        videoContainer.get().removeAllViews();
                        videoContainer.get().addView(videoView);
                    }
                }
            } else {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- 普通类型");
                // Non-video ads display the image straight into picImage with the gray
                // placeholder.
                ImageLoaderUtils.displayNormal(activityRef.get(), picImage.get(), imgUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder);
                videoContainer.get().setVisibility(View.GONE);
                picImage.get().setVisibility(View.VISIBLE);
            }

            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(picImage.get());
            creativeViewList.add(shimmerView.get());

            // 同一列表同时作为创意区域和点击区域
            mediationNativeManager.registerViewForInteraction(nativeAdContainer.get(),
                    creativeViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                    });

            // Runs for both modes: it reloads imgUrl into picImage, applies the orientation layout
            // in its ready callback and makes adContainer visible.
            loadAdImage(imgUrl);
        }

        // The countdown starts after the ad is bound; its own removeCallbacksAndMessages also
        // clears any handler work queued during binding.
        startCountDown();
        titleText.get().setText(title);
        descText.get().setText(desc);
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        // Does nothing unless DeviceUtils.supportImmersionBar() is true; then the status bar is
        // hidden with a black color and a white navigation bar, and statusBarSpace is resized to
        // the status bar's height.
        if (DeviceUtils.supportImmersionBar()) {
            ImmersionBar.with(activityRef.get()).statusBarColor(R.color.public_black).fitsSystemWindows(true).navigationBarColor(R.color.public_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            if (statusBarSpace != null) {
                int statusBarHeight = ImmersionBar.getStatusBarHeight(activityRef.get());
                ViewGroup.LayoutParams layoutParams = statusBarSpace.get().getLayoutParams();
                layoutParams.height = statusBarHeight;
                statusBarSpace.get().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 通过adcode,申请第三方广告
     *
     * @param adCode 广告位
     */
    public void loadSplashAd(String adCode) {
        // Passes this view model as the callback for the load.
        AdManager.getInstance().loadAd(activityRef.get(), adCode, this);
        // The | operator evaluates both equals calls; an AdSlot2 is recorded only for the two main
        // codes, and adCode must not be null.
        if (adCode.equals("pic_firstpage_ad") | adCode.equals("pic_openpagead_main")) {
            adSlotRecord = new AdSlot2(adCode);
        }
    }

    /**
     * 广告位请求失败
     *
     * @param adConfigInfo
     */
    @Override
    public void adFailToView(AdParam adConfigInfo) {
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-adFailToView-非广告库失败回调-");
        // Restarts the tick chain when none is pending.
        if (!splashHandler.hasMessages(2)) {
            splashHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 主广告位回调时继续检测
     *
     * @param adInfo
     * @param adCode
     */
    @Override
    public void getConfigSuccess(AdConfig adInfo, String adCode) {
        // Only the two main codes restart the tick chain, and only when no tick is pending, so
        // repeated callbacks never create parallel chains.
        if ((adInfo.getAdCode().equals("pic_firstpage_ad") || adInfo.getAdCode().equals("pic_openpagead_main")) && !splashHandler.hasMessages(2)) {
            splashHandler.sendEmptyMessage(2);
        }
    }

    /**
     * 获取网络广告配置
     *
     * @param config 广告配置
     * @param adCode 广告位
     */
    @Override
    public void onShowConfig(AdParam config, String adCode) {
        if (config == null) {
            return;
        }
        // The AdConfig is rebuilt field by field from the AdParam for showAd.
        AdConfig adInfo = AdConfig.create(config.getSource(), config.getAppId(), config.getAdsId(), config.getAdType(), config.getAdCount(), config.getAdCode(), config.getWidth(), config.getHeight());
        // Only the first config for each code is cached; later ones for the same code are still
        // shown but not stored.
        if (adConfigMap.get(adCode) == null) {
            adConfigMap.put(adCode, config);
        }
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取网络广告配置---info-" + adInfo + "  adCode " + adCode);
        // This view model fills both listener arguments, and adContainer is the target view.
        com.seldeno.adlibrary.AdManager.getInstance().showAd(adInfo, config, adContainer.get(), this, this);
    }

    @Override
    public void adCacheSuccess(AdParam config, Object adObject) {

    }

    @Override
    public void onInfoReady(AdConfig adInfo) {

    }

    @Override
    public void accept(Object o) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first tick is sent without delay, so tick 1 runs at once and tick 9, which forces
        // the jump, comes about 8 seconds later.
        splashHandler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashHandler != null) {
            // Dropping all queued messages and runnables keeps ticks, countdown steps and jump
            // messages from running after destruction.
            splashHandler.removeCallbacksAndMessages(null);
        }

    }


    /**
     * 在代码里控制暂停和恢复
     */
    @Override
    public void onPause() {
        super.onPause();
        // Freezes the countdown; its runnable keeps rescheduling but stops decrementing.
        countingDown = false;
        if (sdkAdObject != null) {
            if (sdkAdObject instanceof com.qq.e.ads.nativ.NativeUnifiedADData) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-onPause--- ");
                com.qq.e.ads.nativ.NativeUnifiedADData unifiedADData = (com.qq.e.ads.nativ.NativeUnifiedADData) sdkAdObject;
                // Only NativeUnifiedADData ads set this flag, so leaving the screen while one is
                // shown makes onResume go straight home.
                pausedForAd = true;
                if (unifiedADData != null) {
                    unifiedADData.pauseVideo();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(activityRef.get()).statusBarColor(R.color.public_black).fitsSystemWindows(true).navigationBarColor(R.color.public_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        // Resumes decrementing; countingDown starts false, so no countdown step counts until the
        // first onResume.
        countingDown = true;
        if (sdkAdObject != null) {
            if (sdkAdObject instanceof com.qq.e.ads.nativ.NativeUnifiedADData) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-onResume--- ");
                com.qq.e.ads.nativ.NativeUnifiedADData unifiedADData = (com.qq.e.ads.nativ.NativeUnifiedADData) sdkAdObject;
                if (unifiedADData != null) {
                    unifiedADData.resumeVideo();
                }
            }
        }
        // Returning from a pause during a NativeUnifiedADData ad ends the splash at once instead
        // of finishing the countdown.
        if (pausedForAd) {
            sendForceJump(5);
        }

    }

    /**
     * 跳转到主页
     */
    public void jumpToHome() {
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel jump2Home: ");
        // Message 3 clears the handler before calling this, and each call starts the home screen
        // and then finishes the splash.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(1));
        startActivity(FrameHomeActivity.class, mBundle);
        finish();
    }


}
