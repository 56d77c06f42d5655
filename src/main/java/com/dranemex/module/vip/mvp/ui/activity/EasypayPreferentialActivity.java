/*
 * Runs a coupon purchase screen for a VIP plan: it reads a saved coupon and a saved plan list from
 * PrefsUtil, shows the coupon price with a countdown to its expiry, and lets the user pick a plan
 * and a payment channel. The pay button sends a PayCommentBean through the presenter. b takes a
 * returned PayListBean and hands it to the WeChat or Alipay path, and a successful payment asks
 * the presenter for VIP data. selectedType, payType and isAgreement are shared by plan selection,
 * the channel toggles and the pay request, while isSigning links the Alipay agreement path to
 * onResume.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.google.gson.Gson;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.PageShowHelper;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.AliPayChannel;
import com.huawei.hms.videoeditor.ui.common.WxPayChannel;
import com.huawei.hms.videoeditor.ui.common.AliPayOrder;
import com.huawei.hms.videoeditor.ui.common.WxPayOrder;
import com.huawei.hms.videoeditor.ui.common.PayCallback;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.DaggerEasypayPreferentialComponent;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.RewardAdLauncher;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.videoeditor.ui.common.EasypayPreferentialView;
import com.jess.arms.base.BaseActivity;
import com.dranemex.easypay.EasyPayUtils;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.dranemex.module.vip.view.VipTypePopupWindow;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Reached through ARouter at this path. It is its own click listener for the close, channel, plan
 * and pay views, and it implements EasypayPreferentialView, whose a, b, showLoading and
 * hideLoading overrides appear further down.
 */
@Route(path = "/vip/EasypayPreferentialActivity")
public class EasypayPreferentialActivity extends BaseActivity<EasypayPreferentialPresenter> implements View.OnClickListener, EasypayPreferentialView {


    //跳转页面类型
    private String pageFunction = null;
    //跳转场景
    private String pageScene = null;
    //跳转样式
    private String pageStyle = "default";

    //点击选中 的 类型变量
    private String payType = "1";

    /**
     * Countdown digits. When the remaining time has no hour part, hourText and hourSeparator are
     * hidden instead of showing zero.
     */
    private TextView hourText;
    private TextView hourSeparator;
    private TextView minuteText;
    private TextView secondText;
    private RelativeLayout closeLayout;

    /**
     * Holds the agreement notice; its spans and movement method are replaced each time
     * updateSelectedType applies a plan.
     */
    private TextView payInfoText;

    /**
     * Only wxPayLayout is ever hidden, for an auto-renewing plan, which leaves the zfb row as the
     * only channel.
     */
    private RelativeLayout wxPayLayout;
    private RelativeLayout zfbPayLayout;
    private ImageView wxPayCheck;
    private ImageView zfbPayCheck;

    /**
     * Tapping it opens the plan popup, which is also anchored below it.
     */
    private LinearLayout packageLayout;
    private Button payButton;


    /**
     * Shows the plan's renew text only for an auto-renewing plan; otherwise it is INVISIBLE, so
     * its layout space stays.
     */
    private TextView renewText;
    private TextView priceText;
    private TextView titleText;
    private LottieAnimationView scanAnim;
    private TextView infoText;

    /**
     * Passed to showFullVideoAd on close or back. Both come from the launching intent and may be
     * null.
     */
    private String toType = null;
    private String fullCode = null;
    private boolean isEnabled = true;
    /**
     * Both come from the saved coupon bean. couponId is added to the pay request only when
     * non-null, so a plan can still be ordered without a stored coupon.
     */
    private String couponPrice;
    private String couponId;
    private String openText = "立即开通 ";
    /**
     * Becomes "0" or "1" once updateSelectedType applies a plan; the "null" text start means no
     * plan was applied. "1" makes payWithAlipay send the order without a callback. The value goes
     * into the pay request only on the payType "2" branch.
     */
    private String isAgreement = "null";

    /**
     * Created only when the coupon expiry lies in the future, so it stays null otherwise.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set true just before an agreement-mode Alipay order is sent, so onResume can move on to the
     * signing screen; each WeChat order and each ordinary Alipay order resets it to false.
     */
    boolean isSigning = false;
    /**
     * The plan the pay button buys. It stays null until parseIntentData finds a plan with isSelect
     * "1" or the user picks one from the popup.
     */
    private VipTypeList.VipTypeListBean selectedType;

