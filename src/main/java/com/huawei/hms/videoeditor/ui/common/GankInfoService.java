package com.huawei.hms.videoeditor.ui.common;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The gank module's info service, at route /gank/service/GankInfoService; the template demo's home
 * (MainActivity) enables its gank entry only when the module serves it. No module of this app does.
 */
public interface GankInfoService extends IProvider {
    /**
     * The module's info.
     */
    String a();
}
