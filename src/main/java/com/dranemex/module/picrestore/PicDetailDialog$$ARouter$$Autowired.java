/*
 * Fills the two service fields of PicDetailDialog by looking each one up through ARouter by its
 * route path. The dialog's constructor starts this with ARouter.getInstance().inject(this), before
 * any of its code reads vpInfoService or generalSwitchService.
 */
package com.dranemex.module.picrestore;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class PicDetailDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicDetailDialog substitute = (PicDetailDialog)target;
    // A lookup that resolves nothing can leave a field null, which is why the dialog null-checks
    // both services before every use.
    substitute.vpInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
