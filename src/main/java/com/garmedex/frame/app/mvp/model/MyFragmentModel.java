/*
 * Model whose single method turns a payment bean into a request body with RequestBodyFactory,
 * posts it to the ServerApi VIP list endpoint, and returns the resulting Observable.
 */
package com.garmedex.frame.app.mvp.model;

import com.huawei.hms.videoeditor.ui.common.MyFragmentModelContract;
import com.huawei.hms.videoeditor.ui.common.RequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.ServerApi;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

public class MyFragmentModel extends BaseModel implements MyFragmentModelContract {

    public MyFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<VipInfoList> a(PayCommentBean payCommentBean) {
        // This is the same request as FrameHomeModel.a, so both models read the VIP list from the
        // same endpoint.
        return mRepositoryManager.obtainRetrofitService(ServerApi.class).getVipDataList(RequestBodyFactory.getInstance().buildRequestBody(payCommentBean));
    }
}
