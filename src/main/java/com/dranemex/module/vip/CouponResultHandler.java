/*
 * Handles the coupon query started by VipManager.queryCouponThenNavigate and keeps that call's
 * page parameters for the next step. A coupon whose failure time lies after now has its expiry,
 * price and id saved to PrefsUtil. It then leads to VipManager.loadVipTypeList, and a
 * VipTypeListHandler takes over that result. A null coupon, a null failure time or a failed
 * request falls back to VipManager.showRewardOrFullVideo.
 */
package com.dranemex.module.vip;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

import java.util.Date;

import timber.log.Timber;

class CouponResultHandler implements CouponCallback {
    /**
     * VipTypeListHandler also reads these fields, reaching showRewardOrFullVideo and the page
     * parameters through this object.
     */
    final VipManager vipManager;
    final boolean isShowAds;
    final String pageFunction;
    final String toType;
    final String pageScene;
    final String fullCode;

    CouponResultHandler(VipManager outer, boolean isShowAds, String pageFunction, String toType, String pageScene, String fullCode) {
        this.vipManager = outer;
        this.isShowAds = isShowAds;
        this.pageFunction = pageFunction;
        this.toType = toType;
        this.pageScene = pageScene;
        this.fullCode = fullCode;
    }

    @Override
    public void onCouponLoaded(VipSecuritiesTypeList.VipSecuritiesTypeListBean bean) {
        Timber.tag("hbq6").i("success-mDatas222" + isShowAds);
        if (bean != null) {
            PayCommentBean payComment = new PayCommentBean();
            HttpCommonDataUtil.getHttpCommentBean(payComment);
            // The new request carries the coupon id and marks it usable with "1".
            payComment.setUserCouponId(bean.getId() + "");
            payComment.setUserCouponCanUse("1");
            long time = System.currentTimeMillis();

            String stringTime = bean.getFailureTime();
            if (stringTime != null) {
                try {
                    Long failtime = DateUtil.getStringToDate(stringTime, "yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    // This is the milliseconds left before expiry: a failure time 60000 ms after
                    // now gives 60000 and continues, while a past time gives a negative value and
                    // nothing further runs.
                    long temp = new Date(failtime).getTime() - date.getTime();
                    if (temp > 0) {
                        PrefsUtil.getInstance().putLong("vipFailureTime", failtime);
                        // Price and id are stored only when a price is present; the expiry is
                        // stored regardless.
                        if (bean.getCouponPrice() != null) {
                            PrefsUtil.getInstance().putString("CouponPrice", bean.getCouponPrice());
                            PrefsUtil.getInstance().putString("vip_CouponPriceId", bean.getId());
                        }

                        vipManager.loadVipTypeList(payComment, new VipTypeListHandler(this, bean));
                    }


                } catch (Exception e) {
                    // Parsing or call errors are printed here and end the handling.
                    e.printStackTrace();
                }
            } else {
                vipManager.showRewardOrFullVideo(toType, fullCode, isShowAds);
            }
        } else {
            vipManager.showRewardOrFullVideo(toType, fullCode, isShowAds);
        }
    }

    @Override
    public void fail() {
        vipManager.showRewardOrFullVideo(toType, fullCode, isShowAds);
    }
}
