/*
 * Sends UMengAgent analytics events for the permissions the user agreed to or refused in the user
 * agreement. It also offers two standalone success events that reportProtocol reuses.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.open.umeng.push.UMengAgent;

import java.util.List;

public class PermissionReport {

    public static void reportImeiSucceed() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "all_imei_succeed");
    }

    public static void reportPermissionSaveSucceed() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "all_permission_save_succeed");
    }

    /**
     * 上传用户协议包含的的权限
     */
    public static void reportProtocol(List<String> permissions, boolean isAgreema) {
        // An empty list sends no events, and a null list throws at size() in the loop.
        Logger.exi(Logger.ljl, "PermissionReport-reportProtocol-22-", permissions);
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            // Matching is by substring against the first entry of each GuideType array. A string
            // containing both is counted as storage only, because the IMEI test sits in the else
            // branch, and strings matching neither are skipped.
            if (permission.contains(GuideType.STORAGE_PERMISSIONS[0])) {//存储权限
                if (isAgreema) {
                    // Agreeing sends two events, the storage success event and open_storage_agree;
                    // refusing sends only open_storage_disagree.
                    reportPermissionSaveSucceed();
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_storage_agree");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_storage_disagree");
                }
            } else if (permission.contains(GuideType.IMEI_PERMISSIONS[0])) {//imei权限
                if (isAgreema) {
                    reportImeiSucceed();
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_imei_agree");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "open_imei_disagree");
                }
            }
        }
    }
}
