/*
 * Second step of the coupon flow, run once a coupon with a future failure time was found. A
 * non-empty VIP type list is saved to PrefsUtil together with the coupon. The coupon page then
 * opens with the parameters held by CouponResultHandler. An empty or null list, or a failed
 * request, falls back to showRewardOrFullVideo with the same toType, fullCode and isShowAds.
 */
package com.dranemex.module.vip;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.List;

class VipTypeListHandler implements VipTypeListCallback {
    final VipSecuritiesTypeList.VipSecuritiesTypeListBean couponBean;
    final CouponResultHandler couponResultHandler;

    VipTypeListHandler(CouponResultHandler couponResultHandler, VipSecuritiesTypeList.VipSecuritiesTypeListBean bean) {
        this.couponResultHandler = couponResultHandler;
        this.couponBean = bean;
    }

    @Override
    public void onVipTypesLoaded(List<VipTypeList.VipTypeListBean> beans) {
        if (beans != null && beans.size() > 0) {
            // Both objects are stored under fixed keys before navigation, so they are already
            // saved when the page starts.
            PrefsUtil.getInstance().putObject("vipSecuritiesTypeListBeanKey", couponBean);
            PrefsUtil.getInstance().putObject("VipTypeListBeanKey", beans);
            // The page gets showVideoAds fixed at false while isShowAds passes the caller's value;
            // uMengStr and pageStyle are both "coupon".
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", couponResultHandler.pageFunction)
                    .withString("toType", couponResultHandler.toType)
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", couponResultHandler.pageScene)
                    .withString("pageStyle", "coupon")
                    .withString("key_for_full_code", couponResultHandler.fullCode)
                    .withBoolean("isShowAds", couponResultHandler.isShowAds)
                    .navigation(CommonApplication.getAppContext());
        } else {
            couponResultHandler.vipManager.showRewardOrFullVideo(couponResultHandler.toType, couponResultHandler.fullCode, couponResultHandler.isShowAds);
        }
    }

    @Override
    public void fail() {
        couponResultHandler.vipManager.showRewardOrFullVideo(couponResultHandler.toType, couponResultHandler.fullCode, couponResultHandler.isShowAds);
    }
}
