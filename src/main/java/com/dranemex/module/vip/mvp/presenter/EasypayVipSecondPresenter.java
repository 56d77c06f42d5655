/*
 * Drives a second membership screen that shows membership types, starts payments and loads
 * membership data through the view's named methods. requestVipInfo keeps the type list available
 * without the network: a successful response is saved in preferences under "all_vipTypeList", and
 * a failed or empty response falls back to that saved copy. All three requests run on an IO
 * thread, deliver on the main thread and are tied to the view's lifecycle. Only requestPayData
 * shows loading when it starts.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.EasypayVipSecondModelContract;
import com.huawei.hms.videoeditor.ui.common.VipView2;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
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

public class EasypayVipSecondPresenter extends BasePresenter<EasypayVipSecondModelContract, VipView2> {


    /**
     * requestVipInfo fills this list from the response or from the cached copy. It is cleared when
     * the request starts, not when results arrive.
     */
    List<VipTypeList.VipTypeListBean> mDatas = new ArrayList<>();


    public EasypayVipSecondPresenter(EasypayVipSecondModelContract model, VipView2 rootView) {
        super(model, rootView);
    }


    public void requestVipInfo(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq)
                .d("requestVipInfo   : ");
        // Both result paths below only append, so clearing here before subscribing keeps a repeat
        // call from adding a second copy of the types.
        mDatas.clear();
        // RetryWithDelay(1, 1) allows one retry after one second. The empty doOnSubscribe means no
        // loading indicator is shown for this request.
        mModel.getVipInfoList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                                // fall back to the cached list when the request fails
                                VipTypeList vipTypeList = PrefsUtil.getInstance().getObject("all_vipTypeList", VipTypeList.class);
                                // The cached copy is used only if it exists and holds data.
                                // Otherwise the view gets nothing and mDatas stays empty.
                                if (vipTypeList != null && vipTypeList.getData() != null){
                                    mDatas.addAll(vipTypeList.getData());
                                    mRootView.showVipTypes(mDatas);
                                    Timber.tag(Logger.hbq)
                                            .d("EasypayVipPresenter  handleResponseError===   : " + mDatas.size());
                                }
                                Timber.tag(Logger.hbq)
                                        .d("requestVipInfo  handleResponseError   : " + t.toString());
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipTypeList vipList) {
                        // A response with data always wins; the cache is read only when the
                        // response or its data is null.
                        if (vipList != null && vipList.getData() != null) {
                            mDatas.addAll(vipList.getData());
                            Timber.tag(Logger.hbq)
                                    .d("EasypayVipPresenter  onNext===   : " + mDatas.size());
                            // The whole response is saved, not just mDatas, so both fallback paths
                            // can read it back as a VipTypeList and call getData.
                            PrefsUtil.getInstance().putObject("all_vipTypeList", vipList);
                            mRootView.showVipTypes(mDatas);
                        } else {
                            // This repeats the error listener's fallback. When a cache exists, an
                            // empty response and a failed request look the same to the view.
                            VipTypeList vipTypeList = PrefsUtil.getInstance().getObject("all_vipTypeList", VipTypeList.class);
                            if (vipTypeList != null && vipTypeList.getData() != null){
                                mDatas.addAll(vipTypeList.getData());
                                mRootView.showVipTypes(mDatas);
                            }
                        }


                    }
                });


    }

    public void requestPayData(PayCommentBean payCommentBean, String mSuccessStatic) {
        // There are no retries, and unlike the other two requests this one shows loading at
        // subscribe.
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
                                // Logs go under the literal "hbqvip" tag rather than Logger.hbq,
                                // so these payment traces can be filtered separately.
                                Timber.tag("hbqvip")
                                        .d("EasypayVipPresenter  handleResponseError   : " + t.getMessage());
                                ToastUtils.showShort("支付失败");
                            }
                        }).build()) {
                    @Override
                    public void onNext(PayList payList) {

                        mRootView.hideLoading();
                        Timber.tag("hbqvip")
                                .d("EasypayVipPresenter  onNext   : ");
                        // A null response or a null code ends silently with loading already
                        // hidden. Only code "200" with data reaches showPayResult, which receives
                        // mSuccessStatic unchanged.
                        if (payList != null && payList.getCode() != null) {
                            Timber.tag("hbqvip")
                                    .d("pairList.getCode() : "+payList.getCode() );
                            if ("200".equals(payList.getCode()) && payList.getData() != null) {
                                Timber.tag("hbqvip")
                                        .d("gotoPay   : " );
                                mRootView.showPayResult(payList.getData(), mSuccessStatic);

                            }
                        }
                    }
                });
    }

    public void requestVipData(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq)
                .d("requestVipData   : ");
        // RetryWithDelay(2, 2) allows up to two retries, two seconds apart, and no loading
        // indicator is shown at the start.
        mModel.getVipDataList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                                Timber.tag(Logger.hbq)
                                        .d("requestVipData  handleResponseError   : " + t.toString());
                                ToastUtils.showShort("支付失败");
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // The view gets data only when the response and its data are non-null and
                        // the code equals "200". Otherwise nothing happens and no toast is shown.
                        if (vipInfoList != null && vipInfoList.getData() != null) {
                            if (vipInfoList.getCode().equals("200")) {
                                mRootView.showVipInfo(vipInfoList.getData());

                            }
                        }
                    }
                });
    }

}
