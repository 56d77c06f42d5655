/*
 * Drives a splash screen that shows one advertisement and then opens FrameHomeActivity. A handler
 * ticks once a second through message 2, raising an inspection stage from 0 to 3. At stage 2 it
 * tries two spare ads, and at stage 3 it posts message 3, which clears the handler and navigates
 * home. Ads arrive through the listener callbacks and are routed by showPageByState, either to
 * showTemplateAd for express views or to showPageAd for self-rendered native data. Either path
 * stops the ticks and starts a five-second skip countdown on the same handler. The view layer must
 * fill the ObservableField view holders before any ad is shown, because every UI method calls
 * get() on them without checking for null.
 */
package com.garmedex.frame.app.mvvm.gui.picmaster;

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
import com.seldeno.adlibrary.bean.AdParam;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.listener.AdConfigListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.videoeditor.ui.common.AdSlot2;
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
import com.qq.e.ads.cfg.VideoOption;
import com.garmedex.frame.app.ad.AdSplashListener;
import com.garmedex.frame.app.ad.templastAdView.TemplateLoadingViewFactory;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 开屏广告页的 ViewModel
 */

public class PicSplashViewModel extends BaseViewModel implements AdConfigListener, AdSplashListener, AdLoadCallback {

    /**
     * View holders filled in from outside. The layout methods read their current LayoutParams,
     * change them and set them back, so the views must already be attached with RelativeLayout
     * parents where the casts below expect one.
     */
    public ObservableField<ViewGroup> splashContainer = new ObservableField<>();
    public ObservableField<RCImageView> picImage = new ObservableField<>();
    public ObservableField<RCShimmerLayout> picShimmer = new ObservableField<>();
    public ObservableField<MediaView> mediaView = new ObservableField<>();
    public ObservableField<TextView> skipText = new ObservableField<>();
    public ObservableField<TextView> actionText = new ObservableField<>();
    public ObservableField<TextView> titleText = new ObservableField<>();
    public ObservableField<TextView> descText = new ObservableField<>();

    public ObservableField<LinearLayout> bottomLayout = new ObservableField<>();
    public ObservableField<RelativeLayout> templateLayout = new ObservableField<>();
    public ObservableField<ViewGroup> videoContainer = new ObservableField<>();
    public ObservableField<View> statusBarPlaceholder = new ObservableField<>();
    public ObservableField<NativeAdContainer> nativeAdContainer = new ObservableField<>();
    public ObservableField<ImageView> sourceLogo = new ObservableField<>();
    public ObservableField<Activity> activity = new ObservableField<>();

    public ObservableField<LinearLayout> adLogoLayout = new ObservableField<>();
    public ObservableField<LinearLayout> imageLayout = new ObservableField<>();
    public ObservableField<RCShimmerLayout> shimmerContainer = new ObservableField<>();


    /**
     * Holds the loading placeholder made by TemplateLoadingViewFactory in showTemplateAd, not the
     * ad view itself.
     */
    @SuppressLint("StaticFieldLeak")
    private View adView;
    private AdSlot2 adRequest;
    /**
     * The ad object last passed to showPageAd. onPause and onResume read it to pause and resume
     * video for the com.qq.e native ad type.
     */
    Object adObject;

    /**
     * Maps each ad code to the first AdParam that onShowConfig saw for it. mergeAdToShow reads it
     * when it shows a spare ad.
     */
    private ConcurrentHashMap<String, AdParam> adConfigMap = new ConcurrentHashMap<>();
    /**
     * Inspection stage from 0 to 3. updateInspectionProgress only ever raises it and never lowers
     * it.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0);
    /**
     * Count of inspection ticks handled so far, one per second. It is never reset, so a chain
     * restarted by adFailToView carries on from the earlier count.
     */
    private volatile int checkAdTime = 0;
    private final int stage2Threshold = 2;
    private final int stage3Threshold = 3;
    private final int stage4Threshold = 6;

