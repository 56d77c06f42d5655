/*
 * Shows one ad page that is reached through an ARouter path. initData reads the ad code and a
 * requestConfig flag from the Intent and starts a timer that closes the page. Based on
 * AdConfigCache, it then either asks InsertPagePresenter for configuration or finishes at once.
 * The presenter answers through showConfigInfo or failToFetchConfigInfo. showConfigInfo hands a
 * built AdConfig and the pageLayout container to AdManager.showAd, and failToFetchConfigInfo
 * closes the page. The mTimeOutDisposable timer is cancelled on either answer and in onStop, so it
 * finishes the page only when no answer arrives first.
 */
package com.garmedex.frame.app.ad.insert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.AdShowListener;
import com.huawei.hms.videoeditor.ui.common.AdRequestListener;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/frame/InsertPageActivity")
public class InsertPageActivity extends BaseActivity<InsertPagePresenter> implements InsertPageView {


    /**
     * Ad code taken from the extra "key_for_insert_code". It is the AdConfigCache key, the code
     * passed to the presenter, and part of every log line.
     */
    String adCodeExtra;
    TTNativeExpressAd expressAd;
    private RelativeLayout pageLayout;
    private FrameLayout videoFrame;
    private TextView adButton, adTitle, adDesc;
    private ImageView adLogo, adPic;
    private NativeAdContainer nativeAdContainer;
    private RCShimmerLayout shimmerLayout;
    private MediaView mediaView;
    private LinearLayout headLayout, centerLayout;
    /**
     * Starts as true and is replaced by the "insert_ad_requestconfig" extra when the Intent has
     * extras. False makes the presenter read only cached configuration.
     */
    boolean requestConfig = true;

    /**
     * Each caller passes a short label for its path, so the log shows which branch closed the
     * page.
     */
    private void finishWithReason(String fromSide) {
        Logger.d("MainAd", "MainAd", " InsertPageActivity sendForce fromSide: " + fromSide + " adCodeExtra " + adCodeExtra);
        finish();
    }


    /**
     * 超时取消定时器
     */
    private Disposable mTimeOutDisposable;


