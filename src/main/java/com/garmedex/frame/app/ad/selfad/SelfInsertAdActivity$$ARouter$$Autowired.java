package com.garmedex.frame.app.ad.selfad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.nr;

public class SelfInsertAdActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    SelfInsertAdActivity substitute = (SelfInsertAdActivity)target;
    // The navigation() result is cast to nr, so the service at this path must implement it.
    substitute.generalSwitchService = (nr)c6.c().a("/vip/service/GeneralSwitchService").navigation();
  }
}
