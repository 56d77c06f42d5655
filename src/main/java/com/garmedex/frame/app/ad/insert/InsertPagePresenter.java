/*
 * Decides where the insert page's ad configuration comes from and reports the result to the view
 * through showConfigInfo or failToFetchConfigInfo. With requestConfig false, only AdConfigCache is
 * read. Otherwise the model's request runs on the io scheduler and is observed on the main thread,
 * so callbacks from that request reach the view there. A code 200 response refreshes the cache
 * when the server's update times differ. Errors and other codes fall back to the cache. In every
 * branch, configuration is shown only while AdConfigCache.isExpired(adCode) returns true.
 */
package com.garmedex.frame.app.ad.insert;

import android.content.Context;
import android.text.TextUtils;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class InsertPagePresenter extends BasePresenter<InsertPageModelContract, InsertPageView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public InsertPagePresenter(InsertPageModelContract model, InsertPageView rootView) {
        super(model, rootView);
    }

    /**
     * Cache-only path: cached data is shown when isExpired is true. When isExpired is false the
     * method returns with no callback at all, so InsertPageActivity stays open until its timer
     * finishes it. With no cached data, failure is reported.
     */
    public void fetchAdConfig(final String adCode, boolean requestConfig) {
        if (!requestConfig) {
            final AdControllerInfo tempAdControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adCode, false);
            if (tempAdControllerInfo != null && tempAdControllerInfo.getData() != null) {
                if (AdConfigCache.getInstance().isExpired(adCode)) {
                    if (mRootView != null) {
                        mRootView.showConfigInfo(tempAdControllerInfo, adCode);
                    }
                }

                return;
            } else {
                LogUtils.e("MainAd", "插屏广告无配置！");
                if (mRootView != null) {
                    mRootView.failToFetchConfigInfo(adCode);
                }
                return;
            }
        }


        ((InsertPageModelContract) mModel)
                .fetchAdConfig(adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder().with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            // Error path: the cache is read with true as the second argument.
                            // Cached data is shown when isExpired is true, and failure is reported
                            // otherwise, including when nothing is cached.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Logger.exi("MainAd", "InsertPagePresenter  handleResponseError   : " + t.getMessage());
                                final AdControllerInfo tempAdControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adCode, true);
                                if (tempAdControllerInfo != null && tempAdControllerInfo.getData() != null) {
                                    if (AdConfigCache.getInstance().isExpired(adCode)) {
                                        if (mRootView != null) {
                                            mRootView.showConfigInfo(tempAdControllerInfo, adCode);
                                        }
                                    } else {
                                        LogUtils.e("MainAd", "insert 后台异常 超过显示次数限制！");
                                        if (mRootView != null) {
                                            mRootView.failToFetchConfigInfo(adCode);
                                        }
                                    }
                                } else {
                                    LogUtils.e("MainAd", "insert 后台异常 激励视频广告无配置！");
                                    if (mRootView != null) {
                                        mRootView.failToFetchConfigInfo(adCode);
                                    }
                                }
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(AdControllerInfo adControllerInfo) {
                        // Only a non-null response with code 200 counts as server data; a null
                        // response or any other code falls through to the cache branch below.
                        if (adControllerInfo != null) Timber.tag("MainAd").d("InsertPagePresenter  success 后台数据 返回对象 : " + adControllerInfo.getData());
                        if (adControllerInfo != null && adControllerInfo.getCode() == 200) {

                            // The cached copy is read before anything is stored, so the
                            // update-time comparison below sees the old values.
                            AdControllerInfo tempAdControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adCode, false);

                            if (adControllerInfo.getData() != null) {
                                Timber.tag("MainAd").d("InsertPagePresenter  onNext 后台数据 adCode : " + adControllerInfo.getData().toString());
                                //如果本地没有缓存 直接缓存数据
                                if (tempAdControllerInfo == null) {
                                    AdConfigCache.getInstance().put(adCode, adControllerInfo);
                                }
                                // Example: server times "t1" and "p2" against cached "t1" and "p1"
                                // differ in the second value, so the server data replaces the
                                // cache. If either server time is empty, nothing is replaced. With
                                // no cached copy, both compared values are empty strings, so
                                // non-empty server times store the data a second time.
                                String adControllerInfoUpdateTime = adControllerInfo.getData().getUpdateTime();
                                String adControllerInfoUpdateAdPlaceTime = adControllerInfo.getData().getUpdateAdPlaceTime();
                                String tempAdControllerInfoUpdateTime = "";
                                String tempAdControllerInfoUpdateAdPlaceTime = "";
                                if (tempAdControllerInfo != null && tempAdControllerInfo.getData() != null) {
                                    tempAdControllerInfoUpdateTime = tempAdControllerInfo.getData().getUpdateTime();
                                    tempAdControllerInfoUpdateAdPlaceTime = tempAdControllerInfo.getData().getUpdateAdPlaceTime();
                                }
                                // 本地和线上配置不相同 也需要重新缓存数据
                                if (!TextUtils.isEmpty(adControllerInfoUpdateTime) && !TextUtils.isEmpty(adControllerInfoUpdateAdPlaceTime) && (!adControllerInfoUpdateTime.equals(tempAdControllerInfoUpdateTime) || !adControllerInfoUpdateAdPlaceTime.equals(tempAdControllerInfoUpdateAdPlaceTime))) {
                                    AdConfigCache.getInstance().put(adCode, adControllerInfo);
                                }
                                // The gate is checked after any cache update: true shows the
                                // server copy and false reports failure.
                                if (AdConfigCache.getInstance().isExpired(adCode)) {
                                    if (mRootView != null) {
                                        mRootView.showConfigInfo(adControllerInfo, adCode);
                                    }
                                } else {
                                    Logger.d("MainAd", "MainAd", "isTime2AdShowCount false ");
                                    if (mRootView != null) {
                                        mRootView.failToFetchConfigInfo(adCode);
                                    }
                                }

                            } else {
                                // A code 200 response without data stores null for this code and
                                // reports failure.
                                AdConfigCache.getInstance().put(adCode, null);
                                Logger.d("MainAd", "MainAd", "adControllerInfo.getData() ==null ");
                                if (mRootView != null) {
                                    mRootView.failToFetchConfigInfo(adCode);
                                }
                            }

                        } else {


                            // Fallback for null or non-200 responses, handled the same way as the
                            // error path, including reading the cache with true as the second
                            // argument.
                            final AdControllerInfo tempAdControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adCode, true);
                            Timber.tag("MainAd").d("InsertPagePresenter  onNext 本地数据  adCode : " + adCode + " data : " + tempAdControllerInfo);

                            if (tempAdControllerInfo != null && tempAdControllerInfo.getData() != null) {

                                if (AdConfigCache.getInstance().isExpired(adCode)) {
                                    if (mRootView != null) {
                                        mRootView.showConfigInfo(tempAdControllerInfo, adCode);
                                    }
                                } else {
                                    Logger.d("MainAd", "MainAd", "native isTime2AdShowCount false ");
                                    if (mRootView != null) {
                                        mRootView.failToFetchConfigInfo(adCode);
                                    }
                                }

                            } else {
                                Logger.d("MainAd", "MainAd", "native data ==null ");
                                if (mRootView != null) {
                                    mRootView.failToFetchConfigInfo(adCode);
                                }
                            }

                        }
                    }
                });

    }
}
