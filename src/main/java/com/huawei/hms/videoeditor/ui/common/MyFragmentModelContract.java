/*
 * Declares one request: a(...) takes a PayCommentBean and returns an RxJava Observable of
 * VipInfoList. This matches the VIP info call the home screen's model contract declares as its own
 * a(...).
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The "My" page's model: the user's VIP info from the server.
 */
public interface MyFragmentModelContract extends IModel {
    Observable<VipInfoList> a(PayCommentBean payComment);
}