    /**
     * Parsed from the JSON saved under VipTypeListBeanKey and null when that key is missing; it is
     * also the list the plan popup shows.
     */
    List<VipTypeList.VipTypeListBean> vipTypeList;

    private String uMengCode = null;

    /**
     * Forwarded unchanged with every pay request.
     */
    private String uMengStr = null;

    /**
     * Rebuilt by showTypePopup on every tap of the plan layout.
     */
    private VipTypePopupWindow popupWindow;
    /**
     * Read from the intent with a default of false; it decides whether closing the screen leads to
     * an ad.
     */
    private boolean isShowAds = false;
    /**
     * Filled by the ARouter inject call in initData and null before it.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    /**
     * Starts false and turns true after the first popup pick; its value is handed to each new
     * popup.
     */
    private boolean isItemClicked =false;




    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for the screen; initData then finds its views by id.
        return R.layout.easypay_preferential_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection runs first so vipInfoService is already set when parseIntentData reaches
        // updateSelectedType.
        ARouter.getInstance().inject(this);
        hourText = findViewById(R.id.easypay_preferential_time_tv1);
        hourSeparator = findViewById(R.id.easypay_preferential_time_tv2);
        minuteText = findViewById(R.id.easypay_preferential_time_tv3);
        secondText = findViewById(R.id.easypay_preferential_time_tv5);


        closeLayout = findViewById(R.id.easypay_preferential_top_close_relativeLayout);
        closeLayout.setOnClickListener(this);

        payInfoText = findViewById(R.id.easypay_preferential_pay_info_message);

        wxPayLayout = findViewById(R.id.easypay_preferential_wx_pay_linearLayout);
        zfbPayLayout = findViewById(R.id.easypay_preferential_zfb_pay_linearLayout);
        wxPayLayout.setOnClickListener(this);
        zfbPayLayout.setOnClickListener(this);

        wxPayCheck = findViewById(R.id.easypay_preferential_wx_pay_select_ico);
        zfbPayCheck = findViewById(R.id.easypay_preferential_zfb_pay_select_ico);

        packageLayout = findViewById(R.id.easypay_preferential_taocan_linearLayout);
        packageLayout.setOnClickListener(this);
        payButton = findViewById(R.id.easypay_preferential_pay_button);
        payButton.setOnClickListener(this);

        renewText = findViewById(R.id.easypay_preferential_zdxf_textView);
        priceText = findViewById(R.id.easypay_preferential_num_textView);
        titleText = findViewById(R.id.easypay_preferential_top_title_textView);
        scanAnim = findViewById(R.id.easypay_preferential_scan_anim);

