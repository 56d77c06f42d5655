/*
 * Every path ends in showVideo, which checks the config and the count, records the config, reports
 * the request and starts a Pangle load. The load callback reports the response, wires the video's
 * listener to the view and passes the show step to show. show runs that step now, or parks it in
 * pendingShow until onActivityResumed. Failures from any stage go through fail or onAdFailed.
 */
package com.garmedex.frame.app.ad.reward;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.jess.arms.mvp.BasePresenter;
import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.ToutiaoFullScreenAdRequest;
import com.seldeno.adlibrary.ToutiaoRewardAdRequest;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Finds the ad config of the reward page's ad code (kept, or from the server with the kept one as
 * fallback), asks the ad SDK it names for the reward video (or, for advert type 5, a full-screen
 * video), shows it, and tells the page each step: loaded, shown, watched, skipped, closed; or that
 * there is none.
 */
public class AdRewardPresenter extends BasePresenter<AdRewardModelContract, AdRewardView> {
    /** advertType of a full-screen video. */
    private static final int ADVERT_TYPE_FULL_VIDEO = 5;

    /**
     * The injected handler that the config request's subscriber reports errors to, before the
     * cached fallback is tried.
     */
    @Inject
    RxErrorHandler errorHandler;

    /** The configs of the videos this page asked for. */
    @Inject
    List<AdControllerInfo> adInfoList;

    /** A video loaded while the page was not in front, shown when it is back. */
    private Runnable pendingShow;

    /**
     * The model supplies the config request and the view receives every outcome; both come from
     * injection.
     */
    @Inject
    public AdRewardPresenter(AdRewardModelContract model, AdRewardView rootView) {
        super(model, rootView);
    }

