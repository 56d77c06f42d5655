/*
 * Fills the activity's fields when ARouter injects it: it fetches the SerializationService, then
 * resolves the path /vip/service/GeneralSwitchService and casts the result onto the target
 * activity.
 */
package com.garmedex.frame.app.ad.selfad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;

public class SelfInsertAdActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfInsertAdActivity substitute = (SelfInsertAdActivity)target;
    // The activity checks this field for null before it uses it.
    substitute.generalSwitchService = (GeneralSwitchService)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
