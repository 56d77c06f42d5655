/*
 * Fills PermissionRepairGuideActivity's autowired service field through ARouter. The activity
 * triggers this itself from initData by calling ARouter.getInstance().inject(this).
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;

public class PermissionRepairGuideActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PermissionRepairGuideActivity substitute = (PermissionRepairGuideActivity) target;
        // The target must be a PermissionRepairGuideActivity or the cast throws; the field
        // receives whatever the route yields, cast to GeneralSwitchService.
        substitute.switchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    }
}
