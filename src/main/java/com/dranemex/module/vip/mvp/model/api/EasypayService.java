package com.dranemex.module.vip.mvp.model.api;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;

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
}
