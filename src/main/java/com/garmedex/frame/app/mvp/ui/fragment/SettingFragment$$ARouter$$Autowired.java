/*
 * Fills SettingFragment's switchService field by resolving the route path
 * /vip/service/GeneralSwitchService through ARouter and casting the result; SettingFragment starts
 * this by calling ARouter.getInstance().inject(this) in initView.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;

public class SettingFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingFragment substitute = (SettingFragment)target;
    // If the route yields nothing the field stays null, which SettingFragment checks before each
    // use.
    substitute.switchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
