/*
 * Full-screen page that plays a reward or full-screen video ad and reports the outcome. initData
 * registers on the event bus, starts a five-tick timeout that finishes the page unless it is
 * stopped, and calls loadAd. loadAd reads the ad code and options from the Intent and either asks
 * the presenter for ad config or finishes. The presenter then drives the AdRewardView callbacks:
 * removeAdView and onStop stop the timeout, onVideoStart hides the loading animation, skip or
 * completion marks the user rewarded, and closeAd posts the result and finishes. Stopping the page
 * sets closePending, and the next onResume closes the ad half a second later.
 */
package com.garmedex.frame.app.ad.reward;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.huawei.hms.videoeditor.ui.common.RewardVideoReports;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励视频或全屏视频广告页面
 */
@Route(path = "/frame/RewardOrFullVideoAdActivity")
public class RewardOrFullVideoAdActivity extends BaseActivity<AdRewardPresenter> implements AdRewardView {

    private ViewGroup adContainer;
    View adView;
    /**
     * Set in onStop and cleared in initData and closeAd; while it is true, onResume schedules
     * closeAd 500 ms later.
     */
    private boolean closePending = false;
    /**
     * Created on the UI thread in initData; it carries the delayed view removal and the delayed
     * close, and is emptied in closeAd and onDestroy.
     */
    private Handler handler;
    String adCode = "";
    String comeFrom = "";
    String pageFunc = "";
    /**
     * Read from the Intent extras in loadAd, default true, and passed as the second argument of
     * the presenter's fetchAdConfig.
     */
    boolean requestConfig = true;
    /**
     * When false, showMessage never reveals loadingLayout.
     */
    boolean showLoadingAnim = true;
    /**
     * Set by the first of onVideoSkip or onVideoComplete; it picks the finish or fail event in
     * closeAd and keeps RewardVideoReports.d from being called a second time.
     */
    boolean rewarded = false;

