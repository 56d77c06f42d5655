/*
 * Network layer whose methods each turn their bean into a request body through the shared
 * RequestBodyFactory and return the Observable from the ServerApi Retrofit service. Threading,
 * retries and subscription are left to the presenter, and no request is sent until someone
 * subscribes.
 */
package com.garmedex.frame.app.mvp.model;

import com.huawei.hms.videoeditor.ui.common.FrameHomeModelContract;
import com.huawei.hms.videoeditor.ui.common.RequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.ServerApi;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.Observable;

public class FrameHomeModel extends BaseModel implements FrameHomeModelContract {

    public FrameHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<VipInfoList> a(PayCommentBean paycomment) {
        // Posts the payment bean to getVipDataList and emits the parsed VipInfoList.
        return mRepositoryManager.obtainRetrofitService(ServerApi.class).getVipDataList(RequestBodyFactory.getInstance().buildRequestBody(paycomment));
    }

    @Override
    public Observable<VipInfoList> c(PayCommentBean paycomment) {
        // Uses the same request body shape as the VIP list call but sends it to a different
        // ServerApi endpoint, and still yields a VipInfoList.
        return mRepositoryManager.obtainRetrofitService(ServerApi.class).a(RequestBodyFactory.getInstance().buildRequestBody(paycomment));
    }

    @Override
    public Observable<GeneralSwitchBean> d(SwitchBean param) {
        // Fetches the general switch list for the given SwitchBean, which the presenter later
        // scans for individual switch codes.
        return mRepositoryManager.obtainRetrofitService(ServerApi.class).b(RequestBodyFactory.getInstance().buildRequestBody(param));
    }


}
