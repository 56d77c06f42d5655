/*
 * Callback for a video info request: success receives the returned VideoData, and fail signals an
 * error.
 */
package com.huawei.hms.videoeditor.utils;

import com.huawei.hms.videoeditor.model.bean.VideoData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

public interface VideoRequestListener {

    void request(PayCommentBean payCommentBean);

    void success(VideoData normalResponse);

    void fail();
}
