/*
 * Fills the routed service fields of a VideoEditorMainFragment: inject casts the target and
 * assigns each field whatever ARouter resolves for that field's route path. The fragment calls
 * this from initView.
 */
package com.huawei.hms.videoeditor.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

public class VideoEditorMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoEditorMainFragment substitute = (VideoEditorMainFragment)target;
    // Each cast assumes the provider at that path implements the field's type; a null result is
    // simply stored and leaves the field null.
    substitute.generalSwitchService = (GeneralSwitchService)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vpInfoService = (VipInfoService)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
