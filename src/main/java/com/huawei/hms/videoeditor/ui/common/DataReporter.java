package com.huawei.hms.videoeditor.ui.common;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * Data reporting interface abstract definition
 */
public interface DataReporter {
    /**
     * Data reporting
     * @param dataReportRequest Request parameters
     * @return Data result returned
     * @throws InterruptedException InterruptedException
     */
    DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException;

    /**
     * Collection info
     * @param logInfo Request info
     * @return Result
     * @throws JSONException JSONException
     */
    boolean logCollect(String logInfo) throws JSONException;
}
