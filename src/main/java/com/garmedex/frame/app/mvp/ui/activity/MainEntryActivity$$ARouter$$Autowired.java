/*
 * ARouter calls this injector for MainEntryActivity. It looks up a service by route path and
 * writes it straight into the activity's field, so that field must not be private.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.SecretInfoService;

public class MainEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainEntryActivity substitute = (MainEntryActivity)target;
    // This path has to match the name in the field's @Autowired annotation. The result is cast, so
    // an object of another type at this route throws a ClassCastException here.
    substitute.secretInfoService = (SecretInfoService) ARouter.getInstance().build("/calculator/service/SecretInfoService").navigation();
  }
}
