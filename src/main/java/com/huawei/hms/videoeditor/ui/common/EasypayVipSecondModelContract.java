/*
 * Declares the same three requests as the signing page's model contract. Each takes a
 * PayCommentBean and returns an RxJava Observable: VipTypeList for the plans on sale, PayList for
 * an order, and VipInfoList for the user's status.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The VIP purchase page's model: the plans on sale, an order for a plan, the user's VIP info.
 */
public interface EasypayVipSecondModelContract extends IModel {
    Observable<VipTypeList> getVipInfoList(PayCommentBean payComment);

    Observable<PayList> getPayInfoList(PayCommentBean payComment);

    Observable<VipInfoList> getVipDataList(PayCommentBean payComment);
}
