/*
 * Lets any module query the VIP state through ARouter's IProvider lookup, without depending on the
 * vip module; the interface only declares the queries and the free-service start.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The VIP state service every module looks up by the route "/vip/service/VipInfoService".
 * The vip module's VipInfoServiceImpl answers it from the VIP info stored under "vipKeyInfo".
 */
public interface VipInfoService extends IProvider {

    /**
     * The stored VIP info, or null when none is stored.
     */
    VipInfo getVipInfo();

    boolean isVip();

    boolean isOverdueVip();

    /**
     * True when ads are to be shown to this user.
     */
    boolean isAdVip();

    void startFreeService();
}
