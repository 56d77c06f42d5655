/*
 * Shows the result page after a photo or video task (restore, delete, safebox encrypt, icon
 * change, password setup), with a status header and an ad slot. initData injects the routed
 * services and binds the views. It then calls applyComeFromState, which reads the intent's source
 * tag and count, fills the texts, picks three ad codes and calls mergeAdToShow; that takes a
 * preloaded ad from AdManager for the main code, or else the backup code. showPageByState sends
 * template ads to showTemplateAd and native ads to showPageAd, and showInsertAd may also open an
 * interstitial. Back press and each button go through exitPage, which may route to a full-screen
 * video ad and then finishes.
 */
package com.seldeno.adlibrary.finishpage.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenter;
import com.seldeno.adlibrary.view.AdComplianceInfoView;
import com.seldeno.adlibrary.view.AdDislikeDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.videoeditor.ui.common.DaggerFinishPageForPicComponent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.huawei.hms.videoeditor.ui.common.IContextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path, so other modules open the page through ARouter with the intent
 * extras "finishpage_come_from" and "finishpage_deal_data_num", which applyComeFromState reads.
 */
@Route(path = "/adlibrary/FinishPageForPicActivity")
public class FinishPageForPicActivity extends BaseActivity<FinishPageForPicPresenter> implements IContextView, View.OnClickListener {

    private ImageView adPic;
    private TextView adButton;
    private FrameLayout templateAdContainer;
    private TextView viewLine;
    private TextView adTitle;
    private TextView adDesc;
    private ImageView adLogo;
    private NativeAdContainer nativeAdContainer;
    /**
     * The native ad object last passed to showPageAd; package-private and kept on the activity
     * after binding.
     */
    Object adSdkObject;
    private RCShimmerLayout shimmerLayout;
    private MediaView mediaView;
    private LinearLayout headLayout;
    private LinearLayout centerLayout;
    private AdComplianceInfoView appInfoView;
    private ImageView headBg;
    private LinearLayout funcRootLayout;
    private TextView titleText;
    private TextView contentText;
    private ImageView nativeAdClose;
    /**
     * Shared between viewAnimation and its listener, which restarts this same set each time it
     * ends.
     */
    AnimationSet animationSet;

    /**
     * Ad seat codes chosen by applyComeFromState from comeFrom. mergeAdToShow tries mainAdCode and
     * then backupAdCode, and exitPage passes backFinishAdCode to the video ad route. All three
     * stay null when comeFrom matches none of the known tags or the intent has no extras.
     */
    private String mainAdCode;
    private String backupAdCode;
    private String backFinishAdCode;
    /**
     * Source tag from the intent. It selects the header texts and ad codes in applyComeFromState
     * and the interstitial code in showInsertAd, so both if-chains must list the same tags.
     */
    private String comeFrom;
    /**
     * Read from GeneralSwitchService; when true, the restored-photo texts use the save wording
     * instead of the restore wording.
     */
    private boolean photoRecoverySwitchOn = false;
    private TextView backToFuncTv;
    private TextView backToHomeTv;
    /**
     * Item count from the intent, defaulting to 0; only a positive value adds the highlighted
     * count to the title.
     */
    private long dealDataNum;


    /**
     * Both services are filled by the generated ARouter syringe when initData calls inject. They
     * are null before that, or when the route resolves nothing, so each use checks for null first.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Looks up every view of the page layout and wires the four click targets to onClick. It must
     * run before applyComeFromState and mergeAdToShow, which write to these fields.
     */
    private void initViewAndListener() {

        headBg = findViewById(R.id.finish_page_bg_iv);
        templateAdContainer = findViewById(R.id.clean_recommend_tt_video_frly);
        viewLine = findViewById(R.id.view_line);
        appInfoView = findViewById(R.id.appInfoView);
        nativeAdClose = findViewById(R.id.native_ad_close);
        adButton = findViewById(R.id.tv_ad_btn);
        adTitle = findViewById(R.id.tv_ad_title);
        adDesc = findViewById(R.id.tv_ad_desc);
        adLogo = findViewById(R.id.iv_ad_logo);
        adPic = findViewById(R.id.iv_ad_pic);
        shimmerLayout = findViewById(R.id.sl_anim);
        mediaView = findViewById(R.id.gdt_media_view);
        headLayout = findViewById(R.id.head_layout);
        centerLayout = findViewById(R.id.center_layout);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        funcRootLayout = findViewById(R.id.ly_func_root);
        titleText = findViewById(R.id.tv_finish_page_title);
        contentText = findViewById(R.id.tv_finish_page_content);

        findViewById(R.id.iv_back).setOnClickListener(this);
        backToFuncTv = findViewById(R.id.back_to_func_tv);
        backToHomeTv = findViewById(R.id.back_to_home_tv);

        backToFuncTv.setOnClickListener(this);
        backToHomeTv.setOnClickListener(this);
        nativeAdClose.setOnClickListener(this);
    }

