/*
 * Builds JSON request bodies for ad calls from either a bare ad code string or an AdReportInfo,
 * through one lazily created shared instance. Both paths write the VIP_UNSIGN preference onto the
 * object, pass it to HttpCommonDataUtil.getHttpCommentBean, serialize it with JsonUtils.toJson and
 * wrap the text with a UTF-8 JSON media type.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.finishpage.ad.bean.AdReportInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdCommonBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 广告请求 RequestBody 工厂
 *
 */
public class AdRequestBodyFactory {
    /**
     * Volatile so that, under the double-checked locking in getInstance, a thread that reads a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile AdRequestBodyFactory instance;

    private AdRequestBodyFactory() {

    }

    public static AdRequestBodyFactory getInstance() {
        if (instance == null) {
            synchronized (AdRequestBodyFactory.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AdRequestBodyFactory();
                }
            }
        }
        return instance;
    }


    public RequestBody buildRequestBody(Object data) {
        String value = null;
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        if (data instanceof String) {
            String adCode = (String) data;
            AdCommonBean bean = new AdCommonBean();
            bean.setAdCode(adCode);
            // A code such as "banner_backup" gets source type 2, while "banner" gets 1.
            if (adCode.contains("_backup")) {
                bean.setSourceType(2);
            } else {
                bean.setSourceType(1);
            }
            bean.setVipUnsign(PrefsUtil.getInstance().getInt(PrefKeys.VIP_UNSIGN));
            HttpCommonDataUtil.getHttpCommentBean(bean);
            value = JsonUtils.toJson(bean);
        } else if (data instanceof AdReportInfo) {
            AdReportInfo info = (AdReportInfo) data;
            info.setVipUnsign(PrefsUtil.getInstance().getInt(PrefKeys.VIP_UNSIGN));
            HttpCommonDataUtil.getHttpCommentBean(info);
            value = JsonUtils.toJson(info);
        }

        // An argument that is neither a String nor an AdReportInfo, including null, reaches this
        // call with value still null.
        RequestBody body = RequestBody.create(mediaType, value);
        timber.log.Timber.tag("VipAd").d("FrameRequestBody  广告上报 签约类型 : " + PrefsUtil.getInstance().getInt(PrefKeys.VIP_UNSIGN));
        timber.log.Timber.tag(Logger.acan).d("FrameRequestBody  getRequestAdBody  body : " + body);
        return body;
    }
}
