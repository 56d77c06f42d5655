package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.kr;
import com.huawei.hms.videoeditor.ui.common.nr;
import com.huawei.hms.videoeditor.ui.common.rr;

public class PicMainViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    PicMainViewModel substitute = (PicMainViewModel)target;
    // These paths must match the @Autowired names in PicMainViewModel. A service that comes back
    // null is read by refreshSwitches as switch off and not VIP.
    substitute.secretInfoService = (kr) c6.c().a("/calculator/service/SecretInfoService").navigation();
    substitute.generalSwitchService = (nr) c6.c().a("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (rr) c6.c().a("/vip/service/VipInfoService").navigation();
  }
}
