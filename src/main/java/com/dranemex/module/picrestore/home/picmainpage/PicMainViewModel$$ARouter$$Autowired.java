/*
 * Injects the three service fields of a PicMainViewModel by looking each one up through ARouter by
 * path; PicMainViewModel.onCreate runs it via ARouter.inject before the switches are read.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.SecretInfoService;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class PicMainViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicMainViewModel substitute = (PicMainViewModel)target;
    // Each path must equal the name in the matching @Autowired field; the fields are
    // package-private so this class in the same package can assign them, and the view model
    // null-checks each one before use.
    substitute.secretInfoService = (SecretInfoService) ARouter.getInstance().build("/calculator/service/SecretInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
