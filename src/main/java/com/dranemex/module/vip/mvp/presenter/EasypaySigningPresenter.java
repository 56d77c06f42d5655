/*
 * Drives a signing screen through three model requests. requestVipInfo loads a list of membership
 * types into mDatas and the view, requestPayData loads payment details, and requestVipData loads
 * membership data. Each runs its request on an IO thread, shows loading when subscribed, delivers
 * on the main thread and is tied to the view's lifecycle. Failures go through RxErrorHandler to a
 * listener that always hides loading; only the payment request also shows a failure toast.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.EasypaySigningView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.huawei.hms.videoeditor.ui.common.EasypaySigningModelContract;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class EasypaySigningPresenter extends BasePresenter<EasypaySigningModelContract, EasypaySigningView> {


    /**
     * Only requestVipInfo fills this list, with the last response's data.
     */
    List<VipTypeList.VipTypeListBean> mDatas = new ArrayList<>();


    public EasypaySigningPresenter(EasypaySigningModelContract model, EasypaySigningView rootView) {
        super(model, rootView);
    }


    /**
     * Each response with data replaces mDatas, so the view gets only the latest list.
     */
    public void requestVipInfo(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq)
                .d("requestVipInfo   : ");



        // RetryWithDelay(1, 1) allows one retry after a one-second delay before an error reaches
        // the listener below.
        mModel.getVipInfoList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {

                    // This runs on the main thread since the later subscribeOn(mainThread)
                    // controls where doOnSubscribe runs. The request itself still runs on the IO
                    // scheduler.
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // No toast is shown here: a failed list load only hides loading
                                // and logs.
                                mRootView.hideLoading();
                                Timber.tag(Logger.hbq)
                                        .d("requestVipInfo  handleResponseError   : " + t.toString());
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipTypeList vipList) {
                        // When data is null, the previous mDatas is kept and the view is not
                        // updated, but loading is still hidden below.
                        if (vipList.getData() != null) {
                            // Clearing and refilling keeps one list instance, so the view receives
                            // the same object on every update.
                            mDatas.clear();
                            mDatas.addAll(vipList.getData());
                            Timber.tag(Logger.hbq)
                                    .d("EasypayVipPresenter  onNext===   : " + mDatas.size());
                            mRootView.c(mDatas);
                        }
                        // Hiding loading after the view update keeps the indicator up until the
                        // list is handed over. It also runs for responses with no data.
                        mRootView.hideLoading();
                    }
                });







    }

    public void requestPayData(PayCommentBean payCommentBean, String mSuccessStatic) {
        // There are no retries, so a failed payment request reaches the toast after a single
        // attempt.
        mModel.getPayInfoList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .doOnSubscribe(disposable -> {

                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayList>(RxErrorHandler.builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                                Timber.tag(Logger.hbq)
                                        .d("EasypayVipPresenter  handleResponseError   : " + t.getMessage());
                                ToastUtils.showShort("支付失败");
                            }
                        }).build()) {
                    @Override
                    public void onNext(PayList payList) {

                        mRootView.hideLoading();
                        Timber.tag(Logger.hbq)
                                .d("EasypayVipPresenter  onNext   : ");
                        // Because equals is called on the literal, a null code simply fails the
                        // test. A "200" code with null data is ignored as well.
                        if ("200".equals(payList.getCode()) && payList.getData() != null) {
                            mRootView.b(payList.getData(), mSuccessStatic);

                        }

                    }
                });
    }

    /**
     * Follows the same flow as requestPayData, but with one retry after one second and an error
     * listener that only hides loading, with no log or toast.
     */
    public void requestVipData(PayCommentBean payCommentBean){


        mModel.getVipDataList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {

                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // The view gets the data only when the data is present and the code is
                        // "200". If either check fails, the response only hides loading.
                        if (vipInfoList.getData() != null) {
                            if ("200".equals(vipInfoList.getCode())) {
                                mRootView.a(vipInfoList.getData());

                            }

                        }
                        mRootView.hideLoading();

                    }
                });
    }



}
