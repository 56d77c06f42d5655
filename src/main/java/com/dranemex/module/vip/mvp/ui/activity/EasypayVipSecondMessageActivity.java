/*
 * A VIP purchase page that shows up to six priced products, lets the user pick one and a pay
 * method, and pays through EasyPayUtils on the wx or Alipay channel. initData wires the views,
 * asks the presenter for VIP info, reads the caller's intent extras and lets PageShowHelper set
 * the ad and close codes. showVipTypes and showPayResult are the view callbacks that fill the
 * product cards and start payment for a returned order. The selected product, pay type, auto-renew
 * flag and coupon state are fields shared by the click handler, the pay callbacks and the
 * countdown timer. Closing may lead to a reward ad or a coupon page, an Alipay signing order leads
 * to the signing page on the next onResume, and a confirmed purchase ends on the success page.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.AliPayChannel;
import com.huawei.hms.videoeditor.ui.common.AliPayOrder;
import com.jess.arms.di.component.AppComponent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.PageShowHelper;
import com.huawei.hms.videoeditor.ui.common.PayCallback;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.RewardAdLauncher;
import com.huawei.hms.videoeditor.ui.common.VipComponent;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.VipView2;
import com.huawei.hms.videoeditor.ui.common.WxPayChannel;
import com.huawei.hms.videoeditor.ui.common.WxPayOrder;
import com.jess.arms.base.BaseActivity;
import com.dranemex.easypay.EasyPayUtils;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.VipManager;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

@Route( path = "/vip/EasypayVipSecondMessageActivity" )
public class EasypayVipSecondMessageActivity extends BaseActivity<EasypayVipSecondPresenter> implements View.OnClickListener,VipView2 {

    /**
     * Six fixed product slots: slot n shows list index n-1, and each slot has a matching card,
     * original price, name, present price, top layout, top image and top text.
     */
    private RelativeLayout priceCard1;
    private RelativeLayout priceCard2;
    private RelativeLayout priceCard3;
    private RelativeLayout priceCard4;
    private RelativeLayout priceCard5;
    private RelativeLayout priceCard6;
    private TextView originalPrice1;
    private TextView originalPrice2;
    private TextView originalPrice3;
    private TextView originalPrice4;
    private TextView originalPrice5;
    private TextView originalPrice6;
    private TextView productName1;
    private TextView productName2;
    private TextView productName3;
    private TextView productName4;
    private TextView productName5;
    private TextView productName6;
    private TextView presentPrice1;
    private TextView presentPrice2;
    private TextView presentPrice3;
    private TextView presentPrice4;
    private TextView presentPrice5;
    private TextView presentPrice6;
    private TextView vipTitleText;

    /**
     * Top label area of each card; updateItemStyle sets its visibility and, on a tap, its selected
     * or unselected background.
     */
    private LinearLayout topLayout1;
    private LinearLayout topLayout2;
    private LinearLayout topLayout3;
    private LinearLayout topLayout4;
    private LinearLayout topLayout5;
    private LinearLayout topLayout6;

    private ImageView topImage1;
    private ImageView topImage2;
    private ImageView topImage3;
    private ImageView topImage4;
    private ImageView topImage5;
    private ImageView topImage6;
    private TextView topText1;
    private TextView topText2;
    private TextView topText3;
    private TextView topText4;
    private TextView topText5;
    private TextView topText6;
    private ImageView vipTitleIcon;
    private LinearLayout vipMiddleLayout;
    private ImageView topCloseIcon;
    /**
     * Expiry date line for members, filled by updateVipStatus from the service's VIP end time.
     */
    private TextView vipExpireText;
    private TextView vipInfoText;
    private LinearLayout noVipMiddleLayout;
    private ImageView noVipCloseIcon;

    /**
     * Renewal note, visible only while the selected product has automaticFee "1".
     */
    private TextView renewText;
    /**
     * Agreement line whose clickable spans are rebuilt whenever the selected product switches
     * between auto-renew and plain purchase.
     */
    private TextView payInfoText;
    //支付方式
    private RelativeLayout wxPayLayout;
    private ImageView wxPaySelectIcon;
    private RelativeLayout zfbPayLayout;
    private ImageView zfbPaySelectIcon;
    //优惠券相关
    private RelativeLayout couponLayout;
    private TextView couponPriceText;
    private TextView couponCountdownText;
    /**
     * Countdown for the selected product's coupon; each setupCoupon call that finds an unexpired
     * coupon stores a new one here, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the selected product carries an unexpired coupon; a successful payment then
     * clears the stored coupon keys vipFailureTime and CouponPrice.
     */
    private boolean couponActive = false;
    private boolean hasCoupon = false;
    private Button payButton;
    private Button videoButton;
    private RelativeLayout topCloseLayout;
    private RelativeLayout noVipTopCloseLayout;
    private TextView vipTopTitleText;
    /**
     * Loading overlay and its Lottie view, driven by showLoading and hideLoading.
     */
    private RelativeLayout loadingLayout;
    private LottieAnimationView loadingAnimation;
    /**
     * Per-slot copies of each product's isCalculate value ("1" gives true), set by
     * updateVipItemVisibility; updateItemStyle shows a card's label area whenever its flag is set,
     * even with no label text.
     */
    private boolean calculateFlag1 = false;
    private boolean calculateFlag2 = false;
    private boolean calculateFlag3 = false;
    private boolean calculateFlag4 = false;
    private boolean calculateFlag5 = false;
    private boolean calculateFlag6 = false;
    /**
     * Pay methods the selected product allows, searched for the digits "1" and "2" by
     * updatePayTypeSelection; a value such as "12" shows both pay rows.
     */
    private String vipPayType;
    /**
     * Ad code sent with the video button's route; only the dealPageShowData callbacks set it, so
     * it stays null when none of them matches the entry point.
     */
    private String unlockAdType;
    /**
     * Code handed to the reward ad, the ad activity and the coupon query in showCloseAdOrCoupon
     * and showPayFailOffer; the dealPageShowData callbacks choose it from the entry point.
     */
    private String closeDialogCode;
    /**
     * Both services are filled by the ARouter inject call at the start of initData, before
     * updateVipStatus and isShowVip read them.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    //是否跳转到签约页面
    boolean needSigning = false;

    //按钮埋点
    private HeartBeatAnimation scanHelper;
    /**
     * Entry data from the intent: PageShowHelper receives toType, and pageFromFunc selects the
     * restore or delete wording and is passed on to the ad page.
     */
    private String toType = "";
    private String pageFromFunc = "";
    /**
     * 是否是会员
     */
    private String userVipState = "0";
    /**
     * 支付方式
     */
    private String selectedPayType = "1";
    /**
     * 当前选中的商品ID
     */
    private String selectedProductId = null;

    /**
     * Product list from the last showVipTypes call; card taps read it by slot index, and entries
     * past the sixth are never shown.
     */
    private List<VipTypeList.VipTypeListBean> vipTypeList;

    /**
     * 是否支持自动续费
     */
    private String automaticFee = "null";

    /**
     * Intent extra forwarded unchanged to the presenter with every pay request.
     */
    private String uMengStr = null;
    /**
     * 是否支持使用优惠券
     */
    private boolean couponEnabled = true;


    /**
     * 页面埋点(区分不同入口的VIP页面)
     */
    private String pageFunction = null;
    private String pageScene = null;
    /**
     * Report fields sent with every event, the success page and the signing page; readIntentExtras
     * overwrites them, so a missing extra turns pageStyle from "default" into null.
     */
    private String pageStyle = "default";
    private String vipUpdateTimeNum;
    /**
     * 立即续费/立即开通
     */
    private String buyButtonText = "立即开通";
    /**
     * Intent flag, true by default; false hides the video button, and the value goes to every
     * PageShowHelper call.
     */
    private boolean showVideoAds = true;
    /**
     * Product whose card is highlighted, read by the pay button, the reports and the coupon
     * countdown; it is null until showVipTypes finds a product with isSelect "1" or a card tap
     * sets it.
     */
    private VipTypeList.VipTypeListBean selectedVipType;


    /**
     * Runs on every close button and back press. It reports the close, then acts only when both
     * services exist and the VIP service reports isAdVip, branching on the server switch value.
     * Any switch value other than the three tested does nothing.
     */
    private void showCloseAdOrCoupon() {
        // Called with PAGE_CLOSE, so the dealPageShowData callbacks leave the codes as
        // readIntentExtras set them.
        dealPageShowData(toType, PageShowHelper.PAGE_CLOSE, showVideoAds);
        reportVipEvent("VipMenusellpupClick","close",null,null,null);
        if (generalSwitchService!=null&&vipInfoService!=null&&vipInfoService.isAdVip()){
            if (generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert")) {
                // Entry points that support full video get the reward ad launcher; the rest open
                // the ad activity by route with the same close code.
                if (PageShowHelper.isFullVideoSupported(toType)) {
                    new RewardAdLauncher().show(CommonApplication.getAppContext(), 3, closeDialogCode);
                } else {
                    ARouter.getInstance()
                            .build("/frame/RewardOrFullVideoAdActivity")
                            .withString("key_for_full_code", closeDialogCode)
                            .navigation(this);
                }
            } else if (generalSwitchService.open_VipPay_showAdOrCoupon().equals("coupon")) {
                Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
                String cpStr = PrefsUtil.getInstance().getString("CouponPrice", null);
                // A zero time or a missing price means no coupon was stored, so the coupon query
                // always runs.
                if (dateStr == 0 || cpStr == null) {
                    VipManager.getInstance().queryCouponThenNavigate(false, pageFunction, pageScene, toType, closeDialogCode);
                } else {
                    // Remaining coupon time in milliseconds: a stored time 60000 ms ahead gives
                    // 60000, so the unexpired coupon suppresses a new query, while a past time
                    // gives a negative value and a fresh query.
                    Long expireTime = Long.valueOf(dateStr - System.currentTimeMillis());
                    if (expireTime > 0) {
                        //有优惠券，不做任何处理
                    } else {
                        VipManager.getInstance().queryCouponThenNavigate(false, pageFunction, pageScene, toType, closeDialogCode);
                    }

                }
            } else if (generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert&coupon")) {

                Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
                String cpStr = PrefsUtil.getInstance().getString("CouponPrice", null);
                // Same stored-coupon test as the coupon branch, but the query passes true, and an
                // unexpired coupon leads to an ad instead of doing nothing.
                if (dateStr == 0 || cpStr == null) {
                    VipManager.getInstance().queryCouponThenNavigate(true, pageFunction, pageScene, toType, closeDialogCode);
                } else {
                    Long expireTime = Long.valueOf(dateStr - System.currentTimeMillis());
                    if (expireTime > 0) {
                        if (PageShowHelper.isFullVideoSupported(toType)) {
                            new RewardAdLauncher().show(CommonApplication.getAppContext(), 3, closeDialogCode);
                        } else {
                            ARouter.getInstance()
                                    .build("/frame/RewardOrFullVideoAdActivity")
                                    .withString("key_for_full_code", closeDialogCode)
                                    .navigation(this);
                        }

                    } else {
                        VipManager.getInstance().queryCouponThenNavigate(true, pageFunction, pageScene, toType, closeDialogCode);
                    }

                }

            }
        }

    }

    /**
     * Logs the entry data, then hands toType to PageShowHelper together with a callback object.
     * Every callback writes state only when pagePalace is PAGE_VIP_SECOND, which only
     * readIntentExtras passes; the close, pay and video calls use other places and change none of
     * the codes or the video button text. readIntentExtras must read pageFromFunc and initData
     * must find videoButton before this runs, because the restore and delete branches test the
     * first and write the second.
     */
    private void dealPageShowData(String toType, int pagePalace, boolean showVideoAds) {
        Timber.tag(Logger.acan).d("EasypayVipSecondMessageActivity  dealFromPageShowData comeFromPage  : " + toType+
                " pagePalace " + pagePalace +
                " isShowAd " + showVideoAds + " fromPageFunc " + pageFromFunc);
        PageShowHelper.showPageData(toType, pagePalace, showVideoAds, new PageShowHelper.PageShowCallback() {
            @Override
            public void onRemoveWatermark() {
                // Watermark removal sets both codes whatever pageFromFunc is and leaves the button
                // text unchanged.
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    closeDialogCode = "close_vip_dialog_from_removewatermark_code";
                    unlockAdType = "video_remove_watermark_video_ad";
                }
            }

            @Override
            public void onVideoUnlockAlt() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    // Only the restore and delete sub-functions set codes here; any other
                    // pageFromFunc, null included, leaves unlockAdType and the button text
                    // unchanged.
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdType = "video_restore_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {

                        unlockAdType = "video_delete_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onPicUnlockAlt() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    // The pic callbacks share these restore and delete strings and differ from the
                    // video callbacks only in the code values.
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdType = "pic_recover_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdType = "pic_finish_for_delete_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onHomeEnterPay() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    // Entry points like this set only the close code, so unlockAdType keeps its
                    // earlier value, which is null on a fresh page.
                    closeDialogCode = "close_vip_dialog_from_home_enter_pay_code";
                }
            }

            @Override
            public void onPicUnlockRetry() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdType = "pic_recover_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdType = "pic_finish_for_delete_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onMineUnlock() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    closeDialogCode = "close_vip_dialog_from_mine_code";
                }
            }

            @Override
            public void onPicUnlockShow() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdType = "pic_recover_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdType = "pic_finish_for_delete_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onShowAdFromPage() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    closeDialogCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onVideoTextCopy() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    closeDialogCode = "close_vip_dialog_from_videotext_copy_code";
                    unlockAdType = "video_text_copy_video_ad";
                }
            }

            @Override
            public void onVideoUnlock() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdType = "video_restore_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {

                        unlockAdType = "video_delete_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onPicUnlock() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        unlockAdType = "pic_recover_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        unlockAdType = "pic_finish_for_delete_unlock_video_ad";
                        closeDialogCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onChangeIconUnlock() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    // Icon change and safe box ignore pageFromFunc and always set fixed codes and
                    // button text.
                    unlockAdType = "change_icon_unlock_video_ad";
                    closeDialogCode = "close_vip_dialog_from_changeicon_code";
                    videoButton.setText("看视频免费更换");
                }
            }

            @Override
            public void onSafeBoxUnlock() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    unlockAdType = "safe_recover_unlock_video_ad";
                    closeDialogCode = "close_vip_dialog_from_safebox_code";
                    videoButton.setText("看视频免费加密");
                }
            }

            @Override
            public void onCloseShowAd() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    closeDialogCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onHomeCornerUnlock() {
                if (pagePalace == PageShowHelper.PAGE_VIP_SECOND) {
                    closeDialogCode = "close_vip_dialog_from_home_corner_code";
                }
            }
        });

    }

    /**
     * Stores the bean under vipKeyInfo even when it is null, so a null result also replaces
     * whatever was stored before. A non-null bean opens the success page with its VIP time and the
     * report fields, and this page finishes in both cases.
     */
    @Override
    public void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean) {

        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoListBean);
        if (vipInfoListBean != null) {
            //开通成功
            Intent intent = new Intent(this, EasypayVipSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipInfoListBean.getVipTime());

            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
        }
        finish();

    }

    /**
     * Dispatches a returned order by its payType: "1" goes to payWechat and "2" to the Alipay path
     * in payAutomatic. A null bean or any other payType starts nothing; showType only travels
     * through to the success analytics event.
     */
    @Override
    public void showPayResult(PayList.PayListBean payListBean,String showType) {
        if (payListBean != null) {
            if ("1".equals(payListBean.getPayType())) {
                payWechat(payListBean,showType);
            } else if ("2".equals(payListBean.getPayType())) {
                //自动续费
                payAutomatic(payListBean,showType);
            }

        }
    }

    /**
     * 自动续费
     *
     * @param payListBean
     */
    private void payAutomatic(PayList.PayListBean payListBean,String showType) {

        // Chooses between a one-off Alipay payment and an auto-renew signing order. automaticFee
        // comes from the last updateBuyButton call, and only "1" counts, so the literal default
        // "null" takes the purchase path. With auto-renew on, renewType "2" pays normally, while
        // any other renewType, null included, starts a signing order.
        AliPayChannel payChannel = new AliPayChannel();
        // 需通过自己的服务端获取支付宝订单
        AliPayOrder aliPayOrder = new AliPayOrder();
        aliPayOrder.setOrderInfo(payListBean.getAliPay());

        if (automaticFee != null && automaticFee.equals("1")) {
            //商品支持自动续费

            if (payListBean.getRenewType() != null && payListBean.getRenewType().equals("2")) {
                payAlipay(payListBean, payChannel, aliPayOrder,showType);
            } else {
                //需要签约
                needSigning = true;
                // The signing order is sent without a PayCallback, so no success, fail or cancel
                // handling runs for it; needSigning, set just above, makes the next onResume open
                // the signing page and finish this one.
                AliPayChannel channel = new AliPayChannel();
                channel.payWithOrder(this, aliPayOrder);
            }

        } else {
            //购买
            payAlipay(payListBean, payChannel, aliPayOrder,showType);
        }

    }


    /**
     * 微信支付
     *
     * @param payListBean
     */
    private void payWechat(PayList.PayListBean payListBean,String showType) {

        // Builds the order from the server's sign, partner id, prepay id, nonce, timestamp and app
        // id, plus the fixed package value that the WeChat channel expects. needSigning is cleared
        // so the resume after payment does not open the signing page.
        WxPayChannel payChannel = WxPayChannel.getInstance();
        WxPayOrder wxPayOrder = new WxPayOrder();
        needSigning = false;
        if (payListBean != null) {
            wxPayOrder.setSign(payListBean.getSign());
            wxPayOrder.setPartnerId(payListBean.getPartnerid());
            wxPayOrder.setPrepayId(payListBean.getPrepayid());
            wxPayOrder.setNonceStr(payListBean.getNoncestr());
            wxPayOrder.setTimeStamp(payListBean.getTimestamp());
            wxPayOrder.setAppId(payListBean.getAppid());
            wxPayOrder.setPackageValue("Sign=WXPay");
        }


        EasyPayUtils.pay(payChannel, this, wxPayOrder, new PayCallback() {
            @Override
            public void success() {
                // Success work is posted with a 500 ms delay to a Handler on the current thread's
                // looper, then it clears the stored coupon when couponActive, asks for fresh VIP
                // data, reports VipPaySuccess with payStatus "1", and sends the analytics event
                // with showType.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (couponActive) {
                            //优惠券使用成功，清默认优惠券
                            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
                            PrefsUtil.getInstance().putString("CouponPrice", null);
                        }
                        PayCommentBean payReg = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payReg);
                        // selectedProductId was set by the pay button just before the order
                        // request, so it names the product that was paid for.
                        if (selectedProductId != null) {
                            payReg.setProductId(selectedProductId);
                        }
                        if (selectedPayType != null) {
                            payReg.setPayType(selectedPayType);
                        }
                        mPresenter.requestVipData(payReg);
                        reportVipEvent("VipPaySuccess",null,"1",null,null);

                        Map<String, String> properties = new HashMap<>();
                        properties.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", properties);
                        //支付成功
                        ToastUtils.showShort("支付成功");

                    }
                }, 500L);

            }

            @Override
            public void onFail(int code, String msg) {
               // Failure and cancel both show a toast and may offer a pay-fail coupon through
               // showPayFailOffer; the report uses payStatus "0" with the channel message or "2"
               // with a fixed cancel reason, plus the order number.
               ToastUtils.showShort("支付失败");
                showPayFailOffer();
                reportVipEvent("VipPayFail",null,"0",msg.toString(),""+payListBean.getOrderNo());
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("支付取消");
                showPayFailOffer();
                reportVipEvent("VipPayFail",null,"2","取消支付",""+payListBean.getOrderNo());
            }
        });


    }


    /**
     * 支付宝
     *
     * @param payListBean
     * @param payChannel
     * @param aliPayOrder
     */
    private void payAlipay(PayList.PayListBean payListBean,
                           AliPayChannel payChannel,
                           AliPayOrder aliPayOrder,
                           String showType) {

        // Same success, fail and cancel handling as payWechat; clearing needSigning here also
        // means an earlier signing attempt no longer redirects in onResume.
        needSigning = false;
        EasyPayUtils.pay(payChannel, this, aliPayOrder, new PayCallback() {
            @Override
            public void success() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (couponActive) {
                            //优惠券使用成功，清默认优惠券
                            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
                            PrefsUtil.getInstance().putString("CouponPrice", null);
                        }
                        PayCommentBean payReg = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payReg);
                        if (selectedProductId != null) {
                            payReg.setProductId(selectedProductId);
                        }
                        if (selectedPayType != null) {
                            payReg.setPayType(selectedPayType);
                        }
                        mPresenter.requestVipData(payReg);
                        reportVipEvent("VipPaySuccess",null,"1",null,null);

                        Map<String, String> properties = new HashMap<>();
                        properties.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", properties);
                        //支付成功
                        ToastUtils.showShort("支付成功");

                    }
                }, 500L);


            }

            @Override
            public void onFail(int code, String msg) {
                reportVipEvent("VipPayFail",null,"0",msg.toString(),""+payListBean.getOrderNo());

                ToastUtils.showShort("支付失败");
                showPayFailOffer();
            }

            @Override
            public void cancel() {
                reportVipEvent("VipPayFail",null,"2","取消支付",""+payListBean.getOrderNo());

                ToastUtils.showShort("VipPayCancel");
                showPayFailOffer();
            }
        });

    }

    @Override
    public void showVipTypes(List<VipTypeList.VipTypeListBean> vipTypeList) {
        // Keeps the list for later card taps, then fills up to six cards. updateVipItemVisibility
        // runs first because it sets the calculate flags that the updateItemStyle calls below
        // receive as arguments.
        this.vipTypeList = vipTypeList;
        if (vipTypeList != null) {

            updateVipItemVisibility();
            //选中项
            for (int i = 0; i < vipTypeList.size(); i++) {
                // Each branch fills one fixed slot. An entry with isSelect "1" becomes
                // selectedVipType, sets the pay rows and the buy button, and gets the selected
                // look; updateItemStyle then runs with isClick false, so it only sets that card's
                // label area.
                if (i == 0) {
                    // A null entry leaves that card's texts as they were.
                    if (vipTypeList.get(i) != null) {
                        productName1.setText("" + vipTypeList.get(i).getProductName());
                        presentPrice1.setText("" + vipTypeList.get(i).getPresentPrice());
                        // The prefix marks the original price, which initData draws struck
                        // through.
                        originalPrice1.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());
                        // If several entries have isSelect "1", the last one processed stays in
                        // selectedVipType and decides the pay rows and button.
                        if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                            selectedVipType = vipTypeList.get(i);
                            vipPayType = "" + selectedVipType.getPayType();
                            updatePayTypeSelection(vipPayType);
                            updateBuyButton(vipTypeList.get(i));
                            priceCard1.setBackgroundResource(R.drawable.vipt_deal_select);
                            topLayout1.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText1.setTextColor(getResources().getColor(R.color.public_white));
                        }
                        updateItemStyle(priceCard1, topLayout1, topImage1, topText1, vipTypeList.get(i), calculateFlag1, false);

                    }
                } else if (i == 1) {
                    if (vipTypeList.get(i) != null) {
                        productName2.setText("" + vipTypeList.get(i).getProductName());
                        presentPrice2.setText("" + vipTypeList.get(i).getPresentPrice());
                        originalPrice2.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());
                        if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                            selectedVipType = vipTypeList.get(i);
                            vipPayType = "" + selectedVipType.getPayType();
                            updatePayTypeSelection(vipPayType);
                            updateBuyButton(vipTypeList.get(i));
                            priceCard2.setBackgroundResource(R.drawable.vipt_deal_select);
                            topLayout2.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText2.setTextColor(getResources().getColor(R.color.public_white));
                        }
                        updateItemStyle(priceCard2, topLayout2, topImage2, topText2, vipTypeList.get(i), calculateFlag2, false);
                    }
                } else if (i == 2) {
                    if (vipTypeList.get(i) != null) {
                        productName3.setText("" + vipTypeList.get(i).getProductName());
                        presentPrice3.setText("" + vipTypeList.get(i).getPresentPrice());
                        originalPrice3.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());
                        if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                            selectedVipType = vipTypeList.get(i);
                            vipPayType = "" + selectedVipType.getPayType();
                            updatePayTypeSelection(vipPayType);
                            updateBuyButton(vipTypeList.get(i));
                            priceCard3.setBackgroundResource(R.drawable.vipt_deal_select);
                            topLayout3.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText3.setTextColor(getResources().getColor(R.color.public_white));
                        }
                        updateItemStyle(priceCard3, topLayout3, topImage3, topText3, vipTypeList.get(i), calculateFlag3, false);

                    }
                } else if (i == 3) {
                    if (vipTypeList.get(i) != null) {
                        productName4.setText("" + vipTypeList.get(i).getProductName());
                        presentPrice4.setText("" + vipTypeList.get(i).getPresentPrice());
                        originalPrice4.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());
                        if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                            selectedVipType = vipTypeList.get(i);
                            vipPayType = "" + selectedVipType.getPayType();
                            updatePayTypeSelection(vipPayType);
                            updateBuyButton(vipTypeList.get(i));
                            priceCard4.setBackgroundResource(R.drawable.vipt_deal_select);
                            topLayout4.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText4.setTextColor(getResources().getColor(R.color.public_white));
                        }
                        updateItemStyle(priceCard4, topLayout4, topImage4, topText4, vipTypeList.get(i), calculateFlag4, false);
                    }
                } else if (i == 4) {
                    if (vipTypeList.get(i) != null) {
                        productName5.setText("" + vipTypeList.get(i).getProductName());
                        presentPrice5.setText("" + vipTypeList.get(i).getPresentPrice());
                        originalPrice5.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());
                        if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                            selectedVipType = vipTypeList.get(i);
                            vipPayType = "" + selectedVipType.getPayType();
                            updatePayTypeSelection(vipPayType);
                            updateBuyButton(vipTypeList.get(i));
                            priceCard5.setBackgroundResource(R.drawable.vipt_deal_select);
                            topLayout5.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText5.setTextColor(getResources().getColor(R.color.public_white));
                        }
                        updateItemStyle(priceCard5, topLayout5, topImage5, topText5, vipTypeList.get(i), calculateFlag5, false);
                    }
                } else if (i == 5) {
                    if (vipTypeList.get(i) != null) {
                        productName6.setText("" + vipTypeList.get(i).getProductName());
                        presentPrice6.setText("" + vipTypeList.get(i).getPresentPrice());
                        originalPrice6.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());
                        if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                            selectedVipType = vipTypeList.get(i);
                            vipPayType = "" + selectedVipType.getPayType();
                            updatePayTypeSelection(vipPayType);
                            updateBuyButton(vipTypeList.get(i));
                            priceCard6.setBackgroundResource(R.drawable.vipt_deal_select);
                            topLayout6.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
                            topText6.setTextColor(getResources().getColor(R.color.public_white));
                        }
                        updateItemStyle(priceCard6, topLayout6, topImage6, topText6, vipTypeList.get(i), calculateFlag6, false);

                    }
                }
            }

        }
    }

    @Override
    public void onResume() {

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2f).init();
        super.onResume();

        // Set only when payAutomatic sent a signing order; the next resume then opens the signing
        // page with the report fields and finishes this page.
        if (needSigning) {
            //自动续费协议申请
            ARouter.getInstance()
                    .build("/vip/EasypaySigningActivity")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle)
                    .navigation(this.getActivity());
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the pay button's heartbeat animation each time the page becomes visible; onStop
        // stops it, and both rely on scanHelper created in initData.
        scanHelper.startAnimation(payButton);
    }

    @Override
    public void onStop() {
        super.onStop();
        scanHelper.stopAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void showLoading() {

        Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  showLoading   : ");
        // Shows the overlay; the listener added here reloads vip_loading.json through LottieLoader
        // whenever the animation ends.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieLoader.load(EasypayVipSecondMessageActivity.this, loadingAnimation, "vip_loading.json");
                super.onAnimationEnd(animation);
            }
        });

    }

    @Override
    public void hideLoading() {
        Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  hideLoading   : ");
        // Hides the overlay, reloads the same file and cancels the animation; the null check
        // covers calls after onDestroy cleared loadingAnimation.
        loadingLayout.setVisibility(View.GONE);
        if (loadingAnimation != null) {
            LottieLoader.loadAnimationView(EasypayVipSecondMessageActivity.this, loadingAnimation, "vip_loading.json");
            loadingAnimation.cancelAnimation();
        }
    }

    @Nullable
    @Override
    public Context getActivity() {
        // Returns the activity itself as the Context used for the ARouter navigation in onResume.
        return this;
    }


    private SpannableString buildAgreementSpan(String total,
                                               int protocolIndex,
                                               int autoRenewIndex) {
        // Marks two clickable ranges in total. Six characters from protocolIndex, the length of
        // 《会员协议》, open the membership agreement URL, and eight from autoRenewIndex, the length of
        // 《会员续费说明》, open the renewal terms URL. If an index is -1 or too large, setSpan throws,
        // the exception is printed, and the string is returned with only the spans set before the
        // failure.
        SpannableString spanStr = null;
        try {
            spanStr = new SpannableString(total);
            //给特定文字设置监听器
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    // A true result from AppUtils.isFastClick ends the tap without opening a page.
                    if (AppUtils.isFastClick()) {
                        return;
                    }

                    String agreement = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", agreement, "/frame/SimpleWebActivity");

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Both links keep the default link drawing, then take the protocol URL color
                    // and an underline.
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            }, protocolIndex, protocolIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    if (AppUtils.isFastClick()) {
                        return;
                    }

                    String autoProtol = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费说明", autoProtol, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            }, autoRenewIndex, autoRenewIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spanStr;
    }


    private SpannableString buildLinkSpan(String total,
                                          int startIndex,
                                          String str) {

        // Single-link variant: the span covers str.length() characters from startIndex and opens
        // the membership agreement. It has no try, so a startIndex of -1 (str missing from total)
        // throws out to the caller, and it never returns null.
        SpannableString spanStr = new SpannableString(total);
        //给特定文字设置监听器
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) {
                    return;
                }

                String protocolUrl = getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", protocolUrl, "/frame/SimpleWebActivity");


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_myframe_top));
                ds.setUnderlineText(true);
            }
        }, startIndex, startIndex + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spanStr;
    }

    /**
     * 展示会员协议
     */
    private void showMembershipAgreement() {

        // String.format gets no arguments, so the resource text comes back as it is unless it
        // holds format specifiers; the link starts at the first 《会员协议》 in it.
        String format = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info_message));
        String linkStr = "《会员协议》";
        int startLink = format.indexOf(linkStr);

        SpannableString spanStr1 = buildLinkSpan(format, startLink, linkStr);

        // Without LinkMovementMethod the ClickableSpan onClick handlers would never be called on a
        // tap.
        if (spanStr1 != null) {
            //设置高亮色，不然点击会出现背景色
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(spanStr1);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }
    }


    /**
     * 展示自动续费协议
     */
    private void showAutoRenewAgreement() {

        String format = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info2_message));
        String linkStr = "《会员协议》";
        // Both link positions are taken from the same formatted text and passed as offsets to
        // buildAgreementSpan.
        int startLink = format.indexOf(linkStr);
        String linkStr1 = "《会员续费说明》";
        int startLink1 = format.indexOf(linkStr1);

        SpannableString spanStr1 = buildAgreementSpan(format, startLink, startLink1);

        if (spanStr1 != null) {

            //设置高亮色，不然点击会出现背景色
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(spanStr1);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }
    }


    /**
     * 展示支付失败优惠券
     */
    private void showPayFailOffer(){

        // A stored coupon time later than now sets isHave and blocks a new offer; otherwise, when
        // both server switches are on, the coupon query runs with false and the current close
        // code. A stored time ten minutes ahead blocks the offer, while 0 or a past time allows
        // it.
        Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime",0L);
        Timber.tag("vip6").i("dateStr===" + dateStr);
        boolean isHave = false;
        if (dateStr!=0){
            Long data_data = Long.valueOf(dateStr - System.currentTimeMillis());
            if (data_data>0){
                //记录的优惠券尚未过期
                isHave = true;
            }
        }
        Timber.tag("vip6").i("isHave===" + isHave);
        if (generalSwitchService.isOpenVip() && generalSwitchService.isOpen_PayFail_Preferentiallock()&& !isHave){
            VipManager.getInstance().queryCouponThenNavigate(false,pageFunction,pageScene,toType,closeDialogCode);
        }
    }

    /**
     * 上报VIP埋点
     * @param behavior
     * @param clickState
     */
    private void reportVipEvent(String behavior,String clickState,String payStatus,String failReason,String orderNo) {

        // Builds one analytics record from the page fields and userVipState ("0", "1" or "2", set
        // by updateVipStatus). Every behavior except VipMenusellpupShow adds the click state and
        // the selected product; with no product selected the null access throws and the empty
        // catch leaves those fields unset. Pay success adds payStatus, pay failure adds payStatus,
        // reason and order number, and null values become the string "null" through concatenation.
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle(pageStyle);
        functionReportInfo.setUserVip(userVipState);
        functionReportInfo.setBehavior(behavior);
        functionReportInfo.setPageCode("EasypayVipMessageActivity");

        if (!behavior.equals("VipMenusellpupShow")){
            functionReportInfo.setClickState(clickState);
            try {
                functionReportInfo.setProductId(""+selectedVipType.getId());
                functionReportInfo.setProductName(""+selectedVipType.getProductName());
                functionReportInfo.setDuration(""+selectedVipType.getDuration());
                functionReportInfo.setPayType(selectedPayType);
            }catch (Exception e){

            }
        }
        if (behavior.equals("VipPaySuccess")){
            try {
                functionReportInfo.setPayStatus(""+payStatus);
            }catch (Exception e){

            }
        }
        if (behavior.equals("VipPayFail")){
            try {
                functionReportInfo.setPayStatus(""+payStatus);
                functionReportInfo.setFailReason(""+failReason);
                functionReportInfo.setOrderNo(""+orderNo);
            }catch (Exception e){

            }
        }


        // The common request fields are added last, just before the record is sent.
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout for this page; every id looked up in initData must exist in it.
        return R.layout.easypay_vip_second_mseeage_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which supplies the
        // mPresenter used by initData and the pay flow.
        VipComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first: updateVipStatus and isShowVip below, and the later close and pay-fail
        // handling, read the two injected services.
        ARouter.getInstance().inject(this);
        scanHelper = new HeartBeatAnimation();
        priceCard1 = findViewById(R.id.easypay_vip_tc_relativeLayout_1);
        priceCard2 = findViewById(R.id.easypay_vip_tc_relativeLayout_2);
        priceCard3 = findViewById(R.id.easypay_vip_tc_relativeLayout_3);
        priceCard4 = findViewById(R.id.easypay_vip_tc_relativeLayout_4);
        priceCard5 = findViewById(R.id.easypay_vip_tc_relativeLayout_5);
        priceCard6 = findViewById(R.id.easypay_vip_tc_relativeLayout_6);

        originalPrice1 = findViewById(R.id.easypay_vip_tc_moeny_1);
        originalPrice2 = findViewById(R.id.easypay_vip_tc_moeny_2);
        originalPrice3 = findViewById(R.id.easypay_vip_tc_moeny_3);
        originalPrice4 = findViewById(R.id.easypay_vip_tc_moeny_4);
        originalPrice5 = findViewById(R.id.easypay_vip_tc_moeny_5);
        originalPrice6 = findViewById(R.id.easypay_vip_tc_moeny_6);

        productName1 = findViewById(R.id.easypay_vip_tc_info_1);
        productName2 = findViewById(R.id.easypay_vip_tc_info_2);
        productName3 = findViewById(R.id.easypay_vip_tc_info_3);
        productName4 = findViewById(R.id.easypay_vip_tc_info_4);
        productName5 = findViewById(R.id.easypay_vip_tc_info_5);
        productName6 = findViewById(R.id.easypay_vip_tc_info_6);


        presentPrice1 = findViewById(R.id.easypay_vip_tc_num_1);
        presentPrice2 = findViewById(R.id.easypay_vip_tc_num_2);
        presentPrice3 = findViewById(R.id.easypay_vip_tc_num_3);
        presentPrice4 = findViewById(R.id.easypay_vip_tc_num_4);
        presentPrice5 = findViewById(R.id.easypay_vip_tc_num_5);
        presentPrice6 = findViewById(R.id.easypay_vip_tc_num_6);

        vipTitleText = findViewById(R.id.easypay_vip_title_tv);
        topLayout1 = findViewById(R.id.easypay_vip_top_linearLayout_1);
        topLayout2 = findViewById(R.id.easypay_vip_top_linearLayout_2);
        topLayout3 = findViewById(R.id.easypay_vip_top_linearLayout_3);
        topLayout4 = findViewById(R.id.easypay_vip_top_linearLayout_4);
        topLayout5 = findViewById(R.id.easypay_vip_top_linearLayout_5);
        topLayout6 = findViewById(R.id.easypay_vip_top_linearLayout_6);
        topImage1 = findViewById(R.id.easypay_vip_top_imageView_1);
        topImage2 = findViewById(R.id.easypay_vip_top_imageView_2);
        topImage3 = findViewById(R.id.easypay_vip_top_imageView_3);
        topImage4 = findViewById(R.id.easypay_vip_top_imageView_4);
        topImage5 = findViewById(R.id.easypay_vip_top_imageView_5);
        topImage6 = findViewById(R.id.easypay_vip_top_imageView_6);

        topText1 = findViewById(R.id.easypay_vip_top_tv_1);
        topText2 = findViewById(R.id.easypay_vip_top_tv_2);
        topText3 = findViewById(R.id.easypay_vip_top_tv_3);
        topText4 = findViewById(R.id.easypay_vip_top_tv_4);
        topText5 = findViewById(R.id.easypay_vip_top_tv_5);
        topText6 = findViewById(R.id.easypay_vip_top_tv_6);
        vipTitleIcon = findViewById(R.id.easypay_vip_title_imageView);
        vipMiddleLayout = findViewById(R.id.easypay_vip_middle_linearLayout);
        topCloseIcon = findViewById(R.id.easypay_vip_top_close);
        topCloseIcon.setOnClickListener(this);
        vipExpireText = findViewById(R.id.easypay_vip_datate_tv);
        vipInfoText = findViewById(R.id.easypay_vip_info_tv);

        noVipMiddleLayout = findViewById(R.id.easypay_novip_middle_linearLayout);
        noVipCloseIcon = findViewById(R.id.easypay_no_vip_top_close);
        noVipCloseIcon.setOnClickListener(this);
        renewText = findViewById(R.id.easypay_zdxf_textView);
        wxPayLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        wxPaySelectIcon = findViewById(R.id.easypay_wx_pay_select_ico);
        zfbPayLayout = findViewById(R.id.easypay_zfb_pay_linearLayout);
        zfbPaySelectIcon = findViewById(R.id.easypay_zfb_pay_select_ico);

        couponLayout = findViewById(R.id.easypay_yhj_rly);
        couponPriceText = findViewById(R.id.easypay_yhj_left_textView);
        couponCountdownText = findViewById(R.id.easypay_yhj_middle_textView);

        payButton = findViewById(R.id.easypay_pay_button);
        videoButton = findViewById(R.id.easypay_video_button);
        topCloseLayout = findViewById(R.id.easypay_vip_top_close_linearLayout);
        noVipTopCloseLayout = findViewById(R.id.easypay_no_vip_top_close_linearLayout);
        vipTopTitleText = findViewById(R.id.easypay_vip_top_title_textView);

        loadingLayout = findViewById(R.id.vip_scan_relativeLayout_loading);
        loadingAnimation = findViewById(R.id.vip_scan_loading);

        // setFlags replaces the paint's whole flag set with the strike-through flag on each
        // original-price label.
        originalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //点击监听
        priceCard1.setOnClickListener(this);
        priceCard2.setOnClickListener(this);
        priceCard3.setOnClickListener(this);
        priceCard4.setOnClickListener(this);
        priceCard5.setOnClickListener(this);
        priceCard6.setOnClickListener(this);
        wxPayLayout.setOnClickListener(this);
        zfbPayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        topCloseLayout.setOnClickListener(this);
        noVipTopCloseLayout.setOnClickListener(this);

        payInfoText = findViewById(R.id.easypay_pay_info_message);

        // The plain agreement text stays until updateBuyButton selects a product with auto-renew.
        showMembershipAgreement();

        PayCommentBean payReg = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payReg);
        // Asks the presenter for the current VIP info with the common request fields.
        mPresenter.requestVipInfo(payReg);
        // Order matters here: updateVipStatus sets userVipState and buyButtonText before any
        // report or button text, readIntentExtras needs videoButton found above and sets the page
        // fields, and the show event goes last so it carries those fields.
        updateVipStatus();
        readIntentExtras(getIntent());
        isShowVip();
        reportVipEvent("VipMenusellpupShow",null,null,null,null);
    }

    @Override
    public void onBackPressed() {
        // Runs the close flow before the default back handling, as the close buttons do.
        showCloseAdOrCoupon();
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> properties = new HashMap<>();
        // A card tap selects the product at that index when the list has one there; an index past
        // the list's end throws inside the try and is swallowed. updateItemStyle with isClick true
        // then moves the highlight to the tapped card using whatever selectedVipType holds, and
        // returns early if it is still null.
        if (v.getId() == R.id.easypay_vip_tc_relativeLayout_1) {
            try {
                if (vipTypeList != null && vipTypeList.get(0) != null) {
                    selectedVipType = vipTypeList.get(0);
                    vipPayType = vipTypeList.get(0).getPayType();
                    updatePayTypeSelection(vipPayType);
                    updateBuyButton(selectedVipType);

                }
            } catch (Exception e) {

            }
            updateItemStyle(priceCard1, topLayout1, topImage1, topText1, selectedVipType, calculateFlag1, true);
        } else if (v.getId() == R.id.easypay_vip_tc_relativeLayout_2) {
            try {
                if (vipTypeList != null && vipTypeList.get(1) != null) {
                    selectedVipType = vipTypeList.get(1);
                    vipPayType = vipTypeList.get(1).getPayType();
                    updatePayTypeSelection(vipPayType);
                    updateBuyButton(selectedVipType);

                }
            } catch (Exception e) {

            }
            updateItemStyle(priceCard2, topLayout2, topImage2, topText2, selectedVipType, calculateFlag2, true);
        } else if (v.getId() == R.id.easypay_vip_tc_relativeLayout_3) {
            try {
                if (vipTypeList != null && vipTypeList.get(2) != null) {
                    selectedVipType = vipTypeList.get(2);
                    vipPayType = vipTypeList.get(2).getPayType();
                    updatePayTypeSelection(vipPayType);
                    updateBuyButton(selectedVipType);

                }
            } catch (Exception e) {

            }
            updateItemStyle(priceCard3, topLayout3, topImage3, topText3, selectedVipType, calculateFlag3, true);
        } else if (v.getId() == R.id.easypay_vip_tc_relativeLayout_4) {
            try {
                if (vipTypeList != null && vipTypeList.get(3) != null) {
                    selectedVipType = vipTypeList.get(3);
                    vipPayType = vipTypeList.get(3).getPayType();
                    updatePayTypeSelection(vipPayType);
                    updateBuyButton(selectedVipType);

                }
            } catch (Exception e) {

            }
            updateItemStyle(priceCard4, topLayout4, topImage4, topText4, selectedVipType, calculateFlag4, true);
        } else if (v.getId() == R.id.easypay_vip_tc_relativeLayout_5) {
            try {
                if (vipTypeList != null && vipTypeList.get(4) != null) {
                    selectedVipType = vipTypeList.get(4);
                    vipPayType = vipTypeList.get(4).getPayType();
                    updatePayTypeSelection(vipPayType);
                    updateBuyButton(selectedVipType);

                }
            } catch (Exception e) {

            }

            updateItemStyle(priceCard5, topLayout5, topImage5, topText5, selectedVipType, calculateFlag5, true);
        } else if (v.getId() == R.id.easypay_vip_tc_relativeLayout_6) {
            try {
                if (vipTypeList != null && vipTypeList.get(5) != null) {
                    selectedVipType = vipTypeList.get(5);
                    vipPayType = vipTypeList.get(5).getPayType();
                    updatePayTypeSelection(vipPayType);
                    updateBuyButton(selectedVipType);

                }
            } catch (Exception e) {

            }
            updateItemStyle(priceCard6, topLayout6, topImage6, topText6, selectedVipType, calculateFlag6, true);
        } else if (v.getId() == R.id.easypay_wx_pay_linearLayout) {
            //微信支付
            selectedPayType = "1";
            // A manual pay-method choice overrides the default from updatePayTypeSelection until
            // the next product selection resets it.
            wxPaySelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            zfbPaySelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);

        } else if (v.getId() == R.id.easypay_zfb_pay_linearLayout) {
            //支付宝支付
            selectedPayType = "2";
            zfbPaySelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            wxPaySelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
        } else if (v.getId() == R.id.easypay_pay_button) {

            // A true result from AppUtils.isFastTwoSecondClick ends the tap before any order
            // request.
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            // Called with PAGE_PAY, so only the log and the PageShowHelper call run; the codes
            // stay unchanged.
            dealPageShowData(toType, PageShowHelper.PAGE_PAY, showVideoAds);
            if (NetWorkUtils.hasNetWork()) {
                //开始支付
                //购买套餐

                try {

                    if (selectedVipType != null) {
                        // The id is kept for the success callbacks, which put it into the VIP data
                        // request.
                        selectedProductId = selectedVipType.getId();

                        if (!TextUtils.isEmpty(selectedProductId)) {
                            reportVipEvent("VipMenusellpupClick","pay",null,null,null);

                            PayCommentBean payReg = new PayCommentBean();
                            payReg.setProductId(selectedProductId);

                            HttpCommonDataUtil.getHttpCommentBean(payReg);

                            // Both branches set product and pay type, and add the coupon id only
                            // while couponEnabled is true, which the countdown clears at expiry.
                            // Only the non-"1" branch sends isAgreement from the product's
                            // automaticFee, so an auto-renew product sends "1" and a missing value
                            // is sent as "null".
                            if ("1".equals(selectedPayType)) {
                                //微信
                                payReg.setProductId(""+selectedVipType.getId());
                                payReg.setPayType(selectedPayType);

                                if (selectedVipType!=null&&selectedVipType.getCouponUser()!=null&&couponEnabled){
                                    payReg.setCouponId(""+selectedVipType.getCouponUser().getId());
                                }

                                mPresenter.requestPayData(payReg, uMengStr);
                            } else {
                                //支付宝
                                payReg.setProductId(""+selectedVipType.getId());
                                payReg.setPayType(selectedPayType);

                                if (selectedVipType!=null&&selectedVipType.getCouponUser()!=null&&couponEnabled){
                                    payReg.setCouponId(""+selectedVipType.getCouponUser().getId());
                                }
                                payReg.setIsAgreement(""+selectedVipType.getAutomaticFee());
                                mPresenter.requestPayData(payReg, uMengStr);
                            }
                        } else {
                            // Reached when the selected product has an empty id; with no product
                            // selected at all the tap does nothing.
                            ToastUtils.showShort("请选择套餐类型!");
                        }
                    }

                } catch (Exception e) {

                }
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }

        } else if (v.getId() == R.id.easypay_vip_top_close_linearLayout ||
                v.getId() == R.id.easypay_no_vip_top_close ||
                v.getId() == R.id.easypay_vip_top_close ||
                v.getId() == R.id.easypay_no_vip_top_close_linearLayout) {

            // All four close views share the close flow, then the page finishes.
            showCloseAdOrCoupon();

            finish();

        } else if (v.getId() == R.id.easypay_video_button) {
            if (AppUtils.isFastClick()) {
                return;
            }

            // Called with PAGE_VIDEO, so the codes stay as readIntentExtras set them;
            // unlockAdType, toType and pageFromFunc go to the ad page, and this page finishes.
            dealPageShowData(toType, PageShowHelper.PAGE_VIDEO, showVideoAds);
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance()
                        .build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", unlockAdType)
                        .withString(PrefKeys.TO_TYPE, toType)
                        .withString("pageFromFunc", pageFromFunc)
                        .navigation(this);

                finish();
            } else {
                ToastUtils.showLong("打开网络才能用哟!");
            }
        }
    }

    /**
     * 读取传递的参数
     *
     * @param intent
     */
    private void readIntentExtras(Intent intent) {
        // Reads the page fields and the entry data, then applies the entry point through
        // dealPageShowData with PAGE_VIP_SECOND, the one call that lets its callbacks set the ad
        // codes and the video button text. Missing string extras become null and replace field
        // defaults such as toType "" and pageStyle "default".
        if (intent != null) {
            //埋点相关
            //页面Function
            pageFunction = getIntent().getStringExtra("pageFunction");
            //页面场景
            pageScene = getIntent().getStringExtra("pageScene");
            //页面样式
            pageStyle = getIntent().getStringExtra("pageStyle");

            vipUpdateTimeNum = getIntent().getStringExtra("vipUpdateTimeNum");
            uMengStr = getIntent().getStringExtra("uMengStr");
            toType = intent.getStringExtra("toType");
            pageFromFunc = intent.getStringExtra("pageFromFunc");
            showVideoAds = intent.getBooleanExtra("showVideoAds", true);
            videoButton.setVisibility(showVideoAds ? View.VISIBLE : View.GONE);
            dealPageShowData(toType, PageShowHelper.PAGE_VIP_SECOND, showVideoAds);

        }
    }

    private void updateVipItemVisibility() {

        // Copies the isCalculate value of each of the first six products into calculateFlag1 to
        // calculateFlag6, "1" giving true; flags for slots beyond the list keep their earlier
        // values.
        for (int i = 0; i < vipTypeList.size(); i++) {
            if (i == 0) {
                if ("1".equals(vipTypeList.get(i).getIsCalculate())) {
                    calculateFlag1 = true;
                } else {
                    calculateFlag1 = false;
                }
            } else if (i == 1) {
                if ("1".equals(vipTypeList.get(i).getIsCalculate())) {
                    calculateFlag2 = true;
                } else {
                    calculateFlag2 = false;
                }
            } else if (i == 2) {
                if ("1".equals(vipTypeList.get(i).getIsCalculate())) {
                    calculateFlag3 = true;
                } else {
                    calculateFlag3 = false;
                }
            } else if (i == 3) {
                if ("1".equals(vipTypeList.get(i).getIsCalculate())) {
                    calculateFlag4 = true;
                } else {
                    calculateFlag4 = false;
                }
            } else if (i == 4) {
                if ("1".equals(vipTypeList.get(i).getIsCalculate())) {
                    calculateFlag5 = true;
                } else {
                    calculateFlag5 = false;
                }
            } else if (i == 5) {
                if ("1".equals(vipTypeList.get(i).getIsCalculate())) {
                    calculateFlag6 = true;
                } else {
                    calculateFlag6 = false;
                }
            }
        }

        // Visibility then follows the list size: 1 hides cards 2 and 3, 2 hides card 3, 3 shows
        // cards 1 to 3 at 94 dp each, and 4, 5 or more show the first 4, 5 or 6 cards. Cards not
        // named in a branch keep their current visibility, and an empty list changes nothing.
        if (vipTypeList.size() == 1) {
            priceCard2.setVisibility(View.GONE);
            priceCard3.setVisibility(View.GONE);
        } else if (vipTypeList.size() == 2) {
            priceCard3.setVisibility(View.GONE);
        } else if (vipTypeList.size() == 3) {
            priceCard1.setVisibility(View.VISIBLE);
            priceCard2.setVisibility(View.VISIBLE);
            priceCard3.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) priceCard1.getLayoutParams();
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) priceCard2.getLayoutParams();
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) priceCard3.getLayoutParams();
            // dip2px converts 94 dp into pixels for this screen; the cast to
            // LinearLayout.LayoutParams needs the cards to sit inside a LinearLayout.
            int width = DisplayUtil.dip2px(CommonApplication.getAppContext(),94.0f);
            params1.width = width;
            params2.width = width;
            params3.width = width;
            priceCard1.setLayoutParams(params1);
            priceCard2.setLayoutParams(params2);
            priceCard3.setLayoutParams(params3);
        } else if (vipTypeList.size() == 4) {
            priceCard1.setVisibility(View.VISIBLE);
            priceCard2.setVisibility(View.VISIBLE);
            priceCard3.setVisibility(View.VISIBLE);
            priceCard4.setVisibility(View.VISIBLE);

        } else if (vipTypeList.size() == 5) {
            priceCard1.setVisibility(View.VISIBLE);
            priceCard2.setVisibility(View.VISIBLE);
            priceCard3.setVisibility(View.VISIBLE);
            priceCard4.setVisibility(View.VISIBLE);
            priceCard5.setVisibility(View.VISIBLE);
        } else if (vipTypeList.size() >= 6) {
            priceCard1.setVisibility(View.VISIBLE);
            priceCard2.setVisibility(View.VISIBLE);
            priceCard3.setVisibility(View.VISIBLE);
            priceCard3.setVisibility(View.VISIBLE);
            priceCard4.setVisibility(View.VISIBLE);
            priceCard5.setVisibility(View.VISIBLE);
            priceCard6.setVisibility(View.VISIBLE);
        }

    }

    /**
     * With isClick, every card and label is reset to the unselected style and then the given card
     * is highlighted. Without it, only the label is handled. The label area shows when
     * calculateFlag is set or the product has a label, and its text changes only for a non-empty
     * label. A null vipTypeListBean (a card tapped before any product is selected) changes nothing.
     */
    private void updateItemStyle(
            RelativeLayout pcard,
            LinearLayout topLayout,
            ImageView topImageView,
            TextView topText,
            VipTypeList.VipTypeListBean vipTypeListBean,
            boolean calculateFlag,
            boolean isClick
    ) {
        if (vipTypeListBean == null) {
            return;
        }

        if (isClick) {
            priceCard1.setBackgroundResource(R.drawable.vipt_deal_ubselect);
            priceCard2.setBackgroundResource(R.drawable.vipt_deal_ubselect);
            priceCard3.setBackgroundResource(R.drawable.vipt_deal_ubselect);
            priceCard4.setBackgroundResource(R.drawable.vipt_deal_ubselect);
            priceCard5.setBackgroundResource(R.drawable.vipt_deal_ubselect);
            priceCard6.setBackgroundResource(R.drawable.vipt_deal_ubselect);

            pcard.setBackgroundResource(R.drawable.vipt_deal_select);
            topLayout1.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            topLayout2.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            topLayout3.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            topLayout4.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            topLayout5.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);
            topLayout6.setBackgroundResource(R.drawable.vip_solid_fff4e8_corners_big);

            topLayout.setBackgroundResource(R.drawable.vip_solid_f88f15_corners_big);
            topText1.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            topText2.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            topText3.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            topText4.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            topText5.setTextColor(getResources().getColor(R.color.public_color_f88f15));
            topText6.setTextColor(getResources().getColor(R.color.public_color_f88f15));

            topText.setTextColor(getResources().getColor(R.color.public_white));
        }

        // The first two branches differ only in whether showItemLabel runs; the third covers a
        // label without the flag.
        if (calculateFlag && TextUtils.isEmpty(vipTypeListBean.getLabel())) {
            //计算标签
            topLayout.setVisibility(View.VISIBLE);
        } else if (calculateFlag && !TextUtils.isEmpty(vipTypeListBean.getLabel())) {
            topLayout.setVisibility(View.VISIBLE);
            showItemLabel(topImageView, topText, vipTypeListBean);
        } else if (!TextUtils.isEmpty(vipTypeListBean.getLabel())) {
            topLayout.setVisibility(View.VISIBLE);
            showItemLabel(topImageView, topText, vipTypeListBean);
        } else {
            topLayout.setVisibility(View.GONE);
        }

    }

    private void updatePayTypeSelection(String vipPayType) {
        // Matches digits with contains: "1" enables the wx row and "2" the zfb row. For example
        // "12" shows both and selects "1", and "2" shows only the zfb row and selects "2". A
        // non-empty value with neither digit, such as "3", changes nothing, while an empty or null
        // value shows both rows with "1" chosen.
        if (!TextUtils.isEmpty(vipPayType)) {
            if (vipPayType.contains("1") && vipPayType.contains("2")) {

                zfbPaySelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                wxPaySelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);

                wxPayLayout.setVisibility(View.VISIBLE);
                zfbPayLayout.setVisibility(View.VISIBLE);
                selectedPayType = "1";

            } else if (vipPayType.contains("1") && !vipPayType.contains("2")) {

                zfbPaySelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                wxPaySelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);

                wxPayLayout.setVisibility(View.VISIBLE);
                zfbPayLayout.setVisibility(View.GONE);

                selectedPayType = "1";
            } else if (!vipPayType.contains("1") && vipPayType.contains("2")) {
                selectedPayType = "2";
                wxPayLayout.setVisibility(View.GONE);
                zfbPayLayout.setVisibility(View.VISIBLE);
                zfbPaySelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                wxPaySelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            }
        } else {
            zfbPaySelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            wxPaySelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);

            wxPayLayout.setVisibility(View.VISIBLE);
            zfbPayLayout.setVisibility(View.VISIBLE);

            selectedPayType = "1";
        }
    }
    private void updateBuyButton(VipTypeList.VipTypeListBean vipTypeListBean) {

        // setupCoupon runs first so couponActive and the countdown match this product before the
        // button text is chosen.
        setupCoupon(vipTypeListBean);

        // Kept for payAutomatic and for the countdown's finish handler.
        automaticFee = vipTypeListBean.getAutomaticFee();
        if (automaticFee != null && automaticFee.equals("1")) {
            //支持自动续费
            showAutoRenewAgreement();
            // Auto-renew products use the server's button and renewal texts as given; a null text
            // keeps the previous one.
            if (vipTypeListBean.getBuyButtonTxt() != null) {
                payButton.setText("" + vipTypeListBean.getBuyButtonTxt());

            }

            renewText.setVisibility(View.VISIBLE);
            if (vipTypeListBean.getRenewTxt() != null) {
                renewText.setText("" + vipTypeListBean.getRenewTxt());
            }

        } else {
            //没有协议
            showMembershipAgreement();

            // Without auto-renew, an unexpired coupon with a price shows the discounted total:
            // present price 68 and coupon price 20 give 48.0, shown as 立即开通48.0元, and both values
            // must parse as floats. Otherwise the daily price, when present, follows
            // buyButtonText.
            if (vipTypeListBean.getCouponUser()!=null&& vipTypeListBean.getCouponUser().getFailureTime()!=null){
                Long expire_time = DateUtil.getStringToDate(vipTypeListBean.getCouponUser().getFailureTime(),"yyyy-MM-dd HH:mm:ss");
                Date today = new Date(System.currentTimeMillis());
                // Milliseconds until the coupon expires; zero or less means it has expired.
                long interval = new Date(expire_time).getTime() - today.getTime();
                if (vipTypeListBean.getCouponUser().getCouponPrice()!=null&&interval>0){
                    float couponPrice = Float.parseFloat(vipTypeListBean.getPresentPrice()) - Float.parseFloat(vipTypeListBean.getCouponUser().getCouponPrice());
                    payButton.setText("立即开通" + couponPrice + "元");
                    hasCoupon = true;
                }else {
                    if (vipTypeListBean.getDailyPrice() != null) {
                        payButton.setText(buyButtonText + "(约" + vipTypeListBean.getDailyPrice() + "/天)");
                    }
                }
            }else {
                if (vipTypeListBean.getDailyPrice() != null) {
                    payButton.setText(buyButtonText + "(约" + vipTypeListBean.getDailyPrice() + "/天)");
                }
            }
            renewText.setVisibility(View.GONE);


        }

    }

    private void updateVipStatus() {

        // Without the service or its VIP info nothing changes, so userVipState and buyButtonText
        // keep their defaults "0" and 立即开通.
        if (vipInfoService != null && vipInfoService.getVipInfo() != null) {
            // Members see the VIP block and get userVipState "1"; others see the non-member block
            // and get "2" when vipState is "2", else "0", and these values go into every report.
            if (vipInfoService.isVip()) {
                vipMiddleLayout.setVisibility(View.VISIBLE);
                vipInfoText.setVisibility(View.VISIBLE);
                noVipMiddleLayout.setVisibility(View.GONE);
                //会员剩余时间
                String endTime = vipInfoService.getVipInfo().getVipEndTime();
                if (!TextUtils.isEmpty(endTime)) {
                    Long endDate = DateUtil.getStringToDate(endTime, "yyyy-MM-dd HH:mm:ss");

                    String titleMessage = getApplication().getResources().getString(R.string.vip_title_message);

                    // Days left decide the header: 0 shows the 今 wording with a fixed format
                    // string, any value up to 7 shows the count in the vip_title_message resource,
                    // and more than 7 shows the title icon instead. For example 3 days fills the
                    // resource text with 3.
                    int residueDays = DateUtil.getDayNum(endDate);
                    String residueDaysStr = "" + residueDays;
                    if (residueDays == 0) {
                        residueDaysStr = "今";
                        titleMessage = "会员将在%s天到期";
                    }

                    if (residueDays <= 7) {
                        String display = String.format(Locale.getDefault(), titleMessage, "" + residueDaysStr);
                        vipTitleText.setVisibility(View.VISIBLE);
                        vipTitleIcon.setVisibility(View.GONE);
                        vipTitleText.setText(display);
                    } else {
                        vipTitleText.setVisibility(View.GONE);
                        vipTitleIcon.setVisibility(View.VISIBLE);
                    }

                    // The end time is parsed again and shown as a date only; a failure is printed
                    // and leaves the previous expiry text.
                    try {
                        Long endDateTime = DateUtil.getStringToDate(endTime, "yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd");
                        String residueDaysTime = sdf_d.format(new Date(endDateTime));
                        vipExpireText.setText("会员有效期至 " + residueDaysTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                buyButtonText = "立即续费";
                userVipState = "1";
            } else {
                if (vipInfoService.getVipInfo().getVipState() != null && vipInfoService.getVipInfo().getVipState().equals("2")) {
                    userVipState = "2";
                    vipTopTitleText.setText("会员已过期，续费享全部权益");
                    buyButtonText = "立即续费";
                } else {
                    buyButtonText = "立即开通";
                    userVipState = "0";
                }
                vipMiddleLayout.setVisibility(View.GONE);
                vipInfoText.setVisibility(View.GONE);
                noVipMiddleLayout.setVisibility(View.VISIBLE);

                // Only this package type tints the non-member close icon black.
                if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
                    noVipCloseIcon.setColorFilter(getResources().getColor(R.color.public_black));
                }


            }
        }


    }

    /***
     * 获取保险箱开通开关
     */
    private void isShowVip() {
        generalSwitchService.isOpen_SafeBox_Vip();
    }

    /**
     * 商品标签
     */
    private void showItemLabel(ImageView topImageView, TextView topText, VipTypeList.VipTypeListBean vipTypeListBean) {
        // A label's text replaces the image in the top area; an empty label leaves both untouched.
        if (!TextUtils.isEmpty(vipTypeListBean.getLabel())) {
            //标签处理
            topImageView.setVisibility(View.GONE);
            topText.setText(vipTypeListBean.getLabel());

        }
    }

    private void createCouponCountdown(long interval) {
        // Builds, without starting, a timer that ticks every 1000 ms; setupCoupon starts it. With
        // an interval of 90000 the first tick shows about 90 seconds left, formatted by
        // DateUtil.formatDateTime.
        countDownTimer = new CountDownTimer(interval, 1000) {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTick(long millisUntilFinished) {
                String dateString = DateUtil.formatDateTime(millisUntilFinished);
                couponCountdownText.setText(dateString);
            }

            @Override
            public void onFinish() {
                // At expiry the button drops the coupon price: auto-renew products get their
                // server text back and others the daily-price text, in both cases only when the
                // selected product has a daily price. couponEnabled becomes false, so later pay
                // requests carry no coupon id.
                couponCountdownText.setText("00:00:00");
                if (selectedVipType != null && selectedVipType.getDailyPrice() != null) {
                    if (automaticFee!=null&&automaticFee.equals("1")) {
                        if (selectedVipType.getBuyButtonTxt() != null) {
                            payButton.setText(""+selectedVipType.getBuyButtonTxt() );
                        }
                    }else {
                        payButton.setText(buyButtonText + "(约" + selectedVipType.getDailyPrice() + "/天)");
                    }
                }
                couponLayout.setVisibility(View.GONE);
                couponEnabled = false;
                cancel();
            }
        };
    }

    private void setupCoupon(VipTypeList.VipTypeListBean vipTypeListBean) {
        // A coupon counts only when its failure time parses to a moment after now; then the coupon
        // row shows the price cut and a new countdown starts for the remaining time. A missing or
        // past time hides the row and clears couponActive.
        if (vipTypeListBean.getCouponUser()!=null&& vipTypeListBean.getCouponUser().getFailureTime()!=null){
            Long expire_time = DateUtil.getStringToDate(vipTypeListBean.getCouponUser().getFailureTime(),"yyyy-MM-dd HH:mm:ss");
            Date today = new Date(System.currentTimeMillis());
            long interval = new Date(expire_time).getTime() - today.getTime();
            if (interval>0){

                //创建优惠券倒计时，显示优惠价格
                couponLayout.setVisibility(View.VISIBLE);
                couponActive = true;

                if (vipTypeListBean.getCouponUser()!=null&&vipTypeListBean.getCouponUser().getCouponPrice()!=null){
                    couponPriceText.setText("立减¥"+vipTypeListBean.getCouponUser().getCouponPrice());
                }
                createCouponCountdown(interval);
                if (countDownTimer!=null){
                    countDownTimer.start();
                }

            }else {
                //过期，隐藏优惠券
                couponActive = false;
                couponLayout.setVisibility(View.GONE);

            }
        }else {
            couponActive = false;
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation and the countdown so neither touches views after the page is gone;
        // loadingAnimation is set to null, which hideLoading checks.
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
            loadingAnimation = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
