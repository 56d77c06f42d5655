/*
 * Fills MainActivity's three service fields when ARouter.getInstance().inject is called on it:
 * each field gets whatever its route path resolves to, cast to that field's service type. A path
 * with no registered route gives null, which MainActivity checks before using the service.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GankInfoService;
import com.huawei.hms.videoeditor.ui.common.GoldInfoService;
import com.huawei.hms.videoeditor.ui.common.ZhihuInfoService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a MainActivity; any other object fails this cast with ClassCastException.
    MainActivity substitute = (MainActivity)target;
    substitute.zhihuService = (ZhihuInfoService) ARouter.getInstance().build("/zhihu/service/ZhihuInfoService").navigation();
    substitute.gankService = (GankInfoService) ARouter.getInstance().build("/gank/service/GankInfoService").navigation();
    substitute.goldService = (GoldInfoService) ARouter.getInstance().build("/gold/service/GoldInfoService").navigation();
  }
}
