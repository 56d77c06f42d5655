package com.huawei.hms.videoeditor.ui.common;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The gold module's info service, at route /gold/service/GoldInfoService; the template demo's home
 * (MainActivity) enables its gold entry only when the module serves it. No module of this app does.
 */
public interface GoldInfoService extends IProvider {
    /**
     * The module's info.
     */
    String a();
}
