/*
 * Gives FrameHomeActivity its two routed services: inject looks up each one by its route path
 * through ARouter and stores it in the activity's matching fields. FrameHomeActivity.initData
 * triggers this through ARouter.inject, and both fields stay null until then.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class FrameHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up and kept, but nothing in inject uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FrameHomeActivity substitute = (FrameHomeActivity) target;
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