    /**
     * False while the screen is paused. The countdown runnable keeps re-posting without
     * decrementing until this turns true again.
     */
    boolean isResumed = false;
    private boolean isPaused = false;//是否已经暂停
    /**
     * showPageAd sets this back to 5, but showTemplateAd does not, so a template ad counts down
     * from whatever value remains.
     */
    private int countDown = 5;         //倒计时时间
    /**
     * Handles two message codes on one handler: 2 is an inspection tick and 3 forces navigation
     * home. Countdown runnables are posted to the same handler, so clearing it stops all three
     * kinds of work.
     */
    SplashHandler handler = new SplashHandler(activity.get(), new SplashHandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel doHandlerMsg checkAdTime: " + checkAdTime);
                    // Each tick is one second of waiting. Ticks 3, 6 and 9 move progress to 1, 2
                    // and 3. onCreate starts the repeating chain; adFailToView and getConfigSuccess
                    // start one only when none is pending.
                    checkAdTime++;
                    updateInspectionProgress();
                    // The stage reaches 3 on tick 9, which forces the jump instead of scheduling
                    // another tick.
                    if (inspectionProgress.get() >= 3) {
                        sendForceMessage(20);
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000L);
                    }
                    // The next tick is already queued when this runs. If a spare ad is shown,
                    // showPageAd or showTemplateAd clears the handler, which cancels that tick and
                    // hands control to the countdown.
                    mergeAdToShow();
                    break;
                case 3:
                    LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---jump2MainActivityFocase --jumpForce-- ");
                    // Clearing before the jump drops any countdown runnable and any further queued
                    // ticks or force messages, so a pending duplicate does not reach jumpToHome a
                    // second time.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    jumpToHome();
                    break;
            }
        }
    });

    public PicSplashViewModel(@NonNull Application application) {
        super(application);

    }


    /**
     * 加载广告图片并控制图片的布局
     *
     * @param picUrl 图片地址
     */
    private void loadAdImage(String picUrl) {

        // Loads the picture into picImage through ImageLoaderUtils. Only its callbacks make
        // splashContainer visible, and ready() then lays out the image by its orientation.
        try {
            LogUtils.logParams(LogUtils.TAG, "SplashActivity-loadAdImage--", "picUrl", picUrl);
            ImageLoaderUtils.modifyPictureHeight(this.activity.get(), picImage.get(), picUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, new ImageLoaderUtils.onResLoadStatusListener() {
                @Override
                public void ready(int width, int height) {
                    LogUtils.logParams(LogUtils.TAG, "SplashActivity-ready--", "height", height, "width", width);
                    // The container becomes visible only once the picture size is known, or
                    // through onException when loading fails.
                    splashContainer.get().setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLayout.get().getLayoutParams();
                    RelativeLayout.LayoutParams adLngParams = (RelativeLayout.LayoutParams) shimmerContainer.get().getLayoutParams();
                    // A portrait picture, such as 720 by 1280, fills the full screen width aligned
                    // to the top, with the logo row hidden. A square or landscape picture takes
                    // the narrower layout below.
                    if (height > width) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.width = ScreenUtils.getScreenWidth();
                        adLngParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        adLogoLayout.get().setVisibility(View.GONE);
                    } else {
                        // Example: if the display width is 1080 px and dip2px turns 42 dp into 126
                        // px, the picture is 954 px wide, centered, with the shimmer 50 dp from
                        // the top.
                        layoutParams.width = activity.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activity.get(), 42);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        adLngParams.topMargin = DisplayUtil.dip2px(activity.get(), 50);
                        adLngParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        adLogoLayout.get().setVisibility(View.VISIBLE);
                    }
                    shimmerContainer.get().setLayoutParams(adLngParams);
                    imageLayout.get().setLayoutParams(layoutParams);
                }

                @Override
                public void onException() {
                    splashContainer.get().setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ex) {
            // A failure while starting the load is only printed, so the container keeps whatever
            // visibility it had.
            ex.printStackTrace();
        }
    }


    /***
     *  巡检进度为2时，依次尝试展示备用广告1、备用广告2，都没有时强制跳转至主界面
     */
    private synchronized void mergeAdToShow() {
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-mergeAdToShow-- = " + inspectionProgress + "  thread name  （ 0、3秒内 1、3秒到6秒 2、6秒到8秒 3、大于8秒");
        // Runs on every tick. Only ticks 6, 7 and 8 leave the stage at 2, so spare ads get up to
        // three one-second chances before tick 9 forces the jump.
        if (inspectionProgress.get() == 2) {
            final AdLoadResult spareAds1 = com.seldeno.adlibrary.AdManager.getInstance().getAdResult(4, "pic_openpagead_spare1", false, false);
            if (spareAds1 != null && spareAds1.getAdObject() != null) {
                // If onShowConfig never stored an AdParam for this code, showPageByState returns
                // without showing anything or jumping, and the next tick tries again.
                showPageByState(spareAds1.getAdObject(), adConfigMap.get("pic_openpagead_spare1"));
            } else {
                final AdLoadResult spareAds2 = com.seldeno.adlibrary.AdManager.getInstance().getAdResult(4, "pic_openpagead_spare2", false, false);
                if (spareAds2 != null && spareAds2.getAdObject() != null) {
                    showPageByState(spareAds2.getAdObject(), adConfigMap.get("pic_openpagead_spare2"));
                } else {
                    // With neither spare ad ready at stage 2, the app jumps home at once instead
                    // of waiting for tick 9.
                    sendForceMessage(Integer.parseInt("37"));
                }
            }
        }
    }


    /**
     * 发送强制跳转主页面的消息
     */
    private void sendForceMessage(int tag) {
        // The tag is used only in the log. Message 3 is queued rather than handled inline, so
        // navigation happens on a later pass of the handler's looper.
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel sendForce tag : " + tag
                + " mContext  " + String.valueOf(activity.get())
                + " mHandler " + handler);
        handler.sendEmptyMessage(3);
    }

    /**
     * <p> 巡检进度的设置
     * <p> 0、3秒内
     * <p> 1、3秒到6秒
     * <p> 2、6秒到8秒
     * <p> 3、大于8秒
     */
    private void updateInspectionProgress() {
        // Ticks 3 and 6 are matched exactly, and any tick above 8 sets stage 3. Each guard only
        // raises the stage, so a repeated or late tick never moves it backwards.
        if (checkAdTime > 8) {
            // 进入阶段3
            if (inspectionProgress.get() < 3) {
                inspectionProgress.set(3);
            }
        } else if (checkAdTime == 6) {
            // 进入阶段2
            if (inspectionProgress.get() < 2) {
                inspectionProgress.set(2);
            }
        } else if (checkAdTime == 3) {
            // 进入阶段1
            if (inspectionProgress.get() < 1) {
                inspectionProgress.set(1);
            }
        }
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel 设置巡检值 setInspectionProgress: " + inspectionProgress);
    }

    /**
     * Sizes videoContainer for a video whose cover is width by height. A portrait cover spans the
     * full display width and is aligned to the top. Otherwise the cover is 42 dp narrower,
     * centered, and the logo row is shown.
     */
    private void setVideoParams(int width, int height) {

        LogUtils.logParams(LogUtils.TAG, "SplashActivity-setVideoParams--", "width,", width, "height", height);

        RelativeLayout.LayoutParams adLngParams = (RelativeLayout.LayoutParams) videoContainer.get().getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLayout.get().getLayoutParams();
        ViewGroup.LayoutParams imageParams = picImage.get().getLayoutParams();
        if (height > width) {
            adLogoLayout.get().setVisibility(View.GONE);
            imageParams.width = activity.get().getResources().getDisplayMetrics().widthPixels;
            adLngParams.width = activity.get().getResources().getDisplayMetrics().widthPixels;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            imageParams.width = activity.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activity.get(), 42);
            adLngParams.width = activity.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activity.get(), 42);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adLogoLayout.get().setVisibility(View.VISIBLE);
        }
        // The container height is the cover height as passed in, with no scaling to the new width.
        adLngParams.height = height;
        videoContainer.get().setLayoutParams(adLngParams);
        imageLayout.get().setLayoutParams(layoutParams);
    }

    /**
     * 设置沉浸式
     */
    private void setImmersionBar() {
        // Does nothing on devices where DeviceUtils reports no immersion support. Otherwise it
        // hides the status bar and sizes the placeholder view to the status bar height, so content
        // below keeps its offset.
        if (DeviceUtils.supportImmersionBar()) {
            ImmersionBar.with(activity.get()).statusBarColor(R.color.public_black).fitsSystemWindows(true).navigationBarColor(R.color.public_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            /**
             * 设置预留补位状态栏高度
             */
            if (statusBarPlaceholder != null) {
                // The placeholder takes the height ImmersionBar reports, which keeps the layout
                // from jumping up into the hidden bar area.
                int statusBarHeight = ImmersionBar.getStatusBarHeight(activity.get());
                ViewGroup.LayoutParams layoutParams = statusBarPlaceholder.get().getLayoutParams();
                layoutParams.height = statusBarHeight;
                statusBarPlaceholder.get().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 展示自渲染广告
     */

    private void showPageAd(Object obj, AdParam advert) {
        // Fills the self-rendered layout from one of two native ad types: com.qq.e
        // NativeUnifiedADData or ByteDance TTNativeAd. It first records analytics events keyed by
        // the ad code. It then binds click handling and picture or video, and starts the
        // countdown. Any other object type leaves the texts empty and only starts the countdown.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        //打开开屏页广告展示率
        if ("pic_firstpage_ad".equals(advert.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsshow");
        } else if ("pic_openpagead_main".equals(advert.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsshow");
        } else if ("pic_openpagead_spare1".equals(advert.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsshow");
        } else if ("pic_openpagead_spare2".equals(advert.getAdCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx2_adsshow");
        }
        // Stored so that the lifecycle callbacks can pause and resume this ad's video.
        adObject = obj;
        setImmersionBar();
        // Each self-rendered ad restarts from a full five-second countdown.
        countDown = 5;
        // startCountDown, called at the end of this method, installs its own skip listener, which
        // replaces this one.
        skipText.get().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-mSkip--- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceMessage(Integer.parseInt("27"));
            }
        });
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
        nativeAdContainer.get().setVisibility(View.VISIBLE);
        templateLayout.get().setVisibility(View.GONE);
        // Stops the inspection ticks so that the timeout and spare-ad logic no longer run while
        // this ad is on screen.
        handler.removeCallbacksAndMessages(null);
        String picUrl = "";
        String title = "";
        String desc = "";
        if (adObject instanceof NativeUnifiedADData) {
            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
            NativeUnifiedADData nativeAd = (NativeUnifiedADData) adObject;
            sourceLogo.get().setImageResource(R.drawable.gdt);
            // The title is preferred. With no title, the description is used for both lines. With
            // neither, both stay empty.
            if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                title = nativeAd.getTitle();
                if (!TextUtils.isEmpty(nativeAd.getDesc())) {
                    desc = nativeAd.getDesc();
                }
            } else if (!TextUtils.isEmpty(nativeAd.getDesc())) {
                title = nativeAd.getDesc();
                desc = nativeAd.getDesc();
            }
            // Chooses the call-to-action label from whether the ad is an app ad and from its app
            // status.
            if (nativeAd.isAppAd()) {
                if (nativeAd.getAppStatus() == 1) {
                    actionText.get().setText("点击打开");
                } else {
                    actionText.get().setText("点击下载");
                }
            } else {
                actionText.get().setText("点击查看");
            }
            //获取图片地址
            if (!TextUtils.isEmpty(nativeAd.getImgUrl())) {
                picUrl = nativeAd.getImgUrl();
            } else if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
                picUrl = nativeAd.getIconUrl();
            }
            if (splashContainer != null && nativeAdContainer != null) {
                // Only the picture and the shimmer layer are registered as clickable for the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(picImage.get());
                clickableViews.add(picShimmer.get());
                // The SDK's own ad logo is bound with zero size.
                FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(0, 0);
                nativeAd.bindAdToView(this.activity.get(), nativeAdContainer.get(), adLogoParams, clickableViews);
                nativeAd.setNativeAdEventListener(new com.qq.e.ads.nativ.NativeADEventListener() {

                });

                // Pattern type 2 takes the video path, which plays in mediaView. Other types, or a
                // missing MediaView, fall back to the picture through loadAdImage.
                if (nativeAd.getAdPatternType() == 2) {
                    LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---showPageAd------   = ");
                    MediaView renderView = mediaView.get();
                    if (renderView != null) {
                        ViewGroup.LayoutParams layoutParams = renderView.getLayoutParams();
                        int adWidth = nativeAd.getPictureWidth();
                        int adHeight = nativeAd.getPictureHeight();
                        // The float division keeps the aspect ratio from being truncated. Example:
                        // adWidth 1280 and adHeight 720 give 0.5625; if ScreenUtils.getScreenWidth() returns 1080, the
                        // height is 607. An adWidth of 0 leaves the height as WRAP_CONTENT.
                        int imaHeight = adWidth > 0 ? (int) (adHeight / (adWidth * 1.0f) * ScreenUtils.getScreenWidth()) : ViewGroup.LayoutParams.WRAP_CONTENT;
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imageLayout.get().getLayoutParams();
                        RelativeLayout.LayoutParams adLngParams = (RelativeLayout.LayoutParams) shimmerContainer.get().getLayoutParams();
                        ViewGroup.LayoutParams imageParams = picImage.get().getLayoutParams();
                        // Here a landscape video gets the full display width and is aligned to the
                        // top. A portrait or square video gets the narrower centered layout with
                        // the logo row shown.
                        if (adWidth > adHeight) {
                            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            adLogoLayout.get().setVisibility(View.GONE);
                            adLngParams.topMargin = 0;
                            adLngParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            imageParams.width = activity.get().getResources().getDisplayMetrics().widthPixels;
                            layoutParams.width = activity.get().getResources().getDisplayMetrics().widthPixels;
                        } else {
                            layoutParams.width = activity.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activity.get(), 42);
                            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                            adLogoLayout.get().setVisibility(View.VISIBLE);
                            adLngParams.topMargin = DisplayUtil.dip2px(activity.get(), 50);
                            adLngParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        imageLayout.get().setLayoutParams(layoutParams1);
                        shimmerContainer.get().setLayoutParams(adLngParams);
                        // The MediaView height is the scaled value computed above, and the width
                        // was set in the branch just before.
                        layoutParams.height = imaHeight;
                        renderView.setLayoutParams(layoutParams);
                        renderView.setVisibility(View.VISIBLE);
                        picImage.get().setVisibility(View.GONE);
                        // Cover images are turned off for the bound video, and autoplay uses
                        // policy 1 of VideoOption.Builder.
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);
                        builder.setNeedCoverImage(false);
                        nativeAd.bindMediaView(renderView, builder.build(),
                                new com.qq.e.ads.nativ.NativeADMediaListener() {
                                });                // 绑定广点通的视频视图
                    } else {
                        // Reports the missing MediaView through SafeThrowException and shows the
                        // picture instead, so the screen does not stay blank.
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        picImage.get().setVisibility(View.VISIBLE);
                        loadAdImage(picUrl);
                    }
                } else {
                    picImage.get().setVisibility(View.VISIBLE);
                    loadAdImage(picUrl);
                }

            } else {
                loadAdImage(picUrl);
            }
        } else if (adObject instanceof TTNativeAd) {
            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
            TTNativeAd toutiaoAd = (TTNativeAd) adObject;
            sourceLogo.get().setImageResource(R.drawable.toutiao);
            // The description is taken whenever a title exists. With no title, the description
            // fills both lines.
            if (!TextUtils.isEmpty(toutiaoAd.getTitle())) {
                title = toutiaoAd.getTitle();
                if (!TextUtils.isEmpty(toutiaoAd.getTitle())) {
                    desc = toutiaoAd.getDescription();
                }
            } else if (!TextUtils.isEmpty(toutiaoAd.getDescription())) {
                title = toutiaoAd.getDescription();
                desc = toutiaoAd.getDescription();
            }
            // Interaction type 4 gets the download label, and every other type gets the view
            // label.
            if (toutiaoAd.getInteractionType() == 4) {
                actionText.get().setText("点击下载");
            } else {
                actionText.get().setText("点击查看");
            }
            // Uses the first image in the list, falling back to the icon URL when that image's URL
            // is empty.
            if (!TextUtils.isEmpty(toutiaoAd.getImageList().get(0).getImageUrl())) {
                picUrl = toutiaoAd.getImageList().get(0).getImageUrl();
            } else if (!TextUtils.isEmpty(toutiaoAd.getIcon().getImageUrl())) {
                picUrl = toutiaoAd.getIcon().getImageUrl();
            }
            // Image mode 5 is shown as a video: the SDK's own view goes into videoContainer and
            // picImage is hidden.
            if (toutiaoAd.getImageMode() == 5) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- 视频类型");
                picImage.get().setVisibility(View.GONE);
                videoContainer.get().setVisibility(View.VISIBLE);
                setVideoParams(toutiaoAd.getVideoCoverImage().getWidth(), toutiaoAd.getVideoCoverImage().getHeight());
                View renderView = toutiaoAd.getAdView();
                if (renderView != null) {
                    // The render view is added only while it has no parent, because adding a view
                    // that already has a parent throws in Android.
                    if (renderView.getParent() == null) {
                        videoContainer.get().removeAllViews();
                        videoContainer.get().addView(renderView);
                    }
                }
            } else {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showPageAd--- 普通类型");
                ImageLoaderUtils.displayNormal(this.activity.get(), picImage.get(), picUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder);
                videoContainer.get().setVisibility(View.GONE);
                picImage.get().setVisibility(View.VISIBLE);
            }

            // The same two views are passed as both the clickable and the creative views for
            // interaction.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(picImage.get());
            clickableViews.add(picShimmer.get());
            //设置广告点击交互
            toutiaoAd.registerViewForInteraction(nativeAdContainer.get(), clickableViews, clickableViews,
                    new TTNativeAd.AdInteractionListener() {

                    });
            // Runs for both image and video modes. Its callbacks are what make splashContainer
            // visible for this ad type.
            loadAdImage(picUrl);
        }

        // Texts are set after the countdown starts, and the countdown's first decrement happens
        // one second later.
        startCountDown();
        titleText.get().setText(title);
        descText.get().setText(desc);
    }


    private void showPageByState(Object obj, AdParam advert) {
        // A null AdParam makes this return without showing or jumping, so the caller's timeout
        // still applies.
        if (advert == null) return;
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel showPageByState adcode: " + advert.getAdCode() + " sdkObj = " + obj);
        // Express ad objects already carry their own rendered view and go to showTemplateAd.
        // Native data objects need the local layout and go to showPageAd.
        if (obj instanceof TTNativeExpressAd || obj instanceof NativeExpressADView) {
            if (bottomLayout != null) {
                bottomLayout.get().setVisibility(View.VISIBLE);
            }
            showTemplateAd(obj, advert);
        } else if (obj instanceof NativeUnifiedADData || obj instanceof TTNativeAd) {
            if (bottomLayout != null) {
                bottomLayout.get().setVisibility(View.VISIBLE);
            }
            showPageAd(obj, advert);
        } else {
            LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel ---showPageByState----类型错误 obj = : " + obj);
            // An unknown ad object type ends the splash by jumping home.
            sendForceMessage(Integer.parseInt("34"));
        }
    }

    public void loadAd(String adCode) {
        // The app's AdManager reports back to this ViewModel through its listener callbacks.
        // adCode must not be null, because the equals checks that follow would throw.
        AdManager.getInstance().loadAd(this.activity.get(), adCode, this);
        // The non-short-circuit | evaluates both comparisons, and either match creates the slot.
        if (adCode.equals("pic_firstpage_ad") | adCode.equals("pic_openpagead_main")) {
            adRequest = new AdSlot2(adCode);
        }
    }

    /**
     * 跳转至首页
     */
    public void jumpToHome() {
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel jump2Home: ");
        // Passes an EntranceEntity with jump entrance 1 under ENTRANCE_KEY, then finishes the
        // splash so that Back does not return to it.
        Bundle bundle = new Bundle();
        EntranceEntity entranceEntity = new EntranceEntity();
        entranceEntity.setJumpEntrance(1);
        bundle.putSerializable("ENTRANCE_KEY", entranceEntity);
        startActivity(FrameHomeActivity.class, bundle);
        /**
         * 跳转并销毁此界面
         */
        finish();
    }

    @UiThread
    public void showTemplateAd(Object obj, final AdParam advert) {
        // Shows an express ad from either SDK inside videoContainer. It first clears the handler
        // and starts the countdown, so a later early return still leaves the countdown running.
        setImmersionBar();
        LogUtils.log("CleanAd", "MainAd", " MainSplashViewModel ---showTemplateAd---- : " + advert.getAdCode());
        // Cancels pending inspection ticks and force messages before the countdown takes over the
        // handler.
        handler.removeCallbacksAndMessages(null);
        startCountDown();
        if (obj instanceof TTNativeExpressAd) {
            TTNativeExpressAd jrTemplateAd = (TTNativeExpressAd) obj;
            if (jrTemplateAd == null) {
                return;
            }

            if (this.videoContainer != null) {
                if (jrTemplateAd.getExpressAdView() != null) {
                    // The loading placeholder goes in first, so the express view, added after it,
                    // is drawn on top.
                    adView = new TemplateLoadingViewFactory().createLoadingView(activity.get());
                    this.videoContainer.get().addView(adView);
                    // The ByteDance express view is centered in the container at its own size.
                    this.videoContainer.get().addView(jrTemplateAd.getExpressAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }

                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                final List<FilterWord> reasons = jrTemplateAd.getDislikeInfo().getFilterWords();
                // With no dislike reasons no dislike dialog is set, but the ad is still rendered.
                if (reasons != null && !reasons.isEmpty()) {
                for (FilterWord reason : reasons) {
                    LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showTemplateAd---" + reason.getName());
                }
                final AdDislikeDialog dialog = new AdDislikeDialog(activity.get(), reasons);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setOnDislikeItemClickListener(new AdDislikeDialog.DislikeItemClickListener() {
                    @Override
                    public void onItemClick(FilterWord reason) {

                        sendForceMessage(Integer.parseInt("31"));
                    }
                });

                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                jrTemplateAd.setDislikeDialog(dialog);
                }
                jrTemplateAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                });
                // render() is called even when getExpressAdView returned null and nothing was
                // added to the container.
                jrTemplateAd.render();
            }
        } else if (obj instanceof NativeExpressADView) {
            NativeExpressADView adView = (NativeExpressADView) obj;
            if (adView == null) {
                return;
            }

            if (this.videoContainer != null) {
                // If this same view is already the first child, the method stops, which avoids
                // adding it twice when the same ad is routed here again.
                if (this.videoContainer.get().getChildCount() > 0
                        && this.videoContainer.get().getChildAt(0) == adView) {
                    return;
                }

                // The view is detached from any earlier parent first, because addView throws for a
                // view that still has one.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // The field holds the loading placeholder, while the local variable of the same
                // name is the ad view that is added after it.
                this.adView = new TemplateLoadingViewFactory().createLoadingViewAlt(activity.get());
                this.videoContainer.get().addView(this.adView);
                this.videoContainer.get().addView(adView);
                adView.render();
            }
        }
    }


    public void startCountDown() {
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---startCountDown------ 开始倒计时  ");
        // Clearing the handler here also drops queued inspection ticks and any force message not
        // yet handled. The label shows the skip text, two spaces, and the remaining seconds.
        handler.removeCallbacksAndMessages(null);
        skipText.get().setText(activity.get().getString(R.string.frame_ad_skip_time) + "  " + countDown);
        skipText.get().setVisibility(View.VISIBLE);
        skipText.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-onClick-188-- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceMessage(Integer.parseInt("4"));

            }
        });
        // Starting from 5, the label reads 4, 3, 2 and 1 at seconds one to four, and at second
        // five the count hits 0 and the app jumps home. While paused, each second is re-posted
        // without counting down.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isResumed) {
                    countDown--;
                    LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel---startCountDown------ 倒计时  = " + countDown);
                    if (countDown > 0) {
                        String string = activity.get().getResources().getString(R.string.frame_ad_skip_time) + "  ";
                        skipText.get().setText(string + countDown);
                        handler.postDelayed(this, 1000L);
                    } else {
                        // When the count reaches 0, isPaused suppresses the jump here, and
                        // onResume does the jump instead.
                        if (!isPaused) {
                            sendForceMessage(Integer.parseInt("34"));
                            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-run--- ");
                        }
                    }
                } else {
                    handler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    @Override
    public void adFailToView(AdParam advert) {
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-adFailToView-非广告库失败回调-");

        // A failed view restarts the inspection ticks when none is pending, so spare ads or the
        // timeout take over.
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void adCacheSuccess(AdParam advert, Object obj) {
    }

    @Override
    public void getConfigSuccess(AdConfig config, String adCode) {
        // Only the first-page and main codes start an inspection chain, and only when none is pending. Spare codes do not.
        if ((config.getAdCode().equals("pic_firstpage_ad") || config.getAdCode().equals("pic_openpagead_main")) && !handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onShowConfig(AdParam advert, String adCode) {
        // Builds an AdConfig from the AdParam fields and asks the ad library to show the ad in
        // splashContainer, passing this ViewModel for both callback parameters. A null AdParam is
        // ignored.
        if (advert == null) return;
        AdConfig config = AdConfig.create(advert.getSource(), advert.getAppId(), advert.getAdsId(), advert.getAdType(), advert.getAdCount(), advert.getAdCode(), advert.getWidth(), advert.getHeight());
        // Keeps only the first AdParam per code, so a later config for the same code does not
        // replace the one mergeAdToShow will use.
        if (adConfigMap.get(adCode) == null) {
            adConfigMap.put(adCode, advert);
        }
        LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取网络广告配置---info-" + config + "  adCode " + adCode);
        com.seldeno.adlibrary.AdManager.getInstance().showAd(config, advert, splashContainer.get(), this, this);
    }


    /*******************
     *   生命周期管理
     ****************************/

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the one-second inspection chain as soon as the ViewModel is created.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting this false freezes the countdown. Only the com.qq.e native ad also pauses its
        // video and marks isPaused.
        isResumed = false;
        if (adObject != null && adObject instanceof NativeUnifiedADData) {
            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-onPause--- ");
            final NativeUnifiedADData nativeAd = ((NativeUnifiedADData) adObject);
            // isPaused is never cleared, so after any pause of that ad type, onResume leads to the
            // home screen.
            isPaused = true;
            if (nativeAd != null) {
                nativeAd.pauseVideo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the immersive bar settings, which may have been lost while paused, then lets
        // the countdown run again.
        ImmersionBar.with(activity.get()).statusBarColor(R.color.public_black).fitsSystemWindows(true).navigationBarColor(R.color.public_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        isResumed = true;
        if (adObject != null && adObject instanceof NativeUnifiedADData) {
            LogUtils.log("CleanAd", "MainAd", "MainSplashViewModel-onResume--- ");
            final NativeUnifiedADData nativeAd = ((NativeUnifiedADData) adObject);
            if (nativeAd != null) {
                nativeAd.resumeVideo();
            }
        }
        // Returning after a pause that set isPaused leaves the splash at once instead of resuming
        // the countdown.
        if (isPaused) {
            sendForceMessage(5);
        }
    }

    @Override
    public void onInfoReady(AdConfig info) {

    }

    @Override
    public void accept(Object reason) {
    }

    @Override
    public void onDestroy() {
        // Clears ticks, countdown runnables and force messages before destruction, so none of them
        // touch views or navigate afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