    /**
     * With requestConfig false, only the kept config of adCode is used; with true, the server is
     * asked and, when it cannot answer or has none, the kept one (even a stale one) is used.
     */
    public void fetchAdConfig(final String adCode, boolean requestConfig) {
        // Without a request, the cache lookup runs with false, the opposite flag to the fallback
        // below, and goes straight to showVideo, which handles a null result.
        if (!requestConfig) {
            showVideo(AdConfigCache.getInstance().getAdControllerInfo(adCode, false), adCode);
            return;
        }
        mModel.fetchAdConfig(adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(errorHandler) {
                    @Override
                    public void onNext(AdControllerInfo adControllerInfo) {
                        // A usable answer needs a non-null body, code 200 and data; only then is
                        // it cached before it is shown.
                        if (adControllerInfo != null && adControllerInfo.getCode() == 200 && adControllerInfo.getData() != null) {
                            AdConfigCache.getInstance().put(adCode, adControllerInfo);
                            showVideo(adControllerInfo, adCode);
                        } else {
                            // Example: code 500, or 200 with no data, falls back to the cache with
                            // true; if nothing is kept there, showVideo reports a failure.
                            showVideo(AdConfigCache.getInstance().getAdControllerInfo(adCode, true), adCode);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super lets the injected handler see the error first; the
                        // fallback below still runs after it.
                        super.onError(t);
                        showVideo(AdConfigCache.getInstance().getAdControllerInfo(adCode, true), adCode);
                    }
                });
    }

    /**
     * The page is in front again: a video that loaded meanwhile is shown now.
     */
    public void onActivityResumed() {
        // pendingShow is cleared before running, so a later resume cannot show the same video
        // twice.
        if (pendingShow != null) {
            Runnable show = pendingShow;
            pendingShow = null;
            show.run();
        }
    }

    private void showVideo(AdControllerInfo info, String adCode) {
        // The view is gone, so there is no one to tell; nothing is reported or recorded.
        if (mRootView == null) {
            return;
        }
        if (info == null || info.getData() == null) {
            LogUtils.e("MainAd", "激励视频广告无配置！ " + adCode);
            mRootView.onAdFailed();
            return;
        }
        if (!AdConfigCache.getInstance().isExpired(adCode)) {
            LogUtils.e("MainAd", "激励视频 超过显示次数限制！ " + adCode);
            mRootView.onAdFailed();
            return;
        }
        AdControllerInfo.DetailBean data = info.getData();
        // Every attempt that gets past the checks is added, including attempts that later fail to
        // load.
        adInfoList.add(info);
        // The config carries the advert source, ids, count, type and request limit from the server
        // data, plus adCode, and is reused for every report of this attempt.
        AdConfig config = AdConfig.create(data.getAdvertSource(), 4, data.getId(), data.getAppId(), data.getAdvertId(), adCode,
                data.getAdvertNumber(), data.getAdvertType(), data.getRequestLimitNum());
        // The request is reported before any load, so each attempt yields a request report
        // followed by a response report from loaded or fail.
        AdReportUtils.getInstance().reportAdRequest(config);
        // Three branches: a source other than Pangle fails at once, type 5 loads a full-screen
        // video, and any other type loads a reward video.
        if (data.getAdvertSource() != AdManager.SOURCE_PANGLE) {
            // the library asks only Pangle for videos
            fail(config, "no video ad for source " + data.getAdvertSource());
        } else if (data.getAdvertType() == ADVERT_TYPE_FULL_VIDEO) {
            new ToutiaoFullScreenAdRequest(config, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The SDK code and message are joined into the reported error; for example,
                    // code 20001 with message m gives "20001_m".
                    fail(config, code + "_" + message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Reported as loaded before the listener is set and the show step is queued.
                    loaded(config);
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // A full-screen video calls reportAdShown on the view, where a reward
                            // video calls onVideoStart.
                            mRootView.reportAdShown();
                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                        }

                        @Override
                        public void onAdClose() {
                            mRootView.closeAd();
                        }

                        @Override
                        public void onVideoComplete() {
                            mRootView.onVideoComplete();
                        }

                        @Override
                        public void onSkippedVideo() {
                            mRootView.onVideoSkip();
                        }
                    });
                    // show wraps this step so that the page's ad view is removed first;
                    // mRootView.getActivity() is read when the step finally runs, not now.
                    show(() -> ad.showFullScreenVideoAd(mRootView.getActivity()));
                }
            }).d();
        } else {
            new ToutiaoRewardAdRequest(config, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    fail(config, code + "_" + message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // Same order as the full-screen branch: report, then listener, then show.
                    loaded(config);
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            mRootView.onVideoStart();
                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                        }

                        @Override
                        public void onAdClose() {
                            mRootView.closeAd();
                        }

                        @Override
                        public void onVideoComplete() {
                            mRootView.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            mRootView.onVideoError();
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            // Reward verification is only logged; the page learns of completion
                            // through onVideoComplete instead.
                            LogUtils.i("MainAd", "reward verify " + rewardVerify + " " + rewardAmount + " " + rewardName);
                        }

                        @Override
                        public void onSkippedVideo() {
                            mRootView.onVideoSkip();
                        }
                    });
                    show(() -> ad.showRewardVideoAd(mRootView.getActivity()));
                }
            }).d();
        }
    }

    /**
     * Reports a successful response with status 1 and no error, then asks the view to show its
     * success notice.
     */
    private void loaded(AdConfig config) {
        AdReportUtils.getInstance().reportAdResponse(config, 1, null);
        if (mRootView != null) {
            mRootView.showMessage("ad_success_notice");
        }
    }

    /**
     * Logs, reports the response with status 0 and the error text, then tells the view it failed,
     * unless the view is gone.
     */
    private void fail(AdConfig config, String error) {
        LogUtils.e("MainAd", "激励视频广告请求失败: " + config.getAdCode() + " " + error);
        AdReportUtils.getInstance().reportAdResponse(config, 0, error);
        if (mRootView != null) {
            mRootView.onAdFailed();
        }
    }

    /**
     * Shows the video now when the page is in front, else when it is back (onActivityResumed).
     */
    private void show(Runnable showVideo) {
        if (mRootView == null) {
            return;
        }
        // The page's ad view is removed right before the video shows, whether that is now or after
        // a resume.
        Runnable show = () -> {
            mRootView.removeAdView();
            showVideo.run();
        };
        Activity activity = mRootView.getActivity();
        // An activity that is null or is not a LifecycleOwner never counts as resumed here, so its
        // video waits for onActivityResumed.
        if (activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            show.run();
        } else {
            // Only one video is parked: a second load before resume replaces the first.
            pendingShow = show;
        }
    }
}
