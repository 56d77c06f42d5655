package com.seldeno.adlibrary.finishpage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.nr;
import com.huawei.hms.videoeditor.ui.common.rr;

public class FinishPageForPicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    FinishPageForPicActivity substitute = (FinishPageForPicActivity)target;
    // Both lookups use the same paths as the activity's @Autowired names. A null result leaves the
    // field null, which every use checks.
    substitute.generalSwitchService = (nr) c6.c().a("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (rr) c6.c().a("/vip/service/VipInfoService").navigation();
  }
}
