package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;

/**
 * Tells the server that a finish page was reached, through the function report.
 */
public class FinishPageReporter {
    /** The report's behaviour: a finish page was shown. */
    public static final String BEHAVIOR_FINISH_PAGE = "BEHAVIORTPYE_FINISHPAGE";

    private FinishPageReporter() {
    }

    /**
     * Reports the finish page that comeFrom names (the function the user finished) for the page
     * context shows it from.
     */
    public static void reportFinishPage(Context context, String comeFrom) {
        FunctionReportInfo reportInfo = new FunctionReportInfo();
        reportInfo.setBehavior(BEHAVIOR_FINISH_PAGE);
        reportInfo.setPageScene(comeFrom);
        reportInfo.setPageCode(context.getClass().getSimpleName());
        HttpCommonDataUtil.getHttpCommentBean(reportInfo);
        FunctionReportUtils.getInstance().reportFunctionInfo(context.getApplicationContext(), reportInfo);
    }
}