    /**
     * Loads picUrl into adPic with a gray placeholder and, once the image size is known,
     * rearranges the layout for portrait or landscape pictures. Exceptions thrown by the call are
     * printed and swallowed, and a failed load leaves the layout unchanged because onException is
     * empty.
     */
    private void loadAdImage(String picUrl) {
        try {
            Logger.exi(Logger.ljl,"SplashActivity-loadAdImage--","picUrl",picUrl);
            ImageLoaderUtils.modifyPictureHeight(FinishPageForPicActivity.this, adPic, picUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, new ImageLoaderUtils.onResLoadStatusListener() {
                @Override
                public void ready(int width, int height) {
                    Logger.exi(Logger.ljl,"SplashActivity-ready--","height",height,"width",width);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shimmerLayout.getLayoutParams();
                    // A taller-than-wide image, such as 720x1280, pins the center block to the top
                    // at full screen width, centers the shimmer frame and hides the header; square
                    // or wide images take the else branch.
                    if (height > width) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.width = ScreenUtils.getScreenWidth();
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        headLayout.setVisibility(View.GONE);
                    } else {
                        // The width leaves a 42 dp gutter. If dip2px turns 42 dp into 126 px, as
                        // at density 3, a 1080 px screen gives 954 px; the shimmer frame then sits
                        // 50 dp below the top with the header shown.
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(FinishPageForPicActivity.this, 42);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.topMargin = DisplayUtil.dip2px(FinishPageForPicActivity.this, 50);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        headLayout.setVisibility(View.VISIBLE);
                    }
                    // The changed params are set back on the views so the new rules and sizes take
                    // effect in the next layout pass.
                    shimmerLayout.setLayoutParams(params);
                    centerLayout.setLayoutParams(layoutParams);
                }

                @Override
                public void onException() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //渲染广告
    private synchronized void mergeAdToShow() {

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-mergeAdToShow--mainAdCode = " + mainAdCode);

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-mergeAdToShow--backupAdCode = " + backupAdCode);

        // Picks the first preloaded ad: the main code first, then the backup code, and the numeric
        // first argument to getAdResult differs between the two tiers. When neither tier yields an
        // ad object, the function block is shown instead.
        AdLoadResult adLoadResult;

        /**
         * 第一优先级，主广告
         */
        adLoadResult = AdManager.getInstance().getAdResult(2, mainAdCode, false,false);
        // A result without an ad object counts as missing, so the backup tier is tried next.
        if (null != adLoadResult && null != adLoadResult.getAdObject()) {
            //显示主广告
            Logger.d("MainAd", "MainAd", "MainSplashViewModel-mergeAdToShow--主广告获取 = ");

            // The controller info for the same code carries the seat data that showPageByState
            // logs and the reports use; a null here makes showPageByState return without showing
            // anything.
            AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(mainAdCode,true);
            showPageByState(adLoadResult.getAdObject(),adControllerInfo);
            return;
        }



        /**
         * 第三优先级，三级广告
         */
        adLoadResult = AdManager.getInstance().getAdResult(4, backupAdCode, false,false);
        if (adLoadResult != null && adLoadResult.getAdObject() != null) {
            Logger.d("MainAd", "MainAd", "MainSplashViewModel-mergeAdToShow--三级广告获取 = ");
            AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(backupAdCode,true);
            showPageByState(adLoadResult.getAdObject(),adControllerInfo);
            return;
        }

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-mergeAdToShow--无广告逻辑 = ");
        // Neither tier returned an ad, so the function buttons become visible and the divider is
        // painted white.
        funcRootLayout.setVisibility(View.VISIBLE);
        viewLine.setBackgroundColor(getResources().getColor(R.color.public_white));
        sendForce(false);

    }


    /**
     * Closes the page through exitPage(false) only when delayThree is true, as the dislike dialog
     * passes; callers passing false leave the page open.
     */
    private void sendForce(boolean delayThree) {

        if (delayThree) {
            exitPage(false);
        }

    }


    private void showInsertAd() {

        // The interstitial seat code is chosen from comeFrom. The icon-change and password
        // sources, an unknown tag or a null comeFrom keep the default code, and both safebox
        // sources share one code.
        String adCode = "finishpage_insert_code";
        //恢复图片
        if ("finishpage_comefrom_restorepic".equals(comeFrom)) {
            adCode = "finishpage_insert_restore_code";
        }
        //恢复视频
        else if ("finishpage_comefrom_restorevideo".equals(comeFrom)) {
            adCode = "finishpage_insert_restore_video_code";
        }
        //删除图片
        else if ("finishpage_comefrom_deletepic".equals(comeFrom)) {
            adCode = "finishpage_insert_delete_code";
        }
        //删除视频
        else if ("finishpage_comefrom_deletevideo".equals(comeFrom)) {
            adCode = "finishpage_insert_delete_video_code";
        }
        //保险箱加密
        else if ("finishpage_comefrom_safebox_for_pic".equals(comeFrom) || "finishpage_comefrom_safebox_for_video".equals(comeFrom)) {
            adCode = "finishpage_insert_safebox_code";
        }

        // The interstitial needs both the finish-ad switch from GeneralSwitchService and isAdVip()
        // to be true. A null service makes its flag false, so nothing is shown when injection
        // found no service.
        boolean chartIsOpenToShowAd =  (generalSwitchService != null) && generalSwitchService.isOpen_Ad_Finish();
        boolean isNotVip = vipInfoService != null && vipInfoService.isAdVip();
        if (chartIsOpenToShowAd && isNotVip) {
            //展示插屏广告
            new InsertAdLoader().show(
                    FinishPageForPicActivity.this,
                    adCode,
                    "finishpage_insert_place");
        }
    }

    /**
     * Renders a self-drawn native ad into nativeAdContainer. For NativeUnifiedADData it fills the
     * texts, the action button and the compliance info, binds clicks and exposure reporting, and
     * then shows either a video in mediaView or a picture in adPic, depending on
     * getAdPatternType().
     */
    private void showPageAd( final Object sdkObject, final AdControllerInfo adInfo) {
        this.adSdkObject = sdkObject;

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd-Object-- ");
        nativeAdContainer.setVisibility(View.VISIBLE);

        String adTitleStr = "";
        String adDescStr = "";
        String adPicUrl;
        String ADBtnStr = "点击查看";
        if (adSdkObject instanceof NativeUnifiedADData) {
            Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--NativeUnifiedADData- ");
            final NativeUnifiedADData unifiedAd = (NativeUnifiedADData) adSdkObject;
            adLogo.setImageResource(R.drawable.gdt);
            nativeAdClose.setVisibility(View.VISIBLE);

            // Title and description fall back on each other: title "A" with desc "B" gives A/B,
            // title "A" with no desc gives A and an empty line, and no title with desc "B" shows B
            // on both lines.
            if (!TextUtils.isEmpty(unifiedAd.getTitle())) {
                adTitleStr = unifiedAd.getTitle();
                if (!TextUtils.isEmpty(unifiedAd.getDesc())) {
                    adDescStr = unifiedAd.getDesc();
                }
            } else if (!TextUtils.isEmpty(unifiedAd.getDesc())) {
                adTitleStr = unifiedAd.getDesc();
                adDescStr = unifiedAd.getDesc();
            }
            // The button text depends on whether this is an app ad and, for app ads, on whether
            // getAppStatus() equals 1; the same status 1 also keeps the compliance panel hidden
            // below.
            if (unifiedAd.isAppAd()) {
                if (unifiedAd.getAppStatus() == 1) {
                    ADBtnStr = "点击打开";
                } else {
                    ADBtnStr = "点击下载";
                }
            } else {
                ADBtnStr = "点击查看";
            }
            adButton.setText(ADBtnStr);

            // The picture URL prefers the main image, then the icon, and becomes an empty string
            // when both are empty.
            if (!TextUtils.isEmpty(unifiedAd.getImgUrl())) {
                adPicUrl = unifiedAd.getImgUrl();
            } else if (!TextUtils.isEmpty(unifiedAd.getIconUrl())) {
                adPicUrl = unifiedAd.getIconUrl();
            } else {
                adPicUrl = "";
            }

            //广点通合规view
            NativeUnifiedADAppMiitInfo miitInfo = unifiedAd.getAppMiitInfo();
            // The compliance panel replaces the logo only when the SDK supplies app info and the
            // status is not 1; otherwise the panel is hidden and the logo is shown.
            if (miitInfo != null && appInfoView != null && unifiedAd.getAppStatus() != 1) {
                appInfoView.setVisibility(View.VISIBLE);
                appInfoView.setAppName(miitInfo.getAppName());
                appInfoView.setPrivacyAgreement(miitInfo.getPrivacyAgreement());
                appInfoView.setShowLeft(true);
                appInfoView.setAuthorName(miitInfo.getAuthorName());
                appInfoView.setAppVersion(miitInfo.getVersionName());
                appInfoView.setPermissionsUrl(miitInfo.getPermissionsUrl());
                appInfoView.setAdvertiser(0);
                appInfoView.refreshView();
                adLogo.setVisibility(View.GONE);
            } else {
                appInfoView.setVisibility(View.GONE);
                adLogo.setVisibility(View.VISIBLE);
            }

            // adPic and the shimmer frame are the views registered with the SDK as click targets.
            if (nativeAdContainer != null) {
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adPic);
                clickableViews.add(shimmerLayout);

                // The container params are created as FrameLayout params, so the cast in the next
                // call holds.
                ViewGroup.LayoutParams containerParams = new FrameLayout.LayoutParams(0, 0);
                unifiedAd.bindAdToView(this, nativeAdContainer, (FrameLayout.LayoutParams) containerParams, clickableViews);
                // The exposure and click callbacks send adInfo with the ad's title, desc and image
                // URL to AdReportUtils; errors and status changes are ignored.
                unifiedAd.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AdReportUtils.getInstance().reportAdExposure(adInfo,unifiedAd.getTitle(),unifiedAd.getDesc(),unifiedAd.getImgUrl());
                    }

                    @Override
                    public void onADClicked() {
                        if (unifiedAd.isAppAd()) {
                            Logger.d("MainAd", "MainAd", "MainSplashViewModel-onADClicked--" + "finishpage  template- ");
                        }
                        AdReportUtils.getInstance().reportAdClick(adInfo,unifiedAd.getTitle(),unifiedAd.getDesc(),unifiedAd.getImgUrl());

                    }

                    @Override
                    public void onADError(AdError adError) {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });

                // Pattern type 2 takes the video path through mediaView; any other value shows the
                // picture through displayNormal.
                if (unifiedAd.getAdPatternType() == 2) {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---showPageAd------   = ");
                    if (mediaView != null) {

                        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                        int picHeight = unifiedAd.getPictureHeight();
                        int picWidth = unifiedAd.getPictureWidth();
                        // The height scales the picture's aspect ratio by ScreenUtils.getScreenWidth(). For a 720x1280
                        // picture and ScreenUtils.getScreenWidth() of 1080, the height is 1280/720*1080 = 1920. Float
                        // division means a zero width gives Infinity (or NaN when both are 0), and
                        // the int cast turns these into Integer.MAX_VALUE or 0.
                        int videoHeight = (int) ((picHeight * 1f)/ (picWidth * 1f) * ScreenUtils.getScreenWidth());
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shimmerLayout.getLayoutParams();
                        ViewGroup.LayoutParams parms = adPic.getLayoutParams();

                        // A portrait video gets full-width media and picture views, a hidden
                        // header, and a shimmer frame centered vertically with zero top margin.
                        // Otherwise the media width leaves the 42 dp gutter, the center block is
                        // centered, and the shimmer frame sits 50 dp from the top under a visible
                        // header.
                        if (picHeight > picWidth) {
                            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            headLayout.setVisibility(View.GONE);
                            params.topMargin = 0;
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                            parms.width = getResources().getDisplayMetrics().widthPixels;
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                        } else {
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(FinishPageForPicActivity.this, 42);
                            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
                            headLayout.setVisibility(View.VISIBLE);
                            params.topMargin = DisplayUtil.dip2px(FinishPageForPicActivity.this, 50);
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }

                        centerLayout.setLayoutParams(layoutParams1);
                        shimmerLayout.setLayoutParams(params);
                        // The height from the aspect-ratio calculation above is applied to
                        // mediaView in both branches, after the width set in the chosen branch.
                        layoutParams.height = videoHeight;
                        mediaView.setLayoutParams(layoutParams);
                        mediaView.setVisibility(View.VISIBLE);
                        // The picture view is hidden while the video view is shown; onVideoStart
                        // hides it again behind a null check.
                        adPic.setVisibility(View.GONE);


                        // Playback options passed along with the media view: auto-play policy 1
                        // and no cover image.
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);
                        builder.setNeedCoverImage(false);
                        VideoOption option = builder.build();

                        unifiedAd.bindMediaView(mediaView, option, new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoInit------   = ");
                            }

                            @Override
                            public void onVideoLoading() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoading------   = ");
                            }

                            @Override
                            public void onVideoReady() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoReady------   = ");
                            }

                            @Override
                            public void onVideoLoaded(int i) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoaded------   = ");
                            }

                            @Override
                            public void onVideoStart() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoStart------   = ");

                                if (adPic != null) {
                                    adPic.setVisibility(View.GONE);
                                }
                                // Video start also reports an exposure, with the same arguments
                                // that onADExposed uses.
                                AdReportUtils.getInstance().reportAdExposure(adInfo,unifiedAd.getTitle(),unifiedAd.getDesc(),unifiedAd.getImgUrl());

                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoResume() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoResume------   = ");
                            }

