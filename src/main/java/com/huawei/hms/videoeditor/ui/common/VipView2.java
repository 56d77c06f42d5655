/*
 * Declares what a VIP screen view must accept on top of the base view contract: VIP account info,
 * the list of VIP types and payment results with a user ID. It must also return its current
 * Context on request.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import java.util.List;

public interface VipView2 extends com.jess.arms.mvp.IView {

    void showVipInfo(VipInfoList.VipInfoListBean bean);

    /**
     * 展示VIP类型
     */
    void showVipTypes(List<VipTypeList.VipTypeListBean> vipTypeList);


    /**
     * 返回当前页面的 Context
     */
    Context getActivity();

    /**
     * 支付回调
     */
    void showPayResult(PayList.PayListBean payResult, String userId);

}
