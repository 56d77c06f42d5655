/*
 * The signing page's presenter drives it through three callbacks: a(...) for the user's VIP info,
 * c(...) for the plan list and b(...) for an order. getActivity() gives the presenter a Context.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import java.util.List;

/**
 * View contract for the VIP screen. b also receives the product code currently chosen.
 */
public interface EasypaySigningView extends com.jess.arms.mvp.IView {
    //显示VIP信息
    void a(VipInfoList.VipInfoListBean vipInfoListBean);

    void c(List<VipTypeList.VipTypeListBean> vipTypeListBeans);

    void b(PayList.PayListBean payList, String mCurrentProductCode);

    Context getActivity();
}
