/*
 * Service contract that the router resolves by path. Callers receive it as a provider and call b()
 * on it.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The service of the calculator (secret space) module, looked up by the route
 * "/calculator/service/SecretInfoService". That module is not part of this app, so the lookup
 * gives null and callers skip it.
 */
public interface SecretInfoService extends IProvider {

    void b();
}
