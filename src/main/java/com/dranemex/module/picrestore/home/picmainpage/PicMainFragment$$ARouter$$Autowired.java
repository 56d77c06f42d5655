package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.nr;

public class PicMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    PicMainFragment substitute = (PicMainFragment)target;
    // Looks the service up by the same path as @Autowired(name). The navigation result is cast to
    // nr, so any other type at that path throws ClassCastException.
    substitute.generalSwitchService = (nr) c6.c().a("/vip/service/GeneralSwitchService").navigation();
  }
}
