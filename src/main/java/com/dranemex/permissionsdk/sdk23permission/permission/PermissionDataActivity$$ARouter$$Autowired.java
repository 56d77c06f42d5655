/*
 * Fills PermissionDataActivity's routed dependency. inject looks up ARouter's SerializationService
 * and keeps it in a field. It then casts target to PermissionDataActivity and assigns whatever the
 * "/vip/service/GeneralSwitchService" route resolves to into its generalSwitchService field.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;

public class PermissionDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PermissionDataActivity substitute = (PermissionDataActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
