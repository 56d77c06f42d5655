/*
 * Builds ad event reports from either an AdConfig or an AdControllerInfo and sends them to a
 * report server. Each builder copies the same ad identity fields into a fresh AdReportInfo. The
 * request builder stamps report type 1, response 2, exposure 3 and click 4, and each adds its own
 * extra fields. Each then hands the object to reportAdInfo with the context from
 * CommonApplication.getAppContext(). reportAdInfo turns the object into a request body, runs the
 * call on the RxJava io scheduler and logs the outcome on the main thread. Calls share no state
 * beyond the single instance.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.AdRequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.AdServerApi;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class AdReportUtils {


    /**
     * Created eagerly when the class is initialized, so getInstance normally returns this object
     * without entering the synchronized block. The class keeps no other fields, so every caller
     * shares this one stateless instance.
     */
    private static AdReportUtils ourInstance = new AdReportUtils();



    /**
     * The null check and lock only matter if ourInstance is null, which nothing shown here causes.
     * The second check inside the lock keeps two threads that both saw null from each creating an
     * instance.
     */
    public static AdReportUtils getInstance() {
        if (ourInstance == null) {
            synchronized (AdReportUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new AdReportUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AdReportUtils() {
    }


    /**
     * Sends a click report (type 4). objectInfo must be an AdConfig or an AdControllerInfo;
     * anything else, including null, leaves adReportInfo null, and then nothing is logged or sent.
     * title, description and adImageUrl are copied as given, null included.
     */
    public void  reportAdClick(Object objectInfo, String title, String description, String adImageUrl){
        AdReportInfo adReportInfo = null;
        if(objectInfo instanceof AdConfig){
            AdConfig adConfig = (AdConfig) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(4);
            adReportInfo.setPlaceId(adConfig.getAppId());
            adReportInfo.setSeatExpCode(adConfig.getAdCode());
            adReportInfo.setAdvertSource(adConfig.getSource());
            // The SDK version is picked by source code: 15 takes the Gdt version, 10 takes the TT
            // version, and any other source leaves the SDK version unset on the report.
            if( adConfig.getSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            // Concatenating with an empty string stores the advert type in its string form, so a
            // type of 2 is sent as "2".
            adReportInfo.setAdvertType(adConfig.getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getAdsId());
            adReportInfo.setAdvertNum(adConfig.getAdCount());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(description);
            adReportInfo.setAdImgUrl(adImageUrl);
        }else if(objectInfo instanceof AdControllerInfo){
            // Same fields as the AdConfig branch but read through getData(), which must not be
            // null here. The seat code comes from getAdvertSeatCode, the id from getAdvertId and
            // the count from getAdvertNumber.
            AdControllerInfo adConfig = (AdControllerInfo) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(4);
            adReportInfo.setPlaceId(adConfig.getData().getAppId());
            adReportInfo.setSeatExpCode(adConfig.getData().getAdvertSeatCode());
            adReportInfo.setAdvertSource(adConfig.getData().getAdvertSource());
            if( adConfig.getData().getAdvertSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getData().getAdvertSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adConfig.getData().getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getData().getAdvertId());
            adReportInfo.setAdvertNum(adConfig.getData().getAdvertNumber());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(description);
            adReportInfo.setAdImgUrl(adImageUrl);

        }
        // This null check is what lets an unrecognised objectInfo type fall through silently, with
        // no log line and no network call.
        if(adReportInfo != null){
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告点击上报 : " +adReportInfo);
            reportAdInfo(CommonApplication.getAppContext(),adReportInfo);
        }

    }


    /**
     * Exposure report, built exactly like reportAdClick except that the report type is 3. Keep the
     * two methods' branches in step when adding a field.
     */
    public void  reportAdExposure(Object objectInfo, String title, String description, String adImageUrl){
        AdReportInfo adReportInfo = null;
        if(objectInfo instanceof AdConfig){
            AdConfig adConfig = (AdConfig) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(3);
            adReportInfo.setPlaceId(adConfig.getAppId());
            adReportInfo.setSeatExpCode(adConfig.getAdCode());
            adReportInfo.setAdvertSource(adConfig.getSource());
            if( adConfig.getSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adConfig.getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getAdsId());
            adReportInfo.setAdvertNum(adConfig.getAdCount());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(description);
            adReportInfo.setAdImgUrl(adImageUrl);
        }else if(objectInfo instanceof AdControllerInfo){
            AdControllerInfo adConfig = (AdControllerInfo) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(3);
            adReportInfo.setPlaceId(adConfig.getData().getAppId());
            adReportInfo.setSeatExpCode(adConfig.getData().getAdvertSeatCode());
            adReportInfo.setAdvertSource(adConfig.getData().getAdvertSource());
            if( adConfig.getData().getAdvertSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getData().getAdvertSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adConfig.getData().getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getData().getAdvertId());
            adReportInfo.setAdvertNum(adConfig.getData().getAdvertNumber());
            adReportInfo.setTitle(title);
            adReportInfo.setDesc(description);
            adReportInfo.setAdImgUrl(adImageUrl);
        }
        if(adReportInfo != null){
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告曝光上报 : " +adReportInfo);
            reportAdInfo(CommonApplication.getAppContext(),adReportInfo);
        }
    }

    /**
     * Shared sender used by all four builders. adReportInfo must be non-null, because its seat
     * code is read for the log line before the request is built. If UiUtils yields no AppComponent
     * for the context, the report is dropped with no log line and no retry.
     */
    public void reportAdInfo(Context context, final AdReportInfo adReportInfo) {
        AppComponent appComponent = UiUtils.getAppComponent(context);
        if(appComponent == null ){
            return;
        }
        Timber.tag("MainAd").d("AdReportUtils current reportAdInfo code "+adReportInfo.getSeatExpCode());
        // Post the report through the app's Retrofit report service
        appComponent.repositoryManager().obtainRetrofitService(AdServerApi.class)
                .a(AdRequestBodyFactory.getInstance().buildRequestBody(adReportInfo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(RxErrorHandler.builder().with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            // Any failure of the call is only logged through Timber under the
                            // MainAd tag; the report is not queued or sent again.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Timber.tag("MainAd").d("AdReportUtils reportAdInfo handleResponseError   : " +t.getMessage() );
                            }
                        }).build()) {
                    // Receives whatever the service emits on the main thread. The value is logged
                    // as-is and its content is not checked.
                    @Override
                    public void onNext(Object o) {
                        Timber.tag("MainAd").d("AdReportUtils reportAdInfo success  adCode : " +o);
                    }
                });
    }




    /**
     * Request report (type 1). It carries the same identity and SDK fields as the other builders,
     * but no title, description or image URL.
     */
    public void reportAdRequest(Object objectInfo){
        AdReportInfo adReportInfo = null;
        if(objectInfo instanceof AdConfig){
            AdConfig adConfig = (AdConfig) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(1);
            adReportInfo.setPlaceId(adConfig.getAppId());
            adReportInfo.setSeatExpCode(adConfig.getAdCode());
            adReportInfo.setAdvertSource(adConfig.getSource());
            if( adConfig.getSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adConfig.getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getAdsId());
            adReportInfo.setAdvertNum(adConfig.getAdCount());
        }else if(objectInfo instanceof AdControllerInfo){
            AdControllerInfo adConfig = (AdControllerInfo) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(1);
            adReportInfo.setPlaceId(adConfig.getData().getAppId());
            adReportInfo.setSeatExpCode(adConfig.getData().getAdvertSeatCode());
            adReportInfo.setAdvertSource(adConfig.getData().getAdvertSource());
            if( adConfig.getData().getAdvertSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getData().getAdvertSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adConfig.getData().getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getData().getAdvertId());
            adReportInfo.setAdvertNum(adConfig.getData().getAdvertNumber());
        }
        if(adReportInfo != null){
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告请求上报 : " +adReportInfo);
            reportAdInfo(CommonApplication.getAppContext(),adReportInfo);
        }

    }

    /**
     * Response report (type 2). statu is always stored as the report state. errorCode is attached
     * only when statu is 0, so a call with statu 1 sends no error code whatever errorCode holds.
     */
    public void reportAdResponse(Object objectInfo, int statu, String errorCode) {
        AdReportInfo adReportInfo = null;
        if(objectInfo instanceof AdConfig){
            AdConfig adConfig = (AdConfig) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(2);
            adReportInfo.setSeatExpCode(adConfig.getAdCode());
            adReportInfo.setPlaceId(adConfig.getAppId());
            adReportInfo.setAdvertSource(adConfig.getSource());
            if( adConfig.getSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adConfig.getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getAdsId());
            adReportInfo.setAdvertNum(adConfig.getAdCount());
            adReportInfo.setState(statu);
            // Only state 0 carries an error code. For every other state the errorCode argument is
            // ignored, even when it is non-null.
            if(statu==0){
                adReportInfo.setErrorCode(errorCode);
            }
        }else if(objectInfo instanceof AdControllerInfo){
            AdControllerInfo adConfig = (AdControllerInfo) objectInfo;
            adReportInfo = new AdReportInfo();
            adReportInfo.setAdReportType(2);
            adReportInfo.setPlaceId(adConfig.getData().getAppId());
            adReportInfo.setSeatExpCode(adConfig.getData().getAdvertSeatCode());
            adReportInfo.setAdvertSource(adConfig.getData().getAdvertSource());
            if( adConfig.getData().getAdvertSource()==15){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getGdtSdkVersion());
            }else if( adConfig.getData().getAdvertSource()==10){
                adReportInfo.setAdSdkVer(AdSdkVersionUtil.getTTSdkVersion());
            }
            adReportInfo.setAdvertType(adConfig.getData().getAdvertType()+"");
            adReportInfo.setAdvertId(adConfig.getData().getAdvertId());
            adReportInfo.setAdvertNum(adConfig.getData().getAdvertNumber());
            adReportInfo.setState(statu);
            if(statu==0){
                adReportInfo.setErrorCode(errorCode);
            }
        }
        // As in the other builders, sending uses the context from
        // CommonApplication.getAppContext() rather than any context supplied by the caller.
        if(adReportInfo != null){
            Timber.tag("MainAd").d("AdReportUtils reportAdResponse 广告返回上报 : " +adReportInfo);
            reportAdInfo(CommonApplication.getAppContext(),adReportInfo);
        }
    }

}
