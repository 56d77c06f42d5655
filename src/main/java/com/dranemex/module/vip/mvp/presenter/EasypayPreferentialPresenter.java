/*
 * Drives a payment screen. requestPayData fetches payment details for a PayCommentBean and passes
 * them, with the caller's status string, to the view; requestVipData fetches membership data and
 * passes it to the view. Both run the request on an IO thread, show loading on subscribe, deliver
 * results on the main thread and stop when the view's lifecycle ends. Errors go through
 * RxErrorHandler to a listener that hides loading, logs and shows a failure toast. A response is
 * used only when its code is "200" and its data is present.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.huawei.hms.videoeditor.ui.common.EasypayPreferentialModelContract;
import com.huawei.hms.videoeditor.ui.common.EasypayPreferentialView;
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

public class EasypayPreferentialPresenter extends BasePresenter<EasypayPreferentialModelContract, EasypayPreferentialView> {


    List<VipTypeList.VipTypeListBean> mDatas = new ArrayList<>();


    public EasypayPreferentialPresenter(EasypayPreferentialModelContract model, EasypayPreferentialView rootView) {
        super(model, rootView);
    }


    /**
     * The request never reads mSuccessStatic; it is handed unchanged to the view together with the
     * payment data.
     */
    public void requestPayData(PayCommentBean payCommentBean, String mSuccessStatic) {
        mModel.getPayInfoList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .doOnSubscribe(disposable -> {

                    // This runs on the main thread because the later subscribeOn(mainThread)
                    // decides where doOnSubscribe runs. The earlier subscribeOn(io) still decides
                    // where the request itself runs.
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
                                // Loading is hidden first so that a failed request does not leave
                                // the indicator showing.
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
                        // A null response or a null code ends here silently, with loading already
                        // hidden.
                        if (payList != null && payList.getCode() != null) {
                            // Any code other than "200", or null data, is ignored without any
                            // message to the user.
                            if ("200".equals(payList.getCode()) && payList.getData() != null) {
                                mRootView.b(payList.getData(), mSuccessStatic);

                            }
                        }
                    }
                });
    }

    public void requestVipData(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq)
                .d("requestVipData   : ");
        // Unlike the payment call, this one retries. RetryWithDelay(2, 2) allows up to two more
        // attempts, two seconds apart, before the error listener runs.
        mModel.getVipDataList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> {

                    mRootView.showLoading();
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
                        mRootView.hideLoading();
                        // Data is checked before the code here, the reverse of requestPayData. The
                        // outcome is the same, since both conditions must hold.
                        if (vipInfoList != null && vipInfoList.getData() != null) {
                            if ("200".equals(vipInfoList.getCode())) {
                                mRootView.a(vipInfoList.getData());

                            }
                        }
                    }
                });
    }

}
