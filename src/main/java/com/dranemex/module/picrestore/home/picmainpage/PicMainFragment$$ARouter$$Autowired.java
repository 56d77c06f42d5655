/*
 * Fills the routed field of a PicMainFragment when ARouter.inject runs on it, assigning the
 * service found at the GeneralSwitchService route.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;

public class PicMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PicMainFragment, or this cast throws ClassCastException.
    PicMainFragment substitute = (PicMainFragment)target;
    // Whatever navigation returns is cast and stored as is, so a null result leaves the field
    // null; the fragment checks for that case.
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
