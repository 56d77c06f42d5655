package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server API (base URL set by the common SDK's GlobalConfiguration). Bodies are the JSON
 * that {@link RequestBodyFactory} builds from the request beans.
 */
public interface ServerApi {
    /**
     * The VIP info of this device's user.
     */
    @POST("app/vip/info")
    Observable<VipInfoList> getVipDataList(@Body RequestBody body);

    /**
     * Activation report: the app's first start on this device.
     */
    @POST("app/activation/report")
    Observable<VipInfoList> a(@Body RequestBody body);

    /**
     * The switch list for the package type the body names.
     */
    @POST("app/switch/config")
    Observable<GeneralSwitchBean> b(@Body RequestBody body);
}
