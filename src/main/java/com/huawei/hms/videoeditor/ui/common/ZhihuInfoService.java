package com.huawei.hms.videoeditor.ui.common;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The zhihu module's info service, at route /zhihu/service/ZhihuInfoService; the template demo's home
 * (MainActivity) enables its zhihu entry only when the module serves it. No module of this app does.
 */
public interface ZhihuInfoService extends IProvider {
    /**
     * The module's info.
     */
    String a();
}
