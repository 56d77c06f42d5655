/*
 * Injector that ARouter runs when EasypayVipSecondMessageActivity calls
 * ARouter.getInstance().inject(this). It casts the target and fills the activity's two service
 * fields, looking each one up under its route path.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class EasypayVipSecondMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EasypayVipSecondMessageActivity substitute = (EasypayVipSecondMessageActivity)target;
    // A path with no registered provider makes navigation return null, which leaves the field
    // null; the activity null-checks these services in some of its methods for that case.
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
