/*
 * Both calls take the same PayCommentBean request type and answer with an RxJava Observable.
 * Unlike the signing and VIP purchase model contracts, this one has no call for the list of plans.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The coupon purchase page's model: an order for a plan, the user's VIP info.
 */
public interface EasypayPreferentialModelContract extends IModel {
    Observable<PayList> getPayInfoList(PayCommentBean payComment);

    Observable<VipInfoList> getVipDataList(PayCommentBean payComment);
}
