package com.huawei.hms.videoeditor.ui.common;

import androidx.fragment.app.Fragment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * The "My" page as MyFragmentPresenter sees it.
 */
public interface MyFragmentView extends IView {
    /**
     * The page itself.
     */
    Fragment h();

    /**
     * The user's VIP info has arrived.
     */
    void a(VipInfoList.VipInfoListBean vipInfo);
}
