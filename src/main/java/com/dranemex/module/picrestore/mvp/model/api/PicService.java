package com.dranemex.module.picrestore.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Photo recovery's server API (base URL set by the common SDK's GlobalConfiguration).
 */
public interface PicService {
    /**
     * The payment data of the paid function funid.
     */
    @FormUrlEncoded
    @POST("app/pay/list")
    Observable<PayList> getPayDataList(@Field("funid") String funid);
}
