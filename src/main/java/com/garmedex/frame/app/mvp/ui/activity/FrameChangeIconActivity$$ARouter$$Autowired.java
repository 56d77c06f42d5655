package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.nr;
import com.huawei.hms.videoeditor.ui.common.rr;

public class FrameChangeIconActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = c6.c().g(SerializationService.class);
        FrameChangeIconActivity substitute = (FrameChangeIconActivity) target;
        substitute.vipInfoService = (rr)c6.c().a("/vip/service/VipInfoService").navigation();
        substitute.generalSwitchService = (nr)c6.c().a("/vip/service/GeneralSwitchService").navigation();
    }
}