        infoText = findViewById(R.id.easypay_preferential_info_textView);
        // Must come after every findViewById above, because parsing writes straight into
        // priceText, titleText, infoText and the payment views.
        parseIntentData(getIntent());
        // The show event is reported after parsing, so pageFunction, pageScene and pageStyle are
        // already filled in.
        reportFunction("VipMenusellpupShow", null, null, null, null);
        // Each time the scan animation ends, it is loaded again from the asset JSON and the saved
        // close time is set to 0. onDestroy writes the current time under the same key.
        scanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieLoader.load(EasypayPreferentialActivity.this, scanAnim, "easypay_preferential_scan_anim.json");
                super.onAnimationEnd(animation);
                PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
            }
        });

    }





    private void parseIntentData(Intent intent){
        if (intent!= null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            // pageStyle is forced to "coupon" whenever an intent exists, and that value goes into
            // every report and into the success and signing screens.
            pageStyle = "coupon";
            uMengCode = getIntent().getStringExtra("uMengCode");
            uMengStr = getIntent().getStringExtra("uMengStr");
            isShowAds = getIntent().getBooleanExtra("isShowAds", false);

            toType = intent.getStringExtra("toType");
            fullCode = intent.getStringExtra("key_for_full_code");
            // The coupon comes from preferences, not from the intent. When nothing is stored, the
            // price, title, info text and countdown keep their layout defaults.
            VipSecuritiesTypeList.VipSecuritiesTypeListBean object = PrefsUtil.getInstance().getObject("vipSecuritiesTypeListBeanKey", VipSecuritiesTypeList.VipSecuritiesTypeListBean.class);
            if (object != null) {
                try {
                    //保存数据优惠价格
                    couponPrice = object.getCouponPrice();
                    couponId = object.getId();
                    if (couponPrice != null) {
                        priceText.setText("" + object.getCouponPrice());
                    }
                    if (object.getcTitle() != null) {
                        titleText.setText("" + object.getcTitle());
                    }
                    if (object.getRangeDesc() != null) {
                        infoText.setText("" + object.getRangeDesc());
                    }


                    //读取倒计时内容
                    long timeA = DateUtil.getStringToDate(object.getFailureTime(), "yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    // Remaining milliseconds until the coupon expires. A failure time 90 minutes
                    // ahead gives 5,400,000, and the countdown starts from that; a time already
                    // past gives zero or less, and no timer is made.
                    long difference = new Date(timeA).getTime() - curDate.getTime();
                    if(difference>0) {
                        startCountDown(difference);
                    }
                } catch (Exception e) {

                }
            }


            // The plan list is stored as a JSON string, so Gson needs a TypeToken to restore the
            // generic List type.
            String s = PrefsUtil.getInstance().getString("VipTypeListBeanKey", null);
            if (s != null) {
                Gson gson = new Gson();
                vipTypeList = gson.fromJson(s, new TypeToken<List<VipTypeList.VipTypeListBean>>() {
                }.getType());

            } else {
                vipTypeList = null;

            }

            if (vipTypeList != null && vipTypeList.size() > 0) {
                try {
                    // Each plan with isSelect "1" is applied in turn, so when several are marked
                    // the last one stays as selectedType, with automaticFee "1" choosing the
                    // auto-renew layout. Plans whose isSelect is not "1" are skipped, and a null
                    // isSelect or automaticFee throws and ends the loop in the catch.
                    for (int i = 0; i < vipTypeList.size(); i++) {

                        if (vipTypeList.get(i).getIsSelect().equals("1") && !vipTypeList.get(i).getAutomaticFee().equals("1")) {
                            selectedType = vipTypeList.get(i);
                            updateSelectedType(selectedType, false);

                        } else if (vipTypeList.get(i).getIsSelect().equals("1") && vipTypeList.get(i).getAutomaticFee().equals("1")) {
                            selectedType = vipTypeList.get(i);
                            updateSelectedType(selectedType, true);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Marks two link ranges in text. Six characters from first, the length of 《会员协议》, open the
     * membership agreement page; eight characters from second, the length of 《会员续费说明》, open the
     * renewal notes page. A negative index makes setSpan throw, and the catch then returns the
     * string with whatever span was already set.
     */
    private SpannableString buildAgreementSpans(String text, final int first, final int second){
        SpannableString sp = null;
        try {
            sp = new SpannableString(text);
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", url, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The base draw state is applied first and then overridden with the CCCCCC
                    // gray and an underline in place of the default link color.
                    super.updateDrawState(ds);
                    ds.setColor(EasypayPreferentialActivity.this.getApplication().getResources().getColor(R.color.public_color_CCCCCC));
                    ds.setUnderlineText(true);
                }
            }, first, first + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String str = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费说明", str, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(EasypayPreferentialActivity.this.getApplication().getResources().getColor(R.color.public_color_CCCCCC));
                    ds.setUnderlineText(true);
                }
            }, second, second + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp;
    }
    //为协议文字添加可点击的链接
    private SpannableString buildAgreementSpan(String text, final int start, final String keyWord){
        // The span runs from start for the keyword's length, so it fits any keyword. There is no
        // try block here, so a start of -1 from a failed indexOf throws to the caller.
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  onClick1111   : " );
                if (AppUtils.isFastClick()) {
                    return;
                }
                String url = getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", url, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(EasypayPreferentialActivity.this.getApplication().getResources().getColor(R.color.public_color_CCCCCC));
                ds.setUnderlineText(true);
            }

        }, start, start+keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * Two routes depend on isAgreement. "1" sends the order through a fresh
     * AliPayChannel.payWithOrder with no callback and leaves the follow-up to onResume through
     * isSigning. Any other value goes through EasyPayUtils.pay, whose callback handles success,
     * failure and cancel here.
     */
    private void payWithAlipay(final PayList.PayListBean payBean, final String showType) {
        AliPayChannel alipayRequest=new AliPayChannel();
        AliPayOrder alipayOrder = new AliPayOrder();
        alipayOrder.setOrderInfo(payBean.getAliPay());

        if (isAgreement != null && isAgreement.equals("1")){
            // Set before the order leaves, so onResume already sees it when the screen comes back
            // to the front.
            isSigning=true;
            AliPayChannel request=new AliPayChannel();
            request.payWithOrder(EasypayPreferentialActivity.this,alipayOrder);
        }else {
            isSigning=false;
            EasyPayUtils.pay(alipayRequest, EasypayPreferentialActivity.this, alipayOrder, new PayCallback() {
                @Override
                public void success() {
                    // Success work runs 500 ms later on a Handler. It clears the saved failure
                    // time and coupon price, fills a PayCommentBean with the common fields,
                    // requests VIP data, then reports, counts the event with its showType and
                    // shows a toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrefsUtil.getInstance().putLong("vipFailureTime", 0);
                            PrefsUtil.getInstance().putString("CouponPrice", null);
                            PayCommentBean payCommentBean = new PayCommentBean();
                            HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                            mPresenter.requestVipData(payCommentBean);

                            reportFunction("VipPaySuccess", null, "1", null, null);
                            Map<String, String> map = new HashMap<>();
                            map.put("showType", showType);
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                            ToastUtils.showShort("支付成功");
                        }
                    }, 500);

                }

                @Override
                public void onFail(int code, String desc) {
                    // A failure report carries payStatus "0", the SDK description and the order
                    // number; a cancel carries "2" and a fixed reason.
                    reportFunction("VipPayFail", null, "0", desc.toString(), "" + payBean.getOrderNo());
                    ToastUtils.showShort("支付失败");
                }

                @Override
                public void cancel() {
                    reportFunction("VipPayFail", null, "2", "取消支付", "" + payBean.getOrderNo());
                    ToastUtils.showShort("VipPayCancel");
                }
            });

        }
    }

    /**
     * Copies the signing fields from payBean into a WxPayOrder with the fixed package value.
     * isSigning is cleared because the WeChat path never takes the agreement route.
     */
    private void payWithWechat(final PayList.PayListBean payBean, final String showType) {
        WxPayChannel weChatRequest = WxPayChannel.getInstance();

        WxPayOrder weChatOrder = new WxPayOrder();
        isSigning=false;
        if (payBean !=null){
            weChatOrder.setSign(payBean.getSign());
            weChatOrder.setPartnerId(payBean.getPartnerid());
            weChatOrder.setPrepayId(payBean.getPrepayid());
            weChatOrder.setNonceStr(payBean.getNoncestr());
            weChatOrder.setTimeStamp(payBean.getTimestamp());
            weChatOrder.setAppId(payBean.getAppid());
            weChatOrder.setPackageValue("Sign=WXPay");
        }

        EasyPayUtils.pay(weChatRequest, EasypayPreferentialActivity.this, weChatOrder, new PayCallback() {
            @Override
            public void success() {
                // Same delayed success steps as the Alipay path: clear the saved failure time and
                // coupon price, request VIP data, report, count and show a toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrefsUtil.getInstance().putLong("vipFailureTime", 0);
                        PrefsUtil.getInstance().putString("CouponPrice", null);

                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        mPresenter.requestVipData(payCommentBean);

                        reportFunction("VipPaySuccess", null, "1", null, null);
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                        ToastUtils.showShort("支付成功");
                    }
                }, 500);

            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtils.showShort("支付失败");
                reportFunction("VipPayFail", null, "0", desc.toString(), "" + payBean.getOrderNo());

            }

            @Override
            public void cancel() {
                ToastUtils.showShort("支付取消");
                reportFunction("VipPayFail", null, "2", "取消支付", "" + payBean.getOrderNo());

            }
        });
    }

    /**
     * Builds a new VipTypePopupWindow over types on each call and wires up its selection listener;
     * onClick decides whether to show or dismiss it.
     */
    public void showTypePopup(final List<VipTypeList.VipTypeListBean> types) {
        popupWindow = new VipTypePopupWindow(this, types, "123",isItemClicked);
        popupWindow.setListener(new VipTypePopupWindow.OnClassifySelectListener() {
            @Override
            public void onItemSelected(int position) {
                 // When opened from onClick, types is vipTypeList itself, so selectTypeAt and the
                 // setClickSelected call below touch the same beans.
                 selectedType = types.get(position);
                 isItemClicked=true;
                selectTypeAt(position);
                types.get(position).setClickSelected(true);

                try {

                    if (selectedType != null) {
                        // The picked item's automaticFee "1" makes it auto-renew; any other
                        // value is a one-time purchase.
                        if (selectedType.getIsSelect().equals("1") && !selectedType.getAutomaticFee().equals("1")) {

                            updateSelectedType(selectedType, false);

                        } else if (selectedType.getAutomaticFee().equals("1")) {

                            updateSelectedType(selectedType, true);

                        } else {
                            updateSelectedType(selectedType, false);

                        }
                    }
                } catch (Exception e) {

                }

            }
            @Override
            public void onDismissed() {
            }
        });
    }


    /**
     * Shows the single-link notice used for one-time plans. LinkMovementMethod makes the spans
     * clickable, and highlight color 0 (transparent) removes the tap highlight.
     */
    private void showSingleAgreementInfo() {

        String sb = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info_message));

        SpannableString sp = buildAgreementSpan(sb, sb.indexOf("《会员协议》"), "《会员协议》");
        if (sp != null) {
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(sp);
            payInfoText.setHighlightColor(0);
        }
    }

    /**
     * Shows the two-link notice for auto-renew plans. Both keywords have to occur in
     * vip_info2_message, or buildAgreementSpans falls back as it describes.
     */
    private void showDoubleAgreementInfo() {
        String sb = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info2_message));
        SpannableString sp = buildAgreementSpans(sb, sb.indexOf("《会员协议》"), sb.indexOf("《会员续费说明》"));
        if (sp != null) {
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(sp);
            payInfoText.setHighlightColor(0);
        }
    }

    /**
     * Switches the page between one-time and auto-renew modes. One-time shows the single-link
     * notice, hides the renew text, shows both channels, preselects WeChat and sets payType "1"
     * with isAgreement "0". Auto-renew shows the two-link notice and the plan's renew text,
     * removes the WeChat row, forces Alipay and sets payType "2" with isAgreement "1". The
     * parameter shadows the field of the same name.
     */
    private void updateSelectedType(VipTypeList.VipTypeListBean selectedType, boolean auto) {
        if (vipInfoService != null) {
            vipInfoService.isVip();
        }
        // The pay button label is the same in both modes.
        payButton.setText("领券购买");

        if (!auto) {
            showSingleAgreementInfo();
            renewText.setVisibility(View.INVISIBLE);
            wxPayLayout.setVisibility(View.VISIBLE);
            payType = "1";
            isAgreement = "0";
            wxPayCheck.setImageResource(R.drawable.vip_yhj_checkbox);
            zfbPayCheck.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        } else {
            showDoubleAgreementInfo();
            renewText.setText(selectedType.getRenewTxt());
            renewText.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the Alipay row is the only channel the user can tap
            // while isAgreement is "1".
            wxPayLayout.setVisibility(View.GONE);
            isAgreement = "1";
            payType = "2";
            zfbPayCheck.setImageResource(R.drawable.vip_yhj_checkbox);
            wxPayCheck.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        }
    }

    /**
     * Saves the received bean under vipKeyInfo even when it is null. Only a non-null bean opens
     * the success screen, which gets the VIP time and the three page tags with NEW_TASK added; the
     * screen finishes in both cases.
     */
    @Override
    public void a(VipInfoList.VipInfoListBean vipInfoList) {
        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoList);
        if (vipInfoList != null) {
            //启动会员开通成功页面
            Intent successIntent = new Intent(EasypayPreferentialActivity.this, EasypayVipSuccessActivity.class);
            successIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            successIntent.putExtra("vipTime",vipInfoList.getVipTime());
            successIntent.putExtra("pageFunction", pageFunction);
            successIntent.putExtra("pageScene", pageScene);
            successIntent.putExtra("pageStyle", pageStyle);
            startActivity(successIntent);
        }
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds one FunctionReportInfo with the page tags and a fixed page code, then adds fields by
     * behavior. The show event gets no click state, VipPaySuccess adds payStatus, and VipPayFail
     * adds payStatus, reason and order number. String concatenation turns a null argument into the
     * text "null", and any exception is caught here.
     */
    private void reportFunction(String behavior, String clickState, String payStatus, String failReason, String orderNo) {
        try {
            FunctionReportInfo functionReportInfo = new FunctionReportInfo();
            functionReportInfo.setPageFunction(pageFunction);
            functionReportInfo.setPageScene(pageScene);
            functionReportInfo.setPageStyle(pageStyle);
            functionReportInfo.setBehavior(behavior);
            functionReportInfo.setPageCode("EasypayVipMessageActivity");
            if (!behavior.equals("VipMenusellpupShow")) {
                functionReportInfo.setClickState(clickState);
            }
            if (behavior.equals("VipPaySuccess")) {
                functionReportInfo.setPayStatus("" + payStatus);
            }
            if (behavior.equals("VipPayFail")) {
                functionReportInfo.setPayStatus("" + payStatus);
                functionReportInfo.setFailReason("" + failReason);
                functionReportInfo.setOrderNo("" + orderNo);
            }
            // Common request fields are filled in just before the report is sent.
            HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
            FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        final Map<String, String> map = new HashMap<>();

        if (i == R.id.easypay_preferential_top_close_relativeLayout) {// 标题关闭
            reportCloseAndShowAd();
            finish();
        } else if (i == R.id.easypay_preferential_wx_pay_linearLayout) {
            // Channel taps change only payType and the check icons; isAgreement keeps whatever
            // updateSelectedType last set.
            payType = "1";
            wxPayCheck.setImageResource(R.drawable.vip_yhj_checkbox);
            zfbPayCheck.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        } else if (i == R.id.easypay_preferential_zfb_pay_linearLayout) {
            payType = "2";
            zfbPayCheck.setImageResource(R.drawable.vip_yhj_checkbox);
            wxPayCheck.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        } else if (i == R.id.easypay_preferential_taocan_linearLayout) {// 点击套餐
            if (AppUtils.isFastClick()) {
                return;
            }
            // A new popup is built first, then shown below the plan layout or dismissed, depending
            // on whether it is showing.
            showTypePopup(vipTypeList);
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(packageLayout);
            } else {
                popupWindow.dismiss();
            }

        } else if (i == R.id.easypay_preferential_pay_button) {// 点击购买
            if (AppUtils.isFastClick()) {
                return;
            }
            // Without a network no request is sent, and a toast is shown instead.
            final boolean isConn = NetWorkUtils.hasNetWork();
            if (isConn) {
                //点击购买提交支付信息
                final PayCommentBean bean = new PayCommentBean();
                try {
                    // With no plan chosen, selectedType is null, this call throws and the catch
                    // sends nothing; a plan with an empty id gets the choose-a-plan toast.
                    String pTypeId = selectedType.getId();
                    if (!TextUtils.isEmpty(pTypeId)) {
                        reportFunction("VipMenusellpupClick", "pay", null, null, null);
                        HttpCommonDataUtil.getHttpCommentBean(bean);
                        // Both branches send the product id, the pay type, the coupon id when
                        // present and uMengStr; only the payType "2" branch adds isAgreement. An
                        // auto-renew plan sends payType "2" with isAgreement "1", while a one-time
                        // plan paid by Alipay sends "2" with "0".
                        if ("1".equals(payType)) {
                            bean.setProductId("" + selectedType.getId());
                            if (couponId != null) {
                                bean.setCouponId("" + couponId);
                            }
                            bean.setPayType(payType);
                            mPresenter.requestPayData(bean,uMengStr);
                        } else {
                            bean.setProductId("" + selectedType.getId());
                            bean.setPayType(payType);
                            if (couponId != null) {
                                bean.setCouponId("" + couponId);
                            }
                            if (isAgreement != null) {
                               bean.setIsAgreement(isAgreement);
                            }
                            mPresenter.requestPayData(bean,uMengStr);
                        }
                    } else {
                        ToastUtils.showShort("请选择套餐类型!");
                    }
                } catch (Exception e) {

                }

            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEasypayPreferentialComponent
                .b()
                .a(appComponent)
                .b(this)
                .build()
                .a(this);
    }

    @Override
    public void onBackPressed() {
        reportCloseAndShowAd();
        super.onBackPressed();
    }

    /**
     * Sends VipMenusellpup_close with clickState "close", then passes the intent values to
     * showFullVideoAd.
     */
    private void reportCloseAndShowAd() {
        reportFunction("VipMenusellpup_close", "close", null, null, null);
        showFullVideoAd(toType, fullCode, isShowAds);
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records the close moment under vip_closeEasypayPreferentialActivityTime; the scan
        // animation listener writes 0 to the same key.
        PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", System.currentTimeMillis());
        if (scanAnim != null) {
            scanAnim.cancelAnimation();
            scanAnim = null;
        }
    }

    /**
     * Marks exactly one plan as clickSelected. Position 2 in a list of four sets index 2 true and
     * indexes 0, 1 and 3 false; a position outside the list clears every flag.
     */
    private void selectTypeAt(final int position) {
        if (vipTypeList != null && vipTypeList.size() > 0) {
            for (int i = 0; i < vipTypeList.size(); i++) {
                if (i == position) {
                    vipTypeList.get(i).setClickSelected(true);
                } else {
                    vipTypeList.get(i).setClickSelected(false);
                }
            }
        }
    }


    /**
     * Ticks once per second from timeAA down to zero, splitting each formatted remaining time on
     * colons. Three parts fill hours, minutes and seconds and show the hour views. Two parts, as
     * in "05:07", hide the hour views and put "05" in minutes and "07" in seconds. One part goes
     * to seconds, with minutes set to "00".
     */
    private void startCountDown(long timeAA) {

        countDownTimer = new CountDownTimer(timeAA, 1000) {
            @Override
            public void onTick(long l) {
                @SuppressLint("SimpleDateFormat")
                String time = DateUtil.formatDateTime(l);
                String[] split = time.split(":");

                if (split.length == 3) {
                    hourText.setText("" + split[0]);
                    minuteText.setText("" + split[1]);
                    secondText.setText("" + split[2]);
                    hourText.setVisibility(View.VISIBLE);
                    hourSeparator.setVisibility(View.VISIBLE);

                } else if (split.length == 2) {
                    hourText.setText("00");
                    hourText.setVisibility(View.GONE);
                    hourSeparator.setVisibility(View.GONE);
                    minuteText.setText("" + split[0]);
                    secondText.setText("" + split[1]);
                } else if (split.length == 1) {
                    hourText.setText("00");
                    minuteText.setText("00");
                    hourText.setVisibility(View.GONE);
                    hourSeparator.setVisibility(View.GONE);
                    secondText.setText("" + split[0]);
                }

            }

            @Override
            public void onFinish() {
                hourText.setVisibility(View.GONE);
                hourSeparator.setVisibility(View.GONE);
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
                // The button is disabled before finish, so no further pay tap is accepted while
                // the screen closes.
                payButton.setEnabled(false);
                payButton.setTextColor(getResources().getColor(R.color.public_white));
                payButton.setBackgroundResource(R.drawable.vip_solid_ffdc24_click_big);
                countDownTimer.cancel();
                finish();
            }
        }.start();
    }

    //reward or full video ad页面
    public void showFullVideoAd(String toType, String fullCode, Boolean isShowAds) {
        // Does nothing unless isShowAds is true. A toType that PageShowHelper reports as supported
        // goes to RewardAdLauncher.show with fullCode; any other is routed to the ad activity with
        // fullCode as an extra, using the application context.
        if (isShowAds) {
            if (PageShowHelper.isFullVideoSupported(toType)) {
                RewardAdLauncher fullVideoAdHelper = new RewardAdLauncher();
                fullVideoAdHelper.show(CommonApplication.getAppContext(), 3, fullCode);
            } else {
                ARouter.getInstance()
                        .build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", fullCode)
                        .navigation(CommonApplication.getAppContext());
            }
        }
    }
    /**
     * Dispatches an order by its own payType, not the payType field: "1" goes to the WeChat path
     * and "2" to the Alipay path. A null bean or any other value is ignored.
     */
    @Override
    public void b(PayList.PayListBean payBean, String showType) {
        if (payBean != null) {
            if ("1".equals(payBean.getPayType())) {//微信支付
                payWithWechat(payBean, showType);
            } else if ("2".equals(payBean.getPayType())) {
                payWithAlipay(payBean, showType);
            }
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
    @Override
    public void onResume() {
        // The status bar is configured again on every resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        // isSigning is true only after an agreement-mode Alipay order was sent, and then the
        // screen hands over to the signing activity with the page tags and finishes.
        if (isSigning){
            ARouter.getInstance().build("/vip/EasypaySigningActivity")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle)
                    .navigation(getActivity());
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
