package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.kr;
import com.huawei.hms.videoeditor.ui.common.nr;
import com.huawei.hms.videoeditor.ui.common.rr;

/**
 * Fills the three service fields on PicNewMainFragment. The cast means this class only works with
 * that fragment.
 */
public class PicNewMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    PicNewMainFragment substitute = (PicNewMainFragment)target;
    // Each path must match the @Autowired name on the field. The fragment checks every service for
    // null before use.
    substitute.secretInfoService = (kr) c6.c().a("/calculator/service/SecretInfoService").navigation();
    substitute.generalSwitchService = (nr) c6.c().a("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (rr) c6.c().a("/vip/service/VipInfoService").navigation();
  }
}
