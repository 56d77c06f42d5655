package com.dranemex.permissionsdk.sdk23permission.permission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.nr;

/**
 * Assigns the switch service looked up by the route path named in the activity's Autowired
 * annotation. The activity null-checks the field rather than relying on the lookup.
 */
public class PermissionDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    PermissionDataActivity substitute = (PermissionDataActivity)target;
    substitute.generalSwitchService = (nr)c6.c().a("/vip/service/GeneralSwitchService").navigation();
  }
}
