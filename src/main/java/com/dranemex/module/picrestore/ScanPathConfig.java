/*
 * Builds the folder list PicQQScanUtil consumes: each root in ROOTS yields the same four entries,
 * and two fixed paths outside those roots are added at the end. Entries are built as
 * absolute-looking strings that the scanner resolves against shared storage.
 */
package com.dranemex.module.picrestore;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The QQ folders PicQQScanUtil walks, relative to shared storage; "ssssss" stands for each QQ
 * number folder. Each entry carries the rule PicQQScanUtil applies to its files: 104 received
 * photos and the SDK download cache, 106 chat pictures, short-video thumbnails and received files,
 * 107 the image disk cache.
 */
public class ScanPathConfig {

    /**
     * Two roots, one directly in shared storage and one under the app folder in Android/data, and
     * each gets the same four subfolders.
     */
    private static final String[] ROOTS = {"/Tencent/mobileqq", "/Android/data/com.tencent.mobileqq/tencent/MobileQQ"};

    private ScanPathConfig() {
    }

    /** A new list on each call (the scanner expands and removes entries). */
    public static List<WxAndQqScanPathInfo> getScanPaths() {
        // Example: two roots times four entries gives 8 from the loop, and the two lines after it
        // add 2, so every call returns 10 entries.
        List<WxAndQqScanPathInfo> paths = new ArrayList<>();
        for (String root : ROOTS) {
            paths.add(new WxAndQqScanPathInfo(104, root + "/ssssss/photo"));
            paths.add(new WxAndQqScanPathInfo(106, root + "/chatpic"));
            paths.add(new WxAndQqScanPathInfo(106, root + "/shortvideo/thumbs"));
            paths.add(new WxAndQqScanPathInfo(107, root + "/diskcache"));
        }
        paths.add(new WxAndQqScanPathInfo(104, "/Android/data/com.tencent.mobileqq/cache/tencent_sdk_download"));
        paths.add(new WxAndQqScanPathInfo(106, "/Tencent/QQfile_recv"));
        return paths;
    }
}
