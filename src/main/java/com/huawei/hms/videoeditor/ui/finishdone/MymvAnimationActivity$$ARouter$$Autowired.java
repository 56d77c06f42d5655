/*
 * Generated-style injector that fills the activity's autowired field: inject casts the target to
 * MymvAnimationActivity and assigns its VIP service by routing the "/vip/service/VipInfoService"
 * path through ARouter, matching the field's @Autowired name.
 */
package com.huawei.hms.videoeditor.ui.finishdone;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class MymvAnimationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched on every call but isn't used for the single field
    // injected below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MymvAnimationActivity substitute = (MymvAnimationActivity)target;
    substitute.vpInfoService = (VipInfoService)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
