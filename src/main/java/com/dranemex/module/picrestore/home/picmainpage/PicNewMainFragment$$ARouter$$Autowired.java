/*
 * Fills the fragment's three service fields by looking each one up in ARouter by its route path
 * and casting the result. ARouter runs inject with the fragment as target when the fragment calls
 * ARouter.getInstance().inject(this).
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.SecretInfoService;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class PicNewMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PicNewMainFragment. Any other object fails this cast with a
    // ClassCastException.
    PicNewMainFragment substitute = (PicNewMainFragment)target;
    substitute.secretInfoService = (SecretInfoService) ARouter.getInstance().build("/calculator/service/SecretInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
