package com.huawei.hms.videoeditor.ai.util;

import java.net.URLConnection;

/**
 * Stand-in for a helper of the video editor AI kit (not served): media checks by file name.
 */
public class HVEUtil {

    private HVEUtil() {
    }

    /**
     * True when the file name's type is a video type (by its extension).
     */
    public static boolean isVideo(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("video/");
    }
}
