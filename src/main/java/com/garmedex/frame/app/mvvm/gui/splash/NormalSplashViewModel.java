/*
 * Runs the normal splash: a handler tick chain, ad callbacks and a countdown, all ending in one
 * jump home. onCreate starts the ticks, and getConfigSuccess or adFailToView restart them when
 * none is pending. onShowConfig keeps each code's first config and asks the ad library to show
 * into rootLayout. adCacheSuccess hands the first non-backup ad to showPageByState, which chooses
 * template or self-rendered display. Both displays start the countdown, and that cancels the
 * ticks. Every exit, whether timeout, skip, dislike, countdown end or return from the ad, posts
 * message 3, which clears the handler and opens the home screen. The view fields and activity must
 * be set before any of this runs.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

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
import androidx.databinding.ObservableField;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.SplashHandler;
import com.garmedex.armscomponent.commonsdk.hiscommon.utils.DeviceUtils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ad.AdManager;
import com.garmedex.frame.app.ad.AdSplashListener;
import com.garmedex.frame.app.ad.templastAdView.TemplateLoadingViewFactory;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.listener.AdConfigListener;
import com.seldeno.adlibrary.view.AdDislikeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The normal splash screen's logic. While it waits for its ad, a handler ticks once a second
 * (message 2): from the 6th tick the backup ad is shown if one was loaded, else the screen jumps
 * home; from the 9th tick it jumps home in any case (message 3). An ad that shows stops the ticks
 * and starts a five-second skip countdown, which also ends in the jump home.
 */
public class NormalSplashViewModel extends BaseViewModel implements AdConfigListener, AdSplashListener, AdLoadCallback {

    /**
     * Config codes compared in getConfigSuccess and adCacheSuccess; MAIN_CODE and PROTOCOL_CODE
     * start the ticks, and BACKUP_CODE is held back for stage 2.
     */
    private static final String MAIN_CODE = "open_normal_kp";
    private static final String BACKUP_CODE = "open_normal_kp_backup1";
    private static final String PROTOCOL_CODE = "open_protocol_kp";

    /** the splash container */
    public ObservableField<ViewGroup> rootLayout = new ObservableField<>();
    /** the video container */
    public ObservableField<ViewGroup> cleanRecommendTtVideoFrly = new ObservableField<>();
    /** the ad picture */
    public ObservableField<RCImageView> ivAdPic = new ObservableField<>();
    /** the shimmer around the action button */
    public ObservableField<RCShimmerLayout> slAnim = new ObservableField<>();
    /**
     * Gets its height set and a video bound in showPageAd when the ad is a video.
     */
    public ObservableField<MediaView> gdtMediaView = new ObservableField<>();
    /** skip */
    public ObservableField<TextView> tvSkip = new ObservableField<>();
    /** action button text */
    public ObservableField<TextView> tvAdBtn = new ObservableField<>();
    /** ad title */
    public ObservableField<TextView> tvAdTitle = new ObservableField<>();
    /** ad description */
    public ObservableField<TextView> tvAdDesc = new ObservableField<>();
    /** the app's logo row under an ad */
    public ObservableField<LinearLayout> splashIconLlyt = new ObservableField<>();
    /** the status bar space */
    public ObservableField<View> vTongZhiLan = new ObservableField<>();
    /** the ad source's logo */
    public ObservableField<ImageView> ivAdLogo = new ObservableField<>();
    /**
     * Made visible and used as the click container for self-rendered ads.
     */
    public ObservableField<NativeAdContainer> nativeAdContainer = new ObservableField<>();
    /** the app's own splash picture, shown until an ad replaces it */
    public ObservableField<RelativeLayout> picture = new ObservableField<>();
    /** the ad label row */
    public ObservableField<LinearLayout> headLayout = new ObservableField<>();
    /**
     * Used for strings, image loading, ad binding and the dislike dialog; every show path calls
     * get() on it without a check, so it must be set first.
     */
    public ObservableField<Activity> activity = new ObservableField<>();
    /** 1: started from the launcher icon, 2: from the consent page */
    public ObservableField<Integer> entranceType = new ObservableField<>();