                            @Override
                            public void onVideoCompleted() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoCompleted------   = ");
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoError------   = " + adError.getErrorMsg());
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoClicked() {
                                AdReportUtils.getInstance().reportAdClick(adInfo,unifiedAd.getTitle(),unifiedAd.getDesc(),unifiedAd.getImgUrl());
                            }
                        });
                    } else {
                        // Without a media view, the fallback reports through SafeThrowException
                        // and loads the picture with the size-aware loader instead.
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        adPic.setVisibility(View.VISIBLE);
                        loadAdImage(adPicUrl);
                    }
                } else {
                    adPic.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayNormal(FinishPageForPicActivity.this, adPic, adPicUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder);
                }

            } else {
                // When nativeAdContainer is null, the picture is still loaded, but no click
                // targets or listeners are bound.
                loadAdImage(adPicUrl);
            }

        }

        //渲染广告
        adTitle.setText(adTitleStr);
        // Title and description are set after the type-specific block, so they stay empty strings
        // unless that block filled them.
        adDesc.setText(adDescStr);

    }

    /**
     * Dispatches by SDK object type. Express template ads (TTNativeExpressAd, NativeExpressADView)
     * go to showTemplateAd, native data (NativeUnifiedADData, TTNativeAd) goes to showPageAd, and
     * any other type is only logged.
     */
    private void showPageByState(final Object sdkObject, AdControllerInfo adControllerInfo) {

        // Without controller info nothing is drawn; unlike the no-ad path in mergeAdToShow, the
        // function block is not made visible here.
        if(adControllerInfo == null){
            return;
        }

        // Requires getData() to be non-null, since its seat code is read here and again in
        // showTemplateAd.
        Logger.d("MainAd", "MainAd",
                " MainSplashViewModel showPageByState adcode: " + adControllerInfo.getData().getAdvertSeatCode()+" sdkObj = "+sdkObject);
        //模版
        if (sdkObject instanceof TTNativeExpressAd || sdkObject instanceof NativeExpressADView) {
            showTemplateAd(sdkObject,adControllerInfo);
        } else if (sdkObject instanceof NativeUnifiedADData || sdkObject instanceof TTNativeAd) {
            showPageAd(sdkObject,adControllerInfo);
        } else {
            Logger.d("MainAd", "MainAd",
                    " MainSplashViewModel ---showPageByState----类型错误" + " obj = : " + sdkObject);
            sendForce(false);
        }
    }

    /**
     * Reads the intent extras and configures the page for the source tag: ad codes, header
     * background, title, subtitle and the continue button text. It then calls mergeAdToShow even
     * when there were no extras, in which case the ad codes are null.
     */
    private void applyComeFromState() {
        if (getIntent() != null && getIntent().getExtras() != null) {

            dealDataNum = getIntent().getLongExtra("finishpage_deal_data_num",0);

            comeFrom = getIntent().getExtras().getString("finishpage_come_from");

            // Relies on the ARouter injection done earlier in initData; a null service leaves the
            // switch off.
            photoRecoverySwitchOn = generalSwitchService != null ? generalSwitchService.isShow_PhotoRecovery_Switch() : false;

            Logger.d("MainAd", "MainAd", "MainSplashViewModel-initData--mComeFrom = " + comeFrom);


            //恢复图片
            if ("finishpage_comefrom_restorepic".equals(comeFrom)) {

                mainAdCode = "pic_finish_for_restore";
                backupAdCode = "pic_finish_for_restore_backup1";
                backFinishAdCode = "pic_finish_for_restore_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_recover));

                // For example, dealDataNum 3 builds a title whose "3" and its unit are wrapped in
                // a font tag and colored by Html.fromHtml; a count of 0 or less uses the fixed
                // text instead.
                if (dealDataNum > 0) {
                    String msg;
                    // Restored photos are the only source whose wording depends on
                    // photoRecoverySwitchOn, and both the title and the continue button change
                    // with it.
                    if (photoRecoverySwitchOn) {
                        msg = "<font color='#3578FA'>" + dealDataNum + "张照片</font>已成功保存";
                    } else {
                        msg = "<font color='#3578FA'>" + dealDataNum + "张照片</font>已成功恢复";
                    }
                    titleText.setText(Html.fromHtml(msg));
                } else {
                    if (photoRecoverySwitchOn) {
                        titleText.setText("恭喜你！照片保存成功");
                    } else {
                        titleText.setText("恭喜你！照片恢复成功");
                    }

                }
                contentText.setText("已保存至手机相册");
                if (photoRecoverySwitchOn) {
                    backToFuncTv.setText("继续保存");
                } else {
                    backToFuncTv.setText("继续恢复");
                }

            }
            //恢复视频
            else if ("finishpage_comefrom_restorevideo".equals(comeFrom)) {
                mainAdCode = "pic_finish_for_restore_video";
                backupAdCode = "pic_finish_for_restore_video_backup1";
                backFinishAdCode = "pic_finish_for_restore_video_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_recover));

                if (dealDataNum > 0) {
                    String msg = "<font color='#3578FA'>"+dealDataNum+"个视频</font>已成功恢复";
                    titleText.setText(Html.fromHtml(msg));
                } else {
                    titleText.setText("恭喜你！视频恢复成功");
                }
                contentText.setText("已保存至手机相册");
                backToFuncTv.setText("继续恢复");

            }
            //保险箱加密图片
            else if ("finishpage_comefrom_safebox_for_pic".equals(comeFrom)) {
                mainAdCode = "pic_finish_for_safebox";
                backupAdCode = "pic_finish_for_safebox_backup1";
                backFinishAdCode = "pic_finish_for_safebox_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_safebox));

                if (dealDataNum > 0) {
                    String msg = "<font color='#3578FA'>"+dealDataNum+"张照片</font>已成功加密";
                    titleText.setText(Html.fromHtml(msg));
                } else {
                    titleText.setText("图片加密成功");
                }
                contentText.setText("保护个人隐私，防止泄漏");
                backToFuncTv.setText("继续加密");
            }
            //保险箱加密视频
            else if ("finishpage_comefrom_safebox_for_video".equals(comeFrom)) {
                // The video safebox source reuses the picture safebox ad codes and header
                // background; only the texts differ.
                mainAdCode = "pic_finish_for_safebox";
                backupAdCode = "pic_finish_for_safebox_backup1";
                backFinishAdCode = "pic_finish_for_safebox_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_safebox));

                if (dealDataNum > 0) {
                    String msg = "<font color='#3578FA'>"+dealDataNum+"个视频</font>已成功加密";
                    titleText.setText(Html.fromHtml(msg));
                } else {
                    titleText.setText("视频加密成功");
                }
                contentText.setText("保护个人隐私，防止泄漏");
                backToFuncTv.setText("继续加密");
            }
            //删除图片
            else if ("finishpage_comefrom_deletepic".equals(comeFrom)) {
                mainAdCode = "pic_finish_for_deletepic";
                backupAdCode = "pic_finish_for_deletepic_backup1";
                backFinishAdCode = "pic_finish_for_deletepic_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_delete));

                if (dealDataNum > 0) {
                    String msg = "<font color='#3578FA'>"+dealDataNum+"张照片</font>已彻底删除";
                    titleText.setText(Html.fromHtml(msg));
                } else {
                    titleText.setText("恭喜你！图片已彻底删除");
                }
                contentText.setText("删除干净，防恶意利用");
                backToFuncTv.setText("继续删除");

            }
            //删除视频
            else if ("finishpage_comefrom_deletevideo".equals(comeFrom)) {
                mainAdCode = "pic_finish_for_deletevideo";
                backupAdCode = "pic_finish_for_deletevideo_backup1";
                backFinishAdCode = "pic_finish_for_deletevideo_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_delete));

                if (dealDataNum > 0) {
                    String msg = "<font color='#3578FA'>"+dealDataNum+"个视频</font>已彻底删除";
                    titleText.setText(Html.fromHtml(msg));
                } else {
                    titleText.setText("恭喜你！视频已彻底删除");
                }
                contentText.setText("删除干净，防恶意利用");
                backToFuncTv.setText("继续删除");


            }
            //更换图标
            else if ("finishpage_comefrom_changeicon".equals(comeFrom)) {
                // The icon-change and password sources ignore dealDataNum and always show fixed
                // texts.
                mainAdCode = "pic_finish_for_changeicon";
                backupAdCode = "pic_finish_for_changeicon_backup1";
                backFinishAdCode = "pic_finish_for_changeicon_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_safebox));

                titleText.setText("已使用您喜欢的图标！");
                contentText.setText("不用担心手机被人查看了");
                backToFuncTv.setText("继续更换");

            }
            //设置密码
            else if ("finishpage_comefrom_settingsecretcode".equals(comeFrom)) {

                mainAdCode = "pic_finish_for_settingsecretcode";
                backupAdCode = "pic_finish_for_settingsecretcode_backup1";
                backFinishAdCode = "pic_finish_for_settingsecretcode_backfinish";

                headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_secret));

                titleText.setText("设置密码成功！");
                contentText.setText("以为您的功能设置功能密码");
                backToFuncTv.setText("继续更换密码");
            }

        }

        // Runs even when comeFrom matched nothing, so the ad lookup then receives null codes.
        mergeAdToShow();

    }


    /**
     * Moves the view 20 px down over 800 ms, then snaps it back and repeats. The end listener
     * restarts the same set, so the bobbing keeps running while the page is open.
     */
    private void viewAnimation(final View view) {
        animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(ValueAnimator.INFINITE);
        // TranslateAnimation takes fromX, toX, fromY and toY in pixels, so only the vertical
        // offset changes.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 20);
        translateAnimation.setDuration(800);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * The setup order matters: injection fills the services that applyComeFromState and
     * showInsertAd read, and the views must be found before any text or ad is written. The
     * interstitial is requested last, once comeFrom is known.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);
        // This registration pairs with the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);

        initViewAndListener();

        applyComeFromState();

        viewAnimation(adButton);

        showInsertAd();


    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Makes the status bar white with dark icons and lets the content fit the system windows;
        // the returned layout holds every id looked up in initViewAndListener.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.activity_finishpage_for_pic;
    }




    /**
     * exitPage may start the full-screen video route, and it always calls finish() before the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        exitPage(false);
        super.onBackPressed();
    }

    /**
     * Every handled view leaves the page. Only the home button passes true, which also posts the
     * go-home event, and unhandled ids do nothing.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.iv_back) {
            exitPage(false);
        } else if (id == R.id.back_to_func_tv) {
            if ("finishpage_comefrom_restorepic".equals(comeFrom)) {

            } else if ("finishpage_comefrom_restorevideo".equals(comeFrom)) {


            } else if ("finishpage_comefrom_safebox_for_pic".equals(comeFrom)) {

            } else if ("finishpage_comefrom_safebox_for_video".equals(comeFrom)) {

            } else if ("finishpage_comefrom_deletepic".equals(comeFrom)) {

            } else if ("finishpage_comefrom_deletevideo".equals(comeFrom)) {

            } else if ("finishpage_comefrom_changeicon".equals(comeFrom)) {


            } else if ("finishpage_comefrom_settingsecretcode".equals(comeFrom)) {

            }

            exitPage(false);

        } else if (id == R.id.back_to_home_tv) {
            exitPage(true);
        } else if (id == R.id.native_ad_close) {
            exitPage(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // Builds the Dagger component from the app component with this activity as the module,
        // then injects this activity's members.
        DaggerFinishPageForPicComponent.b()
                .setAppComponent(appComponent)
                .setActivityModule(this)
                .build()
                .inject(this);
    }

    /**
     * Attaches a template ad to templateAdContainer. A TTNativeExpressAd gets its express view
     * added, an optional dislike dialog and an interaction listener before render(). A
     * NativeExpressADView is moved into the container and rendered, unless it is already the first
     * child.
     */
    @UiThread
    public void showTemplateAd(Object object,AdControllerInfo adControllerInfo) {

        Logger.d("MainAd", "MainAd",
                " MainSplashViewModel ---showTemplateAd---- : " + adControllerInfo.getData().getAdvertSeatCode());

        if (object instanceof TTNativeExpressAd) {
            final TTNativeExpressAd mTTNativeExpressAd = (TTNativeExpressAd) object;
            if (mTTNativeExpressAd == null) return;
            final FrameLayout flBottomAd = templateAdContainer;
            if (flBottomAd != null) {
                flBottomAd.setVisibility(View.VISIBLE);
                // The express view is added only when present, but the listener is still set and
                // render() is still called.
                if (mTTNativeExpressAd.getExpressAdView() != null) {
                    flBottomAd.addView(mTTNativeExpressAd.getExpressAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                //dislike设置
                List<FilterWord> words = mTTNativeExpressAd.getDislikeInfo().getFilterWords();
                // The dislike dialog is created only when the SDK lists filter words, and choosing
                // any word closes the page through sendForce(true); getDislikeInfo() must not be
                // null.
                if (words != null && !words.isEmpty()) {
                for (FilterWord word : words) {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-word--" + word.getName());
                }

                final AdDislikeDialog dislikeDialog = new AdDislikeDialog(this, words);
                dislikeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dislikeDialog.setOnDislikeItemClickListener(new AdDislikeDialog.DislikeItemClickListener() {
                    @Override
                    public void onItemClick(FilterWord filterword) {
                        //点击不喜欢立即关闭广告
                        sendForce(true);
                    }
                });
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd---");

                mTTNativeExpressAd.setDislikeDialog(dislikeDialog);
                }

                // The listener is set before render(), so the render and show callbacks reach it.
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdClicked-mTTNativeExpressAd--");
                        if (mTTNativeExpressAd.getImageMode() != 5) {
                            if (mTTNativeExpressAd.getInteractionType() == 4) {
                                sendForce(false);
                            }
                        }
                        // Template ad clicks and shows are reported with the controller info only,
                        // passing null for title, desc and image.
                        AdReportUtils.getInstance().reportAdClick(adControllerInfo,null,null,null);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdShow--mTTNativeExpressAd-");
                        AdReportUtils.getInstance().reportAdExposure(adControllerInfo,null,null,null);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderFail---" + msg + "   " + code);
                        sendForce(false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderSuccess---" + width + "  " + height);
                    }
                });
                mTTNativeExpressAd.render();
            }

        }

        else  if (object instanceof NativeExpressADView){
            final NativeExpressADView mGDTNativeExpressAd = (NativeExpressADView) object;
            if (mGDTNativeExpressAd == null) return;

            final FrameLayout flBottomAd = templateAdContainer;

            if (flBottomAd != null) {

                //重复设置不展示
                if (flBottomAd.getChildCount() > 0 && flBottomAd.getChildAt(0) == mGDTNativeExpressAd) {

                } else {
                    // Reaching this branch means the view is not yet the first child; skipping the
                    // same instance keeps it from being added and rendered twice.
                    flBottomAd.setVisibility(View.VISIBLE);
                    // A View can have only one parent, and addView throws IllegalStateException
                    // while it still has one, so the ad view is first detached from its current
                    // parent.
                    if (mGDTNativeExpressAd.getParent() != null) {
                        ((ViewGroup) (mGDTNativeExpressAd.getParent())).removeView(mGDTNativeExpressAd);
                    }
                    flBottomAd.addView(mGDTNativeExpressAd);
                    // render() is called only after the view is attached to the container.
                    mGDTNativeExpressAd.render();
                }
            }

        }

    }


    /**
     * The single exit path of the page. When the finish-video switch is on and isAdVip() is true,
     * it routes to the full-screen video activity with backFinishAdCode, which is null if comeFrom
     * matched no tag. It then posts the go-home event when isToHome is true and always finishes.
     */
    public void exitPage(boolean isToHome){
        boolean isBackVideo = false;
        if(generalSwitchService != null){
            isBackVideo = generalSwitchService.isOpen_Finish_VideoAd();
        }

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onPressBack--isBackVideo = " + isBackVideo);

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onPressBack--backFinishAdCode = " + backFinishAdCode);

        if(isBackVideo){
            boolean isNotVip = vipInfoService != null && vipInfoService.isAdVip();
            if(isNotVip){
                // navigation(this) starts the route from this activity before finish() runs.
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", backFinishAdCode)
                        .navigation(this);
            }
        }

        if(isToHome){
            // Posts MessageEvent(1) under the tag "finishpage_to_home_message", for subscribers
            // registered elsewhere in the app.
            EventBusManager.getInstance().post(new MessageEvent(1), "finishpage_to_home_message");
        }
        finish();
    }

    /**
     * Satisfies IContextView by returning the activity itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
