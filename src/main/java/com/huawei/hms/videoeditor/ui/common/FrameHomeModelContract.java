package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The home screen's model: the server calls FrameHomePresenter makes.
 */
public interface FrameHomeModelContract extends IModel {
    /**
     * The VIP info of this device's user.
     */
    Observable<VipInfoList> a(PayCommentBean payComment);

    /**
     * The activation report.
     */
    Observable<VipInfoList> c(PayCommentBean payComment);

    /**
     * The switch list for the package type.
     */
    Observable<GeneralSwitchBean> d(SwitchBean switchBean);
}
