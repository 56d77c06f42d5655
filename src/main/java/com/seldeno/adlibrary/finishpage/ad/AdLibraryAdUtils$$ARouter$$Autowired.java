/*
 * Fills AdLibraryAdUtils.generalSwitchService through ARouter by the path in that field's
 * Autowired annotation; dealFinishPageAdFetch runs this before reading the field.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;

public class AdLibraryAdUtils$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be an AdLibraryAdUtils; any other object throws
    // ClassCastException.
    AdLibraryAdUtils substitute = (AdLibraryAdUtils)target;
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
