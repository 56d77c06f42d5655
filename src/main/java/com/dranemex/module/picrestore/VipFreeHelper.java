/*
 * Starts vipService's free service only when three conditions hold: a stored failure time is set
 * and still in the future, a coupon price is stored, and the boolean stored under the coupon price
 * id is false.
 */
package com.dranemex.module.picrestore;

import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

public class VipFreeHelper {
    /**
     * 检查并启动免费服务（如果需要）
     *
     * @param vipService 免费服务实例
     */
    public static void startFreeServiceIfNeeded(VipInfoService vipService) {
        timber.log.Timber.tag("VipFreeService").i("isStartFreeService");

        Long vipFailureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
        String couponPriceId = PrefsUtil.getInstance().getString("vip_CouponPriceId", null);
        String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
        // 0 means no time is stored. A time 60000 ms ahead of now gives a positive difference and
        // passes the check.
        if (vipFailureTime != 0 && couponPrice != null && Long.valueOf(vipFailureTime - System.currentTimeMillis()) > 0) {
            timber.log.Timber.tag("VipFreeService").i("updateStr");
            // The key of this flag is the stored coupon price id itself.
            boolean isStartFreeService = PrefsUtil.getInstance().getBoolean(couponPriceId, false);
            if (!isStartFreeService) {
                timber.log.Timber.tag("VipFreeService").i("startFreeService");
                vipService.startFreeService();
            }
        }
    }
}
