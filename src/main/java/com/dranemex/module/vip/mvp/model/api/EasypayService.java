package com.dranemex.module.vip.mvp.model.api;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's VIP purchase API (base URL set by the common SDK's GlobalConfiguration). Bodies
 * are the common request fields (PayCommentBean) as JSON.
 */
public interface EasypayService {
    /**
     * The VIP plans on sale (with the user's coupon applied when the body names one).
     */
    @POST("app/vip/plans")
    Observable<VipTypeList> getVipInfoList(@Body RequestBody body);

    /**
     * The user's coupon, if any.
     */
    @POST("app/vip/coupon")
    Observable<VipSecuritiesTypeList> getPreferentialList(@Body RequestBody body);

    /**
     * An order for the plan (productId) by the channel (payType) the body names, with what that
     * channel needs to take the payment.
     */
    @POST("app/vip/pay")
    Observable<PayList> getPayInfoList(@Body RequestBody body);

    /**
     * The user's VIP info (the same endpoint as ui.common.ServerApi's).
     */
    @POST("app/vip/info")
    Observable<VipInfoList> getVipDataList(@Body RequestBody body);
}
