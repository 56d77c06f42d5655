/*
 * The presenter pushes results into the page through a(...) and b(...), and getActivity() gives it
 * a Context. Because the interface extends the framework's IView, IView's calls come with it too.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * The coupon purchase page as EasypayPreferentialPresenter sees it: a(info) gets the user's VIP
 * info after a payment, b(order, showType) the order to pay.
 */
public interface EasypayPreferentialView extends IView {
    void a(VipInfoList.VipInfoListBean vipInfo);

    void b(PayList.PayListBean payBean, String showType);

    Context getActivity();
}
