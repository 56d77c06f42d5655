package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.huawei.hms.videoeditor.ui.common.c6;
import com.huawei.hms.videoeditor.ui.common.nr;

public class AppInstallFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = c6.c().g(SerializationService.class);
        AppInstallFragment substitute = (AppInstallFragment) target;
        // The lookup path matches the @Autowired name in AppInstallFragment. initData checks the
        // result for null.
        substitute.generalSwitchService = (nr) c6.c().a("/vip/service/GeneralSwitchService").navigation();
    }
}
