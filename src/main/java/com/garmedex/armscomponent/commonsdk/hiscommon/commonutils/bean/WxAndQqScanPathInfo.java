/*
 * Immutable pair of a scan type and a folder, both fixed at construction.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * One folder to scan for a scan type (a path, or a SAF uri string under Android/data).
 */
public class WxAndQqScanPathInfo {
    private final int type;
    /**
     * Nothing marks whether this is a file path or a uri string; callers must tell the two apart.
     */
    private final String filePath;

    public WxAndQqScanPathInfo(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }
}
