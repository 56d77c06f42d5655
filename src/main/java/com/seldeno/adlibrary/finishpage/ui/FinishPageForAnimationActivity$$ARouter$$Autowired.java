package com.seldeno.adlibrary.finishpage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.rr;

public class FinishPageForAnimationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    FinishPageForAnimationActivity substitute = (FinishPageForAnimationActivity)target;
    // Looks up the service by the path named in the field's @Autowired annotation. The activity
    // null-checks the result before using it.
    substitute.vipInfoService = (rr)c6.c().a("/vip/service/VipInfoService").navigation();
  }
}
