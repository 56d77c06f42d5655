/*
 * Turns each page's request into a server call: a method gets the EasypayService proxy from the
 * repository manager, wraps the PayCommentBean with RequestBodyFactory and returns Retrofit's
 * Observable unchanged. Nothing is sent until a presenter subscribes, and each subscription sends
 * the request again.
 */
package com.dranemex.module.vip.mvp.model;

import com.dranemex.module.vip.mvp.model.api.EasypayService;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.huawei.hms.videoeditor.ui.common.EasypayVipSecondModelContract;
import com.huawei.hms.videoeditor.ui.common.RequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.EasypayPreferentialModelContract;
import com.huawei.hms.videoeditor.ui.common.EasypaySigningModelContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * The model of the three purchase pages (plans, coupon, signing): each call sends the request
 * bean as JSON to the app server's VIP API.
 */
public class EasypayModel extends BaseModel implements EasypayVipSecondModelContract, EasypayPreferentialModelContract, EasypaySigningModelContract {

    public EasypayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Asked for on every call instead of kept in a field; any reuse of the proxy is up to the
     * repository manager.
     */
    private EasypayService service() {
        return mRepositoryManager.obtainRetrofitService(EasypayService.class);
    }

    @Override
    public Observable<VipTypeList> getVipInfoList(PayCommentBean payComment) {
        // All three methods send the same PayCommentBean type; only the endpoint and the reply
        // type differ.
        return service().getVipInfoList(RequestBodyFactory.getInstance().buildRequestBody(payComment));
    }

    @Override
    public Observable<PayList> getPayInfoList(PayCommentBean payComment) {
        // Creates an order; the reply is PayList, the same type PicService returns for payment
        // data.
        return service().getPayInfoList(RequestBodyFactory.getInstance().buildRequestBody(payComment));
    }

    @Override
    public Observable<VipInfoList> getVipDataList(PayCommentBean payComment) {
        // The reply uses the common SDK's VipInfoList shape.
        return service().getVipDataList(RequestBodyFactory.getInstance().buildRequestBody(payComment));
    }
}
