/*
 * Presenter for the home frame that runs three network calls through the model: the VIP list, an
 * activation report and the general switch list. Each call makes its request on the io scheduler,
 * retries through RetryWithDelay, shows loading on subscribe, delivers results on the main thread
 * and is bound to the view's lifecycle. Results reach the view only for a "200" code, and loading
 * is hidden on both success and error. The activation and switch calls also save flags in
 * PrefsUtil.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.utils.RxLifecycleUtils;
import com.huawei.hms.videoeditor.ui.common.FrameHomeModelContract;
import com.huawei.hms.videoeditor.ui.common.FrameHomeModule;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class FrameHomePresenter extends BasePresenter<FrameHomeModelContract, FrameHomeModule> {

    RxErrorHandler errorHandler;

    com.jess.arms.integration.AppManager appManager;

    Application application;


    public FrameHomePresenter(FrameHomeModelContract model, FrameHomeModule view) {
        super(model, view);
    }

    /**
     * Requests the VIP list. The view must be attached, because its activity is used to build the
     * error handler, and the lifecycle binding disposes the request when the view goes away.
     */
    public void getVipMessage(PayCommentBean payCommentBean) {
        // The first subscribeOn puts the request on io, while the later mainThread subscribeOn
        // decides where doOnSubscribe runs, so loading is shown on the main thread.
        // RetryWithDelay(3, 2) resubscribes up to three times, two seconds apart, and because
        // retryWhen sits above doOnSubscribe, the loading indicator is shown only once.
        mModel.a(payCommentBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    showLoadingForVip(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                .with(mRootView.getActivity()).responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Logs the error and hides loading; no data is passed to the view
                                // on error.
                                Timber.tag("hbq").i("=getVipMessage==err==");
                                mRootView.hideLoading();
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        Timber.tag("hbq").i("=getVipMessage==success==");
                        // Only code "200" forwards the data; any other code just ends the loading
                        // state without calling the view's a.
                        if (vipInfoList.getCode().equals("200")) {
                            mRootView.a(vipInfoList.getData());
                        }
                        mRootView.hideLoading();
                    }
                });
    }


    /**
     * Consumer for doOnSubscribe that ignores the Disposable; declaring throws Exception matches
     * RxJava's Consumer signature, which lets the lambda call it.
     */
    private void showLoadingForVip(Disposable d) throws Exception {
        mRootView.showLoading();
    }


    /**
     * Reports activation and, on code "200", stores key_reportActivation as true in PrefsUtil; if
     * the model or view is null, nothing happens. RetryWithDelay(1, 3) allows a single retry after
     * three seconds.
     */
    public void reportActivation(PayCommentBean mEntityNode) {
        if (mModel != null && mRootView != null) {
            mModel.c(mEntityNode).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 3))
                    .doOnSubscribe(disposable -> {
                        showLoadingForReport(disposable);
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                    .with(mRootView.getActivity())
                            .responseErrorListener(new ResponseErrorListener() {
                                @Override
                                public void handleResponseError(Context context, Throwable t) {
                                    // A failure leaves key_reportActivation untouched, so the
                                    // stored flag keeps its previous value.
                                    mRootView.hideLoading();
                                    Timber.tag("hbq12").i("=reportActivation ===err==" + t.getMessage());
                                }
                            }).build()) {
                        @Override
                        public void onNext(VipInfoList vipInfoList) {
                            if (vipInfoList.getCode().equals("200")) {
                                Timber.tag("hbq123").i("=reportActivation ===200==");
                                // Only the success code writes this flag, and nothing in this
                                // method sets it back to false.
                                PrefsUtil.getInstance().putBoolean("key_reportActivation", true);
                            }
                            mRootView.hideLoading();
                        }
                    });
        }

    }

    private void showLoadingForReport(Disposable d) throws Exception {
        mRootView.showLoading();
    }



    /**
     * Fetches the general switches and retries up to twice, three seconds apart. A null bean or a
     * non-"200" code skips both the preference write and the view callback, but loading is still
     * hidden.
     */
    public void getSwitch(SwitchBean switchBean) {
        mModel.d(switchBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> {
                    showLoadingForSwitch(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(
                        RxErrorHandler
                                .builder()
                                .with(mRootView.getActivity())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        Timber.tag("hbq12").i("=getSwitch22 ===err==" + t.getMessage());
                                        mRootView.hideLoading();
                                    }
                                })
                                .build()) {
                    @Override
                    public void onNext(GeneralSwitchBean generalSwitchBean) {
                        if (generalSwitchBean != null) {
                            if (generalSwitchBean.getCode().equals("200")) {
                                List<GeneralSwitchBean.GeneralSwitchBeanInfo> switchBeanInfos = generalSwitchBean.getData();
                                // Store the ad filter switch; status "1" means enabled
                                for (GeneralSwitchBean.GeneralSwitchBeanInfo info : switchBeanInfos) {
                                    // Every entry is scanned, so if this code appears more than
                                    // once, the last matching entry decides the stored value.
                                    if (info.getCode().equals("open_gdt_adfilter_ad")) {
                                        // The comparison starts from the literal, so a null status
                                        // stores false instead of throwing; "0" or any other
                                        // string also stores false.
                                        PrefsUtil.getInstance().putBoolean("open_gdt_adfilter_ad", "1".equals(info.getStatus()));
                                    }
                                }
                                // The view receives the whole bean only after the preference has
                                // been written.
                                mRootView.e(generalSwitchBean);
                            }
                        }

                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Same loading hook as the other two calls, kept as a separate method per request.
     */
    private void showLoadingForSwitch(Disposable d) throws Exception {
        mRootView.showLoading();
    }

}