    /** The first config received per ad code; the backup ad is shown with its config. */
    private final ConcurrentHashMap<String, AdParam> adConfigMap = new ConcurrentHashMap<>();
    /**
     * The wait stage from 0 to 3, raised by updateInspectionProgress and read by handleMessage and
     * mergeAdToShow.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0);
    /**
     * The number of message-2 ticks handled so far; nothing in this class resets it.
     */
    private volatile int checkAdTime = 0;
    /**
     * The ad now shown; it stays null until a show method runs, and adCacheSuccess uses it to keep
     * a later ad off the screen.
     */
    private Object adObject;
    /**
     * Gates the countdown: while false, the runnable reposts itself without counting.
     */
    private boolean isResumed = false;
    /**
     * Set only in onPause, and only while a NativeUnifiedADData ad is shown; it then stops the
     * countdown's own jump and makes onResume jump instead.
     */
    private boolean isPaused = false;
    /**
     * Seconds left on the skip text; showPageAd resets it to 5, while a template ad uses its
     * current value.
     */
    private int countDown = 5;

    /**
     * Carries the ticks (message 2), the jump (message 3) and the countdown runnable, so clearing
     * it stops all three.
     */
    private final SplashHandler handler = new SplashHandler(null, this::handleMessage);

    public NormalSplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs on the handler's thread, and both message kinds pass through here.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // onCreate posts the first tick at once, so tick n arrives about n-1 seconds
                // later: tick 6 near 5 s and tick 9 near 8 s.
                checkAdTime++;
                updateInspectionProgress();
                if (inspectionProgress.get() >= 3) {
                    // At stage 3 the chain is not re-armed and the jump is queued.
                    sendForceMessage(20);
                } else {
                    // The next tick is armed before mergeAdToShow; when the backup then shows,
                    // startCountDown removes this pending tick, and with the reverse order the
                    // tick would be re-armed after the ad appeared.
                    handler.sendEmptyMessageDelayed(2, 1000L);
                }
                mergeAdToShow();
                break;
            case 3:
                // Removes any other queued jump, tick or countdown runnable, so a burst of exit
                // requests opens the home screen once.
                handler.removeCallbacksAndMessages(null);
                jumpToHome();
                break;
            default:
                break;
        }
    }

    /**
     * Stage 1 from the 3rd tick, 2 from the 6th, 3 from the 9th; it only rises.
     */
    private void updateInspectionProgress() {
        // Worked ticks: at tick 3 the stage becomes 1, at tick 6 it becomes 2, at tick 9
        // (checkAdTime 9 > 8) it becomes 3; the checks on the current value keep a stage from
        // going back down.
        if (checkAdTime > 8) {
            inspectionProgress.set(3);
        } else if (checkAdTime >= 6 && inspectionProgress.get() < 2) {
            inspectionProgress.set(2);
        } else if (checkAdTime >= 3 && inspectionProgress.get() < 1) {
            inspectionProgress.set(1);
        }
        LogUtils.log("CleanAd", "MainAd", "NormalSplashViewModel progress " + inspectionProgress + " tick " + checkAdTime);
    }

    /**
     * At stage 2 the loaded backup ad is shown; without one the screen jumps home.
     */
    private synchronized void mergeAdToShow() {
        // This runs on ticks 6 to 8, the only ticks at stage 2.
        if (inspectionProgress.get() == 2) {
            // Looks up an already loaded backup result in the ad library rather than starting a
            // new request.
            AdLoadResult backup = com.seldeno.adlibrary.AdManager.getInstance().getAdResult(4, BACKUP_CODE, false, false);
            if (backup != null && backup.getAdObject() != null) {
                // When no backup config was recorded, showPageByState returns without showing, the
                // ticks go on, and the next stage-2 tick tries again.
                showPageByState(backup.getAdObject(), adConfigMap.get(BACKUP_CODE));
            } else {
                // With no loaded backup the jump is queued at once, without waiting for tick 9.
                sendForceMessage(37);
            }
        }
    }

    /**
     * The tag only marks the exit in the log; the jump is queued as message 3 rather than called
     * directly, so it runs after the current callback returns.
     */
    private void sendForceMessage(int tag) {
        LogUtils.log("CleanAd", "MainAd", "NormalSplashViewModel jump home, tag " + tag);
        handler.sendEmptyMessage(3);
    }

    /**
     * Asks the server for adCode's config; the ad is then requested in onShowConfig.
     */
    public void loadAd(String adCode) {
        // Passes this view model as the config listener; the current activity must already be set.
        AdManager.getInstance().loadAd(activity.get(), adCode, this);
    }

    public void jumpToHome() {
        Bundle bundle = new Bundle();
        // Marks the home screen's entrance with jump value 1 in a serializable extra.
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(1));
        startActivity(FrameHomeActivity.class, bundle);
        // Finishes the splash so back does not return to it.
        finish();
    }

    private void showPageByState(Object ad, AdParam param) {
        // No config means nothing is shown and no jump is queued; the ticks, if running, decide
        // what happens next.
        if (param == null) {
            return;
        }
        // Template ads bring their own view, while self-rendered ads have their parts placed in
        // this screen's views; any other object ends the splash.
        if (ad instanceof TTNativeExpressAd || ad instanceof NativeExpressADView) {
            splashIconLlyt.get().setVisibility(View.VISIBLE);
            showTemplateAd(ad, param);
        } else if (ad instanceof NativeUnifiedADData || ad instanceof TTNativeAd) {
            splashIconLlyt.get().setVisibility(View.VISIBLE);
            showPageAd(ad, param);
        } else {
            sendForceMessage(34);
        }
    }

    private void setImmersionBar() {
        // On devices without immersion support the bar and the spacer are left as they are.
        if (DeviceUtils.supportImmersionBar()) {
            ImmersionBar.with(activity.get()).statusBarColor(R.color.public_black).fitsSystemWindows(true)
                    .navigationBarColor(R.color.public_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            ViewGroup.LayoutParams params = vTongZhiLan.get().getLayoutParams();
            // Sizes the spacer to the status bar height, so the layout below it keeps clear of the
            // bar.
            params.height = ImmersionBar.getStatusBarHeight(activity.get());
            vTongZhiLan.get().setLayoutParams(params);
        }
    }

    /**
     * A template ad: its own view goes into the video container over a loading view.
     */
    private void showTemplateAd(Object ad, AdParam param) {
        // Recording the ad first makes adCacheSuccess ignore later ads and lets onPause and
        // onResume see it.
        adObject = ad;
        setImmersionBar();
        // Starting the countdown also removes the pending tick, so the timeout no longer applies
        // once an ad shows.
        startCountDown();
        cleanRecommendTtVideoFrly.get().setVisibility(View.VISIBLE);
        if (ad instanceof TTNativeExpressAd) {
            TTNativeExpressAd templateAd = (TTNativeExpressAd) ad;
            if (templateAd.getExpressAdView() != null) {
                // The loading view is added first, so the ad view, added second, draws above it in
                // the FrameLayout.
                cleanRecommendTtVideoFrly.get().addView(new TemplateLoadingViewFactory().createLoadingView(activity.get()));
                cleanRecommendTtVideoFrly.get().addView(templateAd.getExpressAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            // The dislike dialog is attached only when the ad offers reasons to pick.
            List<FilterWord> words = templateAd.getDislikeInfo().getFilterWords();
            if (words != null && !words.isEmpty()) {
                AdDislikeDialog dialog = new AdDislikeDialog(activity.get(), words);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // any reason closes the splash
                dialog.setOnDislikeItemClickListener(word -> sendForceMessage(31));
                templateAd.setDislikeDialog(dialog);
            }
            templateAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            });
            // The express view was added before render, so it shows as soon as rendering
            // completes.
            templateAd.render();
        } else {
            NativeExpressADView adView = (NativeExpressADView) ad;
            // A view can have only one parent, and addView would throw if it were still attached
            // elsewhere, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            cleanRecommendTtVideoFrly.get().addView(new TemplateLoadingViewFactory().createLoadingViewAlt(activity.get()));
            cleanRecommendTtVideoFrly.get().addView(adView);
            adView.render();
        }
    }

    /**
     * A self-rendered ad: its picture (or video), title, text and action in the app's views.
     */
    private void showPageAd(Object ad, AdParam param) {
        // Records a show event for every self-rendered ad.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        adObject = ad;
        setImmersionBar();
        // Resets the countdown to 5 so each self-rendered ad gets the full five seconds.
        countDown = 5;
        nativeAdContainer.get().setVisibility(View.VISIBLE);
        // Hides the app's own splash picture once the ad's views take over.
        picture.get().setVisibility(View.GONE);
        // Stops the tick chain before the ad is laid out; startCountDown clears the handler again
        // later.
        handler.removeCallbacksAndMessages(null);
        String title = "";
        String desc = "";
        String picUrl = "";
        List<View> clickableViews = new ArrayList<>();
        // Taps on the picture or the shimmer button count as ad clicks in both ad branches.
        clickableViews.add(ivAdPic.get());
        clickableViews.add(slAnim.get());
        if (ad instanceof NativeUnifiedADData) {
            NativeUnifiedADData nativeAd = (NativeUnifiedADData) ad;
            ivAdLogo.get().setImageResource(R.drawable.gdt);
            // When the title is empty, the description is shown as the title as well.
            title = !TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getTitle() : nativeAd.getDesc();
            desc = nativeAd.getDesc();
            tvAdBtn.get().setText(nativeAd.isAppAd() ? (nativeAd.getAppStatus() == 1 ? "点击打开" : "点击下载") : "点击查看");
            // When the ad has no main image, its icon is used as the picture.
            picUrl = !TextUtils.isEmpty(nativeAd.getImgUrl()) ? nativeAd.getImgUrl() : nativeAd.getIconUrl();
            // A 0-by-0 layout is passed for the ad library's own overlay in the container.
            nativeAd.bindAdToView(activity.get(), nativeAdContainer.get(), new FrameLayout.LayoutParams(0, 0), clickableViews);
            nativeAd.setNativeAdEventListener(new NativeADEventListener() {
            });
            if (nativeAd.getAdPatternType() == 2) {
                // a video ad plays in the media view, at the ad's aspect over the screen width
                ViewGroup.LayoutParams params = gdtMediaView.get().getLayoutParams();
                // Height is screen width times picture height over width; the 1.0f forces float
                // division, because int division would give 0. With a 1080 px wide screen and a
                // 1280x720 picture this is 1080 * 0.5625 = 607.5, stored as 607.
                params.height = (int) (ivAdPic.get().getResources().getDisplayMetrics().widthPixels
                        * (nativeAd.getPictureHeight() / (nativeAd.getPictureWidth() * 1.0f)));
                gdtMediaView.get().setLayoutParams(params);
                gdtMediaView.get().setVisibility(View.VISIBLE);
                ivAdPic.get().setVisibility(View.GONE);
                nativeAd.bindMediaView(gdtMediaView.get(), new VideoOption.Builder().setAutoPlayPolicy(1).setNeedCoverImage(false).build(),
                        new NativeADMediaListener() {
                        });
            } else {
                loadAdImage(picUrl);
            }
        } else {
            TTNativeAd nativeAd = (TTNativeAd) ad;
            ivAdLogo.get().setImageResource(R.drawable.toutiao);
            title = !TextUtils.isEmpty(nativeAd.getTitle()) ? nativeAd.getTitle() : nativeAd.getDescription();
            desc = nativeAd.getDescription();
            tvAdBtn.get().setText(nativeAd.getInteractionType() == 4 ? "点击下载" : "点击查看");
            // Takes the first image in the list, or the icon's URL when the list is empty.
            picUrl = nativeAd.getImageList().isEmpty() ? nativeAd.getIcon().getImageUrl() : nativeAd.getImageList().get(0).getImageUrl();
            // In this mode, when the ad supplies its own view, that view replaces whatever the
            // video container held and the picture stays hidden.
            if (nativeAd.getImageMode() == 5 && nativeAd.getAdView() != null) {
                ivAdPic.get().setVisibility(View.GONE);
                cleanRecommendTtVideoFrly.get().setVisibility(View.VISIBLE);
                cleanRecommendTtVideoFrly.get().removeAllViews();
                cleanRecommendTtVideoFrly.get().addView(nativeAd.getAdView());
            } else {
                loadAdImage(picUrl);
            }
            // The same list is passed as the click views and the creative views.
            nativeAd.registerViewForInteraction(nativeAdContainer.get(), clickableViews, clickableViews, new TTNativeAd.AdInteractionListener() {
            });
        }
        // The countdown starts only after the ad is bound, and the title and description are
        // filled after it.
        startCountDown();
        tvAdTitle.get().setText(title);
        tvAdDesc.get().setText(desc);
    }

    private void loadAdImage(String picUrl) {
        ivAdPic.get().setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayNormal(activity.get(), ivAdPic.get(), picUrl,
                com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder);
    }

    /**
     * The skip text counts down from 5 while the screen is shown; at 0, or on a tap, the screen
     * jumps home.
     */
    public void startCountDown() {
        // Clears the ticks and any earlier countdown runnable, so one runnable counts at a time
        // and the timeout cannot fire during the countdown.
        handler.removeCallbacksAndMessages(null);
        TextView skip = tvSkip.get();
        skip.setText(activity.get().getString(R.string.frame_ad_skip_time) + "  " + countDown);
        skip.setVisibility(View.VISIBLE);
        // A tap on skip records an event and queues the jump.
        skip.setOnClickListener(v -> {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
            sendForceMessage(4);
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While the screen is not resumed, the runnable rechecks every second without
                // counting, so time spent away does not use up the countdown.
                if (!isResumed) {
                    handler.postDelayed(this, 1000L);
                    return;
                }
                countDown--;
                // Worked trace from 5: the text reads 5, then 4, 3, 2 and 1 at one-second steps,
                // and on the fifth resumed run countDown reaches 0 and the jump is queued.
                if (countDown > 0) {
                    skip.setText(activity.get().getString(R.string.frame_ad_skip_time) + "  " + countDown);
                    handler.postDelayed(this, 1000L);
                } else if (!isPaused) {
                    sendForceMessage(34);
                }
            }
        }, 1000L);
    }

    @Override
    public void getConfigSuccess(AdConfig config, String adCode) {
        // the main and consent-page codes start the tick chain unless it is already running
        if ((MAIN_CODE.equals(config.getAdCode()) || PROTOCOL_CODE.equals(config.getAdCode())) && !handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onShowConfig(AdParam param, String adCode) {
        // Keeps the first config for each code, so a repeated config for that code does not
        // replace the one mergeAdToShow reads.
        adConfigMap.putIfAbsent(adCode, param);
        AdConfig config = AdConfig.create(param.getSource(), param.getAppId(), param.getAdsId(), param.getAdType(),
                param.getAdCount(), param.getAdCode(), param.getWidth(), param.getHeight());
        // The ad is shown into rootLayout, and this view model receives the library's show and
        // load callbacks.
        com.seldeno.adlibrary.AdManager.getInstance().showAd(config, param, rootLayout.get(), this, this);
    }

    @Override
    public void accept(Object reason) {
        // Only logs the reason; the ticks, if running, still lead to the backup ad or the timeout.
        LogUtils.log("CleanAd", "MainAd", "NormalSplashViewModel no ad: " + reason);
    }

    @Override
    public void onInfoReady(AdConfig config) {
    }

    @Override
    public void adCacheSuccess(AdParam param, Object ad) {
        // the main ad (or the consent-page one) shows at once; the backup waits for stage 2
        if (!BACKUP_CODE.equals(param.getAdCode()) && adObject == null) {
            // The adObject check lets only the first ad through, so a second main ad cannot
            // replace one already shown.
            showPageByState(ad, param);
        }
    }

    @Override
    public void adFailToView(AdParam param) {
        // the ticks go on (restarted when none is pending), so the backup ad or the timeout takes over
        if (!handler.hasMessages(2)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the tick chain at once, so the timeout runs even if no config or ad callback ever
        // arrives.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets a waiting countdown runnable start counting again.
        isResumed = true;
        if (adObject instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adObject).resumeVideo();
        }
        // back from an ad's page: the splash is done
        if (isPaused) {
            // Queues the jump even when the countdown has not reached 0.
            sendForceMessage(5);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (adObject instanceof NativeUnifiedADData) {
            // isPaused is set only for this ad type, so the other ad types never take the
            // jump-on-resume path.
            isPaused = true;
            ((NativeUnifiedADData) adObject).pauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops ticks, queued jumps and the countdown, so none of them runs after the view model
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
