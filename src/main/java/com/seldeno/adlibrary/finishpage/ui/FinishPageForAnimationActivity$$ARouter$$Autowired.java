/*
 * An ARouter injector that fills the autowired vipInfoService field of
 * FinishPageForAnimationActivity by navigating to the /vip/service/VipInfoService route and
 * casting the result. inject must be given that activity, or the cast throws ClassCastException.
 */
package com.seldeno.adlibrary.finishpage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class FinishPageForAnimationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinishPageForAnimationActivity substitute = (FinishPageForAnimationActivity)target;
    // A null navigation result leaves the field null, and the activity checks for that before
    // calling isAdVip.
    substitute.vipInfoService = (VipInfoService)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
