package com.garmedex.frame.app.mvp.model;

import com.huawei.hms.videoeditor.ui.common.ns;
import com.huawei.hms.videoeditor.ui.common.rs;
import com.huawei.hms.videoeditor.ui.common.ss;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.Observable;

public class FrameHomeModel extends BaseModel implements ns {

    public FrameHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * a and c take the same PayCommentBean and return VipInfoList, but call different ss methods.
     * a goes to getVipDataList, c goes to ss.a. Both pass the bean through rs.a().b first.
     */
    @Override
    public Observable<VipInfoList> a(PayCommentBean paycomment) {
        return mRepositoryManager.obtainRetrofitService(ss.class).getVipDataList(rs.a().b(paycomment));
    }

    @Override
    public Observable<VipInfoList> c(PayCommentBean paycomment) {
        return mRepositoryManager.obtainRetrofitService(ss.class).a(rs.a().b(paycomment));
    }

    @Override
    public Observable<GeneralSwitchBean> d(SwitchBean param) {
        return mRepositoryManager.obtainRetrofitService(ss.class).b(rs.a().b(param));
    }


}
