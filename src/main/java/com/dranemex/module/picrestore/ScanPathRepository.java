/*
 * Builds the folder list PicWxScanUtil walks for one scan mode, with every folder built once for
 * each root in ROOTS. The mode chooses between a video set and a picture set, and each entry's
 * rule number tells the scanner which files of that folder to take.
 */
package com.dranemex.module.picrestore;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat folders PicWxScanUtil walks, relative to shared storage; "ssssss" stands for each
 * account folder (32 characters). Each entry carries the rule PicWxScanUtil applies to its files:
 * 2 moments, 3 chat pictures, 4 videos (.mp4), 5 saved pictures (.jpg).
 */
public class ScanPathRepository {

    /**
     * Two roots, one directly in shared storage and one under Android/data, both given the same
     * subfolders.
     */
    private static final String[] ROOTS = {"/Tencent/MicroMsg", "/android/data/com.tencent.mm/micromsg"};

    private ScanPathRepository() {
    }

    /**
     * A new list on each call (the scanner expands and removes entries). type is the scan mode:
     * 5 for WeChat videos, any other for WeChat pictures.
     */
    public static List<WxAndQqScanPathInfo> getScanPaths(int type) {
        List<WxAndQqScanPathInfo> paths = new ArrayList<>();
        // Example: type 5 gives 2 entries per root, so 4 in all, and any other type gives 3 per
        // root, so 6.
        for (String root : ROOTS) {
            if (type == 5) {
                paths.add(new WxAndQqScanPathInfo(4, root + "/ssssss/video"));
                paths.add(new WxAndQqScanPathInfo(4, root + "/WeiXin"));
            } else {
                paths.add(new WxAndQqScanPathInfo(3, root + "/ssssss/image2"));
                paths.add(new WxAndQqScanPathInfo(2, root + "/ssssss/sns"));
                // WeiXin appears in both branches with different rules, 4 for videos and 5 for
                // pictures, so the same folder is filtered by file kind.
                paths.add(new WxAndQqScanPathInfo(5, root + "/WeiXin"));
            }
        }
        return paths;
    }
}
