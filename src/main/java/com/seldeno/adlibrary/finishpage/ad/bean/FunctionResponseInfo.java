/*
 * Holds only the reply's code, which has no setter and reads 0 if never filled.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

/**
 * The server's answer to a function report.
 */
public class FunctionResponseInfo {
    private int code;

    public int getCode() {
        return code;
    }
}
