package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.kr;

/**
 * The target passed to inject must be a MainEntryActivity, or the cast throws ClassCastException.
 */
public class MainEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = c6.c().g(SerializationService.class);
    MainEntryActivity substitute = (MainEntryActivity)target;
    // Route path must stay equal to the one on MainEntryActivity.secretInfoService's @Autowired
    // annotation.
    substitute.secretInfoService = (kr) c6.c().a("/calculator/service/SecretInfoService").navigation();
  }
}
