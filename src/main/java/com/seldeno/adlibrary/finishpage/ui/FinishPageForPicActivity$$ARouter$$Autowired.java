/*
 * Fills the service fields of a FinishPageForPicActivity when ARouter's inject is called on it.
 * inject casts the target, looks up a SerializationService into its own field, then resolves
 * generalSwitchService and vipInfoService by their route paths through navigation(). A target of
 * any other type makes the cast throw ClassCastException.
 */
package com.seldeno.adlibrary.finishpage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class FinishPageForPicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinishPageForPicActivity substitute = (FinishPageForPicActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