    /**
     * intervalRange(0, 5, 0, 1, SECONDS) emits 0 at once and then one value per second up to 4.
     * The log therefore counts down 5, 4, 3, 2, 1, and doOnComplete finishes the activity right
     * after the value 4 unless cancelTimeoutCount disposes it first.
     */
    @SuppressLint("AutoDispose")
    private void startTimeoutCount() {
        mTimeOutDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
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
                })
                .subscribe();
    }

    /**
     * 关闭超时销毁
     */
    private void cancelTimeoutCount() {
        // Nulling the field after disposing makes repeat calls no-ops; both presenter callbacks,
        // onStop and the cached branch of initData may all call this.
        if (null != mTimeOutDisposable && !mTimeOutDisposable.isDisposed()) {
            mTimeOutDisposable.dispose();
            mTimeOutDisposable = null;
        }
    }


    /**
     * The timer is cancelled before finishing so it cannot call finish a second time.
     */
    @Override
    public void failToFetchConfigInfo(String adCode) {
        cancelTimeoutCount();
        finishWithReason("failToFetchConfigInfo");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            adCodeExtra = getIntent().getStringExtra("key_for_insert_code");
            LogUtils.i("MainAd", "InsertPageActivity initData adCodeExtra " + adCodeExtra);
            if (getIntent().getExtras() != null) {
                // getBoolean with default true keeps requestConfig on when the extra is absent.
                requestConfig = getIntent().getExtras().getBoolean("insert_ad_requestconfig", true);
            }
        }
        pageLayout = (RelativeLayout) findViewById(R.id.rl_page_all);
        videoFrame = (FrameLayout) findViewById(R.id.clean_recommend_tt_video_frly);
        adButton = (TextView) findViewById(R.id.tv_ad_btn);
        adTitle = (TextView) findViewById(R.id.tv_ad_title);
        adDesc = (TextView) findViewById(R.id.tv_ad_desc);
        adLogo = (ImageView) findViewById(R.id.iv_ad_logo);
        adPic = (ImageView) findViewById(R.id.iv_ad_pic);
        shimmerLayout = (RCShimmerLayout) findViewById(R.id.sl_anim);
        mediaView = (MediaView) findViewById(R.id.gdt_media_view);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        centerLayout = (LinearLayout) findViewById(R.id.center_layout);
        nativeAdContainer = (NativeAdContainer) findViewById(R.id.native_ad_container);

        //开始倒计时  超过5秒没拉取到广告直接销毁
        startTimeoutCount();
        // The timer is already running before any fetch. With requestConfig false the presenter
        // can answer synchronously inside fetchAdConfig, and its cancelTimeoutCount works only if
        // mTimeOutDisposable is already set. A timer started afterwards would close the page while
        // the ad shows.
        AdControllerInfo tempAdControllerInfo = AdConfigCache.getInstance()
                .getAdControllerInfo(adCodeExtra, false);

        if (tempAdControllerInfo != null && tempAdControllerInfo.getData() != null) {
            // When cached data exists, an isExpired(adCodeExtra) result of true makes the
            // presenter fetch again; otherwise the page closes at once without showing anything.
            if (AdConfigCache.getInstance().isExpired(adCodeExtra)) {
                mPresenter.fetchAdConfig(adCodeExtra, requestConfig);
            } else {
                cancelTimeoutCount();
                finish();
            }
        } else {
            // With no usable cache, the presenter chooses between network and cache using
            // requestConfig.
            mPresenter.fetchAdConfig(adCodeExtra, requestConfig);
        }
    }


    /**
     * Sets a transparent status bar with dark icons that fits system windows. It returns the
     * layout that must contain every id initData looks up.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // 设置状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.frame_activity_insert_page_ad;
    }

    /**
     * Releases expressAd, when one is set, before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Stopping the page cancels the timer, so the timer does not finish a page that has been sent
     * to the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelTimeoutCount();
    }

    /**
     * Builds the Dagger component from the app component and this view and injects mPresenter.
     * initData calls mPresenter, so injection must have happened by then.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerInsertPageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    /**
     * 配置信息
     */
    @Override
    public void showConfigInfo(AdControllerInfo adControllerInfo, String adCode) {
        // The timer stops first so it cannot close the page while the ad loads. Null info or null
        // data then returns with nothing shown.
        cancelTimeoutCount();
        if (adControllerInfo == null || adControllerInfo.getData() == null) {
            return;
        } else {
            // AdConfig is built from the controller info's data fields, and the controller info
            // itself is also handed to showAd.
            AdConfig config = AdConfig.create(adControllerInfo.getData().getAdvertSource(),
                    4,
                    adControllerInfo.getData().getId(),
                    adControllerInfo.getData().getAppId(),
                    adControllerInfo.getData().getAdvertId(),
                    adControllerInfo.getData().getAdvertSeatCode(),
                    adControllerInfo.getData().getAdvertNumber(),
                    adControllerInfo.getData().getAdvertType(),
                    adControllerInfo.getData().getRequestLimitNum());
            Logger.d("MainAd", "MainAd", "InsertPageActivity-showConfigInfo--获取网络广告配置---info-" + config + "  adCode " + adCode);
            // showAd renders into pageLayout. Among the listener's callbacks, a and b log and
            // close the page, while c, d and f only log. e decides by ad type and source, and g
            // closes the page except for source 15.
            AdManager.getInstance().showAd(config, adControllerInfo, pageLayout, new AdShowListener() {
                @Override
                public void a(AdControllerInfo adInfo) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-adDismissHideView--adCodeExtra = " + adCodeExtra);
                    finishWithReason("showConfigInfo_adDismissHideView");
                }

                @Override
                public void b(AdControllerInfo adInfo) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-adFailToView--adCodeExtra = " + adCodeExtra);
                    finishWithReason("showConfigInfo_adFailToView");
                }

                @Override
                public void c(AdControllerInfo adInfo, Object bean) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-adLoaded--adCodeExtra = " + adCodeExtra);
                }

                @Override
                public void d(AdControllerInfo adInfo, Object bean) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-adPreload--adCodeExtra = " + adCodeExtra);
                }

                @Override
                public void e(AdControllerInfo adInfo, Object param) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-adShowToView--adCodeExtra = " + adCodeExtra);
                    // The branch runs through runOnUiThread because it may start an activity and
                    // finish this one. If the callback is already on the UI thread, the Runnable
                    // runs immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: type 2 with source 1 opens /frame/SelfInsertAdActivity,
                            // passing getAdvertSelfAdPkgs() under "key_for_insert_self_ad_pkg",
                            // and closes this page. Type 2 with any other source records the show
                            // by seat code and advert id and keeps the page open. Any other type
                            // closes the page.
                            if (adInfo.getData().getAdvertType() == 2) {
                                // 判断是否是自定义插屏
                                if (adInfo.getData().getAdvertSource() == 1) {
                                    ARouter.getInstance()
                                            .build("/frame/SelfInsertAdActivity")
                                            .withString("key_for_insert_self_ad_pkg", adInfo.getData().getAdvertSelfAdPkgs())
                                            .navigation(InsertPageActivity.this);
                                    finishWithReason("showConfigInfo_selfAd_insert_type");
                                } else {
                                    AdConfigCache.getInstance().recordShow(adInfo.getData().getAdvertSeatCode(), adInfo.getData().getAdvertId());
                                }
                            } else {
                                finishWithReason("showConfigInfo_not_insert_type");
                            }
                        }
                    });
                }

                @Override
                public void f(String advertId) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-adPrivacyClick--adCodeExtra = " + adCodeExtra);
                }

                @Override
                public void g(AdControllerInfo adInfo) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-adClick--adCodeExtra = " + adCodeExtra);
                    // For source 15 the page stays open; every other source closes it.
                    if (adInfo.getData().getAdvertSource() != 15) {
                        finishWithReason("showConfigInfo_adClick");
                    }
                }
            }, new AdRequestListener() {
                // The request listener only logs; none of its callbacks changes the page or the
                // timer.
                @Override
                public void fail(AdConfig adParam, String errorMsg) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-fail--adParam = " + adParam);
                }

                @Override
                public void request(AdConfig adParam) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-request--adParam = " + adParam);
                }

                @Override
                public void success(AdConfig adParam, int adStatus) {
                    Logger.d("MainAd", "MainAd", "InsertPageActivity-success--adParam = " + adParam);
                }
            });
        }
    }

    /**
     * The presenter uses this activity to build the RxErrorHandler for its network request.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
