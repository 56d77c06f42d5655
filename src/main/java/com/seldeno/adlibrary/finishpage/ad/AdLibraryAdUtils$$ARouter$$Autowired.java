package com.seldeno.adlibrary.finishpage.ad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.nr;

public class AdLibraryAdUtils$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    // target must be an AdLibraryAdUtils, otherwise the cast throws ClassCastException.
    AdLibraryAdUtils substitute = (AdLibraryAdUtils)target;
    // The path must match the @Autowired name on the field.
    substitute.generalSwitchService = (nr) c6.c().a("/vip/service/GeneralSwitchService").navigation();
  }
}
