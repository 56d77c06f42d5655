package com.huawei.hms.videoeditor.ui.finishdone;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.ArouterManager;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class FinishPageFoMymvActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ArouterManager.getInstance().navigation(SerializationService.class);
    FinishPageFoMymvActivity substitute = (FinishPageFoMymvActivity)target;
    substitute.generalSwitchService = (GeneralSwitchService) ArouterManager.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vpInfoService = (VipInfoService) ArouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
