/*
 * This is a view contract rather than a Dagger module. It extends IView, gives the presenter an
 * Activity through getActivity(), and receives VIP info through a(...) and the switch list through
 * e(...).
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;

import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * The home screen as FrameHomePresenter sees it (the view slot of FrameHomeComponent).
 */
public interface FrameHomeModule extends IView {
    Activity getActivity();

    /**
     * The VIP info of this user has arrived.
     */
    void a(VipInfoList.VipInfoListBean vipInfo);

    /**
     * The switch list has arrived (code "200").
     */
    void e(GeneralSwitchBean switchBean);
}
