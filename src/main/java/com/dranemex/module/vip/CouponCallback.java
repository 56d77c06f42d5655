/*
 * Callback for the coupon query: receives one coupon bean or a failure.
 */
package com.dranemex.module.vip;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;

public interface CouponCallback {
    void onCouponLoaded(VipSecuritiesTypeList.VipSecuritiesTypeListBean bean);
    void fail();
}
