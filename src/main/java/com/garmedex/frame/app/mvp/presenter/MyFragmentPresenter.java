/*
 * Presenter that loads the VIP list for its view. It calls the model, runs the request on the io
 * scheduler with retries, and shows loading while subscribing. On the main thread it passes the
 * data to the view only when the code is "200". The subscription is bound to the view's lifecycle,
 * and loading is hidden on both success and error.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.utils.RxLifecycleUtils;
import com.huawei.hms.videoeditor.ui.common.MyFragmentModelContract;
import com.huawei.hms.videoeditor.ui.common.MyFragmentView;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class MyFragmentPresenter extends BasePresenter<MyFragmentModelContract, MyFragmentView> {

    RxErrorHandler errorHandler;

    com.jess.arms.integration.AppManager appManager;

    Application application;

    List<SwitchBean.SwitchBeanInfo> switchInfos = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchInfos = new ArrayList<>();

    public MyFragmentPresenter(MyFragmentModelContract model, MyFragmentView view) {
        super(model, view);
    }

    /**
     * The error handler needs a context obtained through the view, so the view must be attached
     * when this is called. RetryWithDelay(3, 2) retries up to three times, two seconds apart, and
     * because retryWhen sits above doOnSubscribe, loading is shown only once.
     */
    public void getVipMessage(PayCommentBean payCommentBean) {
        mModel.a(payCommentBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    showLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder()
                .with(mRootView.h().getContext()).responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Errors are logged and end loading without calling the view's a.
                                Timber.tag("hbq").i("=myfragment==getVipMessage==err==");
                                mRootView.hideLoading();
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        Timber.tag("hbq").i("=myfragment=getVipMessage==success==");
                        // A non-"200" response is dropped, except that loading is still hidden.
                        if (vipInfoList.getCode().equals("200")) {
                            mRootView.a(vipInfoList.getData());
                        }
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * doOnSubscribe hook that ignores the Disposable; throws Exception matches RxJava's Consumer
     * signature.
     */
    private void showLoading(Disposable d) throws Exception {
        mRootView.showLoading();
    }

}