    AtomicBoolean rewardTracked = new AtomicBoolean(false);
    /**
     * Subscription of the countdown from startTimeOutCount; set to null once cancelTimeOutCount
     * disposes it.
     */
    private Disposable timeOutDisposable;
    private RelativeLayout loadingLayout;
    private LottieAnimationView animationView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view exists, so both calls
        // precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister(this) call in onDestroy.
        com.jess.arms.integration.EventBusManager.getInstance().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_black)
                .statusBarDarkFont(false, 0.2f)
                .init();
        // Starts with no close pending, so the first onResume does not schedule closeAd.
        closePending = false;
        animationView = findViewById(R.id.animation_view);
        adContainer = findViewById(R.id.ttfull_video_parent);
        loadingLayout = findViewById(R.id.loading_rylt);
        handler = new Handler();
        initLottie();
        // The views and handler are looked up first because initLottie and loadAd use them, and
        // the countdown starts before loadAd so that loadAd can cancel it when it closes the page.
        startTimeOutCount();
        loadAd();
    }

    private void initLottie() {
        animationView = findViewById(R.id.animation_view);
        // The listener loads the same asset again each time the animation ends; onVideoStart
        // cancels the animation once the video plays.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LottieLoader.load(RewardOrFullVideoAdActivity.this, animationView, "loading_lottie.json");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        LottieLoader.load(this, animationView, "loading_lottie.json");
    }

    /**
     * Maps the page's source to a message code posted with tag "safebox_video_success_message".
     * The first chain checks pageFunc, then comeFrom, defaulting to 1; the second checks only
     * pageFunc and, on a match, overrides the first. Example: pageFunc
     * "vip_pop_comefrom_pagefunc_video_delete" with comeFrom "unlock_ccomefrom_calsetting" gets 4
     * from the first chain, then 9 from the second, and 9 is posted.
     */
    private void notifyVipResult() {
        int psomessage = 1;
        if ("vip_pop_comefrom_pagefunc_restore".equals(pageFunc)) {
            psomessage = 2;
        } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFunc)) {
            psomessage = 3;
        } else if ("unlock_ccomefrom_calsetting".equals(comeFrom)) {
            psomessage = 4;
        } else if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
            psomessage = 5;
        } else if ("unlock_comefraom_pic_restore".equals(comeFrom)) {
            psomessage = 6;
        } else if ("vip_pop_comefrome_changeicon".equals(comeFrom)) {
            psomessage = 7;
        }

        if ("vip_pop_comefrom_pagefunc_video_restore".equals(pageFunc)) {
            psomessage = 8;
        } else if ("vip_pop_comefrom_pagefunc_video_delete".equals(pageFunc)) {
            psomessage = 9;
        } else if ("vip_pop_comefrome_video_save_video".equals(pageFunc)) {
            psomessage = 10;
        } else if ("vip_pop_comefrome_video_text_copy".equals(pageFunc)) {
            psomessage = 11;
        }

        com.jess.arms.integration.EventBusManager.getInstance().post(new MessageEvent(psomessage), "safebox_video_success_message");
    }

    @SuppressLint("AutoDispose")
    private void startTimeOutCount() {
        // intervalRange(0, 5, 0, 1, SECONDS) emits 0 to 4, the first at once and then one per
        // second, so the log counts 5 down to 1. Completion follows the last tick, about four
        // seconds in, and finishes the activity unless cancelTimeOutCount disposed the
        // subscription first.
        timeOutDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.i("MainAd", "startTimeOutCount: " + (5 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        finish();
                    }
                }).subscribe();

    }

    /**
     * Can be called any number of times: it disposes a live subscription and drops the reference,
     * and does nothing otherwise.
     */
    private void cancelTimeOutCount() {
        if (timeOutDisposable != null && !timeOutDisposable.isDisposed()) {
            timeOutDisposable.dispose();
            timeOutDisposable = null;
        }
    }

    private void loadAd() {
        if (getIntent() != null) {
            // A missing string extra comes back as null, which the empty check below treats like
            // an empty code.
            adCode = getIntent().getStringExtra("key_for_full_code");
            comeFrom = getIntent().getStringExtra(PrefKeys.TO_TYPE);
            pageFunc = getIntent().getStringExtra("pageFromFunc");
            LogUtils.i("MainAd", "PicRewadOrFullVideoAdActivity useWhichCode2FetchAd adCodeExtra " + adCode);

            // Both flags keep their default of true when the extras bundle or the key is absent.
            if (getIntent().getExtras() != null) {
                requestConfig = getIntent().getExtras().getBoolean("reward_video_requestConfig", true);
                showLoadingAnim = getIntent().getExtras().getBoolean("reward_video_showLoadingAnim", true);
            }
        }

        // A null or empty ad code ends the page before any request is made.
        if (TextUtils.isEmpty(adCode)) {
            finish();
            return;
        }

        AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adCode, false);
        // With cached config that has data, isExpired(adCode) decides: true leads to a fresh
        // fetch, false cancels the countdown and closes the page. With no cached data, the config
        // is always fetched.
        if (null != adControllerInfo && null != adControllerInfo.getData()) {
            boolean configValid = AdConfigCache.getInstance().isExpired(adCode);
            if (configValid) {
                mPresenter.fetchAdConfig(adCode, requestConfig);
            } else {
                cancelTimeOutCount();
                finish();
            }
        } else {
            mPresenter.fetchAdConfig(adCode, requestConfig);
        }
    }


    @Override
    public void reportAdShown() {
        // onVideoStart makes the identical call with the same source page.
        RewardVideoReports.a(RewardVideoReports.b, comeFrom);
    }

    @Override
    public void removeAdView() {
        LogUtils.i("MainAd", "showVideoAd:  stopTimeOutCount");
        // The countdown stops as soon as the ad view is to be removed, so the timeout can no
        // longer finish the page.
        cancelTimeOutCount();
        // The container is emptied 200 ms later on the handler; closeAd and onDestroy remove this
        // runnable if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.clearAnimation();
                }

                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.setBackgroundColor(Color.BLACK);
                }
            }
        }, 200);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // 禁用转场动画，实现闪开
        overridePendingTransition(0, 0);
        return R.layout.frame_activity_ad_reward;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAdRewardComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        AdRewardView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        AdRewardView.super.hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Only "ad_success_notice" has an effect: it is logged and, if showLoadingAnim is true,
        // the loading layout is shown; every other message is ignored.
        if (!TextUtils.isEmpty(message) && "ad_success_notice".equals(message)) {
            LogUtils.i("MainAd", "AD_REQUEST_SUCCESS:  " + message);
            if (showLoadingAnim) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAdFailed() {
        // 广告加载失败
        RewardVideoReports.a(RewardVideoReports.c, comeFrom);
        // A load failure ends the page at once, without the result event and message that closeAd
        // posts.
        finish();
    }

    @Override
    public void onVideoError() {
        // Unlike onAdFailed, a playback error leaves the page open.
        RewardVideoReports.a(RewardVideoReports.c, comeFrom);
    }

    @Override
    public void onVideoSkip() {
        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onVideoSkip ---- 202 -isReward- " + rewarded + " comeFrom " + comeFrom);
        // Skip and completion share the rewarded flag, so whichever comes first records the reward
        // and the other only logs.
        if (!rewarded) {
            rewarded = true;
            // 观看了激励广告
            RewardVideoReports.d(comeFrom, pageFunc);
        }
    }

    @Override
    public void onVideoComplete() {

        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onVideoComplete -解锁成功--- 202 -isReward- " + rewarded);
        if (!rewarded) {
            rewarded = true;
            // 观看了激励广告
            RewardVideoReports.d(comeFrom, pageFunc);
        }
    }

    @Override
    public void closeAd() {
        // Clearing closePending first stops a pending onResume runnable, which rechecks the flag,
        // from calling closeAd again; emptying the handler also drops it and any pending view
        // removal.
        closePending = false;
        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onVideoAdClose ---- 202 -- " );
        handler.removeCallbacksAndMessages(null);
        AdRewardEvent adRewardEvent;
        // rewarded selects the event name: "finish" once skip or completion has been seen, "fail"
        // otherwise; notifyVipResult runs in both cases.
        if (rewarded) {
            adRewardEvent = new AdRewardEvent("ad_rewad_video_finish", new Intent());
        } else {
            adRewardEvent = new AdRewardEvent("ad_rewad_video_fail", new Intent());
        }
        adRewardEvent.setComeFrom(comeFrom);
        com.jess.arms.integration.EventBusManager.getInstance().post(adRewardEvent);
        notifyVipResult();
        // 禁用转场动画，实现闪开 叠加效果
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onVideoStart() {
        RewardVideoReports.a(RewardVideoReports.b, comeFrom);
        // The loading layout and its looping animation are no longer needed once the video has
        // started.
        loadingLayout.setVisibility(View.GONE);
        animationView.cancelAnimation();

    }

    @Override
    protected void onDestroy() {
        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onDestroy ---- 147 -- ");
        // Drops any delayed view removal or close so that no runnable touches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.clearAnimation();
        }
        com.jess.arms.integration.EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only clears the ad view's animation; the key still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adView != null) {
                adView.clearAnimation();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is told of every resume, before the close check runs.
        mPresenter.onActivityResumed();
        // closePending is true only after onStop, so returning to a stopped page closes the ad
        // after 500 ms; the runnable rechecks the flag because closeAd may have run in the
        // meantime.
        if (closePending) {
            if (isFinishing()) {
                return;
            }
            //在onResume中延迟0.5秒关闭广告
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closePending) {
                        closeAd();
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //在onStop中设置关闭广告的标记
        closePending = true;
        if (adView != null) {
            adView.clearAnimation();
        }
        cancelTimeOutCount();
    }


}
