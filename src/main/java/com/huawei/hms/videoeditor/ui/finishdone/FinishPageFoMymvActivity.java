/*
 * Shows a completion page after one of four video-editing functions finishes; the "clean_comefrom"
 * intent extra picks the function. initData binds the views and lets ARouter fill the two service
 * fields. initIntentData then picks the per-function ad codes and headline, and fills two
 * suggestion rows with two other functions chosen at random. mergeAdToShow tries a main ad code,
 * then a backup, and hands the loaded SDK object to a template or a native renderer. An
 * interstitial is shown when the general switch allows it and the user is not VIP. The back icon,
 * the ad close button and the back key all go through onPressBack, which may launch a full-screen
 * video ad before finishing.
 */
package com.huawei.hms.videoeditor.ui.finishdone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.bean.FuncItemData;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.view.AdComplianceInfoView;
import com.seldeno.adlibrary.view.AdDislikeDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.videoeditor.activity.RemoveWatermarkActivity;
import com.huawei.hms.videoeditor.activity.VideoPromptVideoCopyActivity;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.jess.arms.di.component.AppComponent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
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
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Registered under this route path, so ARouter navigation with that path opens this activity.
 */
@Route(path = "/wifi/FinishPageForMymvActivity")
public class FinishPageFoMymvActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout headLayout;
    private LinearLayout centerLayout;
    private ImageView iv_ad_logo;
    private ImageView iv_ad_pic;
    private ImageView mNativeAD_close;
    private FrameLayout clean_recommend_tt_video_frly;
    private NativeAdContainer nativeAdContainer;
    private AdComplianceInfoView appInfoView;
    private TextView tv_ad_btn;
    private TextView tv_ad_title;
    private TextView tv_ad_desc;
    private RCShimmerLayout rcShimmerLayout;
    /**
     * Filled by ARouter.inject in initData and left package-private so the generated injector can
     * assign it. showInsertAd and onPressBack treat a null service as switched off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;

    /**
     * Ad codes for the main slot, its backup and the back-out full-screen ad. They are set only
     * when initIntentData recognises the comefrom extra; otherwise they stay null.
     */
    private String mainAdCode;
    private String backupAdCode;
    private String backFinishAdCode;
    private long mGarbageSize;
    private TextView mTv;
    private TextView mTitle;
    /**
     * Value of the "clean_comefrom" extra. It selects the ad codes, headline and suggestion items
     * in initIntentData, and the interstitial place id in showInsertAd.
     */
    private String mComeFrom;
    private String mContent;

    private RelativeLayout mFunc_item_1;
    private RelativeLayout mFunc_item_2;
    private ImageView iv_item_main_pic_1;
    private TextView tv_item_main_title_1;
    private TextView tv_item_main_content_1;
    private ImageView iv_item_main_pic_2;
    private TextView tv_item_main_title_2;
    private TextView tv_item_main_content_2;
    /**
     * The suggestion items currently shown, in row order: clickFuncItem reads index 0 for the
     * first row and 1 for the second. The list stays empty if no known function was passed in.
     */
    private ArrayList<FuncItemData> mainRcvItemDataList = new ArrayList<>();
    private TextView tv_item_main_btntxt_1;

    private TextView tv_item_main_btntxt_2;

    /**
     * Icons indexed by the loop counter in getItemVewData, so their order must match that loop:
     * watermark removal, text extraction, product title, product content.
     */
    int[] item_array={R.drawable.mymv_remove_watermark_icon,
          R.drawable.mymv_fetch_video_txt_icon,R.drawable.mymv_product_title_icon,R.drawable.mymv_product_content_icon};
    private MediaView gdt_media_view;

    private LinearLayout mFuncRoot;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Opens the function behind the tapped row by mapping the row item's type to the matching
     * comefrom and content extras. It does nothing unless at least two items are shown, which also
     * keeps index 1 in range. onClick finishes this page afterwards either way.
     */
    private void clickFuncItem(int index) {

        if (mainRcvItemDataList.size() >= 2) {
            if (mainRcvItemDataList.get(index).getType().equals("item_delete_watermark_type")) {
                dealItemClick("finish_comefrom_mymv_watermarker", "finish_content_mymv_watermarker", true);
            } else if (mainRcvItemDataList.get(index).getType().equals("item_fetch_text_type")) {
                dealItemClick("finish_comefrom_mymv_fetchtxt", "finish_content_mymv_fetchtxt", true);

            } else if (mainRcvItemDataList.get(index).getType().equals("item_product_content_type")) {
                dealItemClick("finish_comefrom_mymv_product_content", "finish_content_mymv_product_content", true);
            } else if (mainRcvItemDataList.get(index).getType().equals("item_product_title_type")) {
                dealItemClick("finish_comefrom_mymv_product_title", "finish_content_mymv_product_title", true);

            }
        }


    }
    

    /**
     * Removes every item of the given type from array, changing the caller's list, then draws
     * count items without replacement. Each round picks a random index among the remaining items,
     * adds that item to the result and removes it. Example: four items where one matches type
     * leaves three, and count 2 returns two distinct items in random order. count must not exceed
     * what remains after filtering, since nextInt needs a positive bound and throws
     * IllegalArgumentException otherwise.
     */
    public ArrayList<FuncItemData> getRandomNumbers(ArrayList<FuncItemData> array, int count,String type) {
        ArrayList<FuncItemData> resultList = new ArrayList<>();
        Random random = new Random();

        // Iterator.remove drops elements during iteration without a
        // ConcurrentModificationException.
        Iterator<FuncItemData> iterator = array.iterator();
        while (iterator.hasNext()) {
            FuncItemData mData = iterator.next();
            if (type.equals(mData.getType())){
                iterator.remove();
            }
        }

        int remainingNumbers = array.size();
        for (int i = 0; i < count; i++) {
            // 生成一个随机索引
            int randomIndex = random.nextInt(remainingNumbers);
            if (!array.get(randomIndex).getType().equals("item_delete_watermark_type")
                    && !array.get(randomIndex).getType().equals("item_fetch_text_type")
                    && !array.get(randomIndex).getType().equals("item_product_content_type")) {
                array.get(randomIndex).getType().equals("item_product_title_type");
            }

            resultList.add(array.get(randomIndex));


            // Removing the picked element and shrinking the bound keeps the next pick among items
            // not yet chosen, so no item appears twice.
            array.remove(randomIndex);

            remainingNumbers--;
        }

        return resultList;
    }

    /**
     * Reads the launch extras and handles each of the four recognised comefrom values. It sets the
     * three ad codes and the headline text, and fills the suggestion rows while excluding the
     * function just used. Unknown or missing extras leave the codes null and the rows unfilled.
     * mergeAdToShow runs in every case, even without extras. The method needs mTv and the item
     * views bound first.
     */
    private void initIntentData() {
        if (null != getIntent() && null != getIntent().getExtras()) {
            // getLongExtra returns 0 when the extra is absent.
            mGarbageSize = getIntent().getLongExtra("garbageSize", 0);
            mComeFrom = getIntent().getExtras().getString("clean_comefrom");
            mContent = getIntent().getExtras().getString("clean_content");
            Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-initData--mComeFrom = " + mComeFrom);
            if ("finish_comefrom_mymv_watermarker".equals(mComeFrom)) {
                mainAdCode = "mymv_finish_for_delete_watermarker";
                backupAdCode = "mymv_finish_for_delete_watermarker_backup1";
                backFinishAdCode = "mymv_finish_for_delete_watermarker_backfinish";
                mTv.setText("视频已成功保存");
                showFuncUI("item_delete_watermark_type");
            } else if("finish_comefrom_mymv_fetchtxt".equals(mComeFrom)){
                mainAdCode = "mymv_finish_for_fetch_txt";
                backupAdCode = "mymv_finish_for_fetch_txt_backup1";
                backFinishAdCode = "mymv_finish_for_fetch_txt_backfinish";
                mTv.setText("文案已成功提取");
                showFuncUI("item_fetch_text_type");
            } else if("finish_comefrom_mymv_product_content".equals(mComeFrom)){
                mainAdCode = "mymv_finish_for_product_content";
                backupAdCode = "mymv_finish_for_product_content_backup1";
                backFinishAdCode = "mymv_finish_for_product_content_backfinish";
                mTv.setText("文案已智能生成");
                showFuncUI("item_product_content_type");
            } else if("finish_comefrom_mymv_product_title".equals(mComeFrom)){
                mainAdCode = "mymv_finish_for_product_title";
                backupAdCode = "mymv_finish_for_product_title_backup1";
                backFinishAdCode = "mymv_finish_for_product_title_backfinish";
                mTv.setText("标题已智能生成");
                showFuncUI("item_product_title_type");
            }


        }

        mergeAdToShow();
    }

    /**
     * Builds the four function items in a fixed order, giving item i the icon item_array[i], then
     * hands them to getRandomNumbers. That call drops the item of the given type and returns two
     * random others. For any of the four known types the result therefore has exactly two items.
     */
    private ArrayList<FuncItemData> getItemVewData(String type) {
        ArrayList<FuncItemData> datas = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            FuncItemData data = new FuncItemData();
            if (i == 0) {
                data.setTitle("视频去水印");
                data.setContent("快速去除视频水印");
                data.setBtnText("立即去除");
                data.setSelected(false);
                data.setType("item_delete_watermark_type");
            } else if (i == 1) {
                data.setTitle("视频提取文案");
                data.setContent("一键提取精品文案");
                data.setBtnText("立即提取");
                data.setSelected(false);
                data.setType("item_fetch_text_type");
            } else if (i == 2) {
                data.setTitle("智能生成标题");
                data.setContent("自动提炼卖点、热点");
                data.setBtnText("立即生成");
                data.setSelected(false);
                data.setType("item_product_title_type");
            } else if (i == 3) {
                data.setTitle("智能生成文案");
                data.setContent("自动生成爆款");
                data.setBtnText("立即优化");
                data.setSelected(false);
                data.setType("item_product_content_type");
            }
            data.setPicRes(item_array[i]);
            datas.add(data);
        }
        return getRandomNumbers(datas, 2,type);
    }


    /**
     * Binds the two suggestion rows (icon, title, content and button text) and the headline views.
     * It must run before initIntentData, which writes into them. Both rows use this activity as
     * click listener, and onClick tells them apart by view id.
     */
    private void initViewAndListener() {
        mFunc_item_1 = findViewById(R.id.rl_item_main_content_1);
        mFunc_item_2 = findViewById(R.id.rl_item_main_content_2);

        iv_item_main_pic_1 = findViewById(R.id.iv_item_main_pic_1);
        iv_item_main_pic_2 = findViewById(R.id.iv_item_main_pic_2);

        tv_item_main_title_1 = findViewById(R.id.tv_item_main_title_1);
        tv_item_main_title_2 = findViewById(R.id.tv_item_main_title_2);

        tv_item_main_content_1 = findViewById(R.id.tv_item_main_content_1);
        tv_item_main_content_2 = findViewById(R.id.tv_item_main_content_2);

        tv_item_main_btntxt_1 = findViewById(R.id.tv_item_main_btntxt_1);
        tv_item_main_btntxt_2 = findViewById(R.id.tv_item_main_btntxt_2);
        mTv = findViewById(R.id.tv_cleaned);
        mTitle = findViewById(R.id.tv_title);


        mFunc_item_1.setOnClickListener(this);
        mFunc_item_2.setOnClickListener(this);

    }


    /**
     * Loads the ad picture into iv_ad_pic and, once its size is known, lays out the ad block for a
     * tall or wide image. Exceptions thrown while starting the load are caught and printed.
     */
    private void loadAdImage(String picUrl) {
        try {
            Logger.exi(Logger.ljl, "SplashActivity-loadAdImage--", "picUrl", picUrl);
            ImageLoaderUtils.modifyPictureHeight(this, iv_ad_pic, picUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, new ImageLoaderUtils.onResLoadStatusListener() {
                @Override
                public void ready(int contiguousWidth, int contiguousHeight) {
                    Logger.exi(Logger.ljl, "SplashActivity-ready--", "height", contiguousHeight, "width", contiguousWidth);
                    // Both params objects are edited in place and written back with
                    // setLayoutParams at the end, which applies the new rules and sizes.
                    RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rcShimmerLayout.getLayoutParams();
                    // A tall image (height greater than width) makes the center block span the
                    // full screen width from the top, centers the shimmer frame and hides the
                    // header. Otherwise the block is the display width less dip2px(42): if that
                    // gives 126 px, a 1080 px display yields 954 px. The block is then centered,
                    // the shimmer frame gets a 50 dp top margin and the header is shown.
                    if (contiguousHeight > contiguousWidth) {
                        //处理竖屏展示
                        centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        centerLayoutParams.width = ScreenUtils.getScreenWidth();
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        headLayout.setVisibility(View.GONE);
                    } else {
                        //处理横屏展示
                        centerLayoutParams.width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(FinishPageFoMymvActivity.this, 42);
                        centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        //原生刺猬 上下边距修改
                        layoutParams.topMargin = DisplayUtil.dip2px(FinishPageFoMymvActivity.this, 50);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        headLayout.setVisibility(View.VISIBLE);
                    }
                    rcShimmerLayout.setLayoutParams(layoutParams);
                    centerLayout.setLayoutParams(centerLayoutParams);
                }

                @Override
                public void onException() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the main ad code first and, if it yields no ad object, the backup code. A found object
     * goes to showPageByState with the controller info for that same code from AdConfigCache. The
     * suggestion block is made visible only when both codes fail; with an ad found, this method
     * leaves mFuncRoot alone. synchronized makes calls on this activity run one at a time.
     */
    private synchronized void mergeAdToShow() {
        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-mergeAdToShow--mainAdCode = " + mainAdCode);
        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-mergeAdToShow--backupAdCode = " + backupAdCode);
        AdLoadResult result = AdManager.getInstance().getAdResult(2, mainAdCode, false, false);
        if (result != null && result.getAdObject() != null) {
            Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-mergeAdToShow--主广告获取 = ");
            AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(mainAdCode, true);
            showPageByState(result.getAdObject(), adControllerInfo);
        } else {//三级广告
            AdLoadResult result2 = AdManager.getInstance().getAdResult(4, backupAdCode, false, false);
            if (result2 != null && result2.getAdObject() != null) {
                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-mergeAdToShow--三级广告获取 = ");
                AdControllerInfo adControllerInfo2 = AdConfigCache.getInstance().getAdControllerInfo(backupAdCode, true);
                showPageByState(result2.getAdObject(), adControllerInfo2);
            } else {
                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-mergeAdToShow--无广告逻辑 = ");
                mFuncRoot.setVisibility(View.VISIBLE);

                sendForce(false);
            }
        }
    }

    /**
     * Leaves the page only when isForce is true. The false calls in this class (no ad, unknown
     * type, render failure, click) keep the page open.
     */
    private void sendForce(boolean isForce) {
        if (isForce) {
            onPressBack();
        }
    }

    /**
     * Fills the native ad card from a unified native ad object: title and description, button
     * text, an image or a video, the compliance row, and exposure and click reporting. The object
     * is kept in adObj. Title and description are written at the end for any adObj; for another
     * type they stay empty strings.
     */
    private void showPageAd(final Object adObj, AdControllerInfo adControllerInfo) {

        this.adObj = adObj;
        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-showPageAd--- ");
        nativeAdContainer.setVisibility(View.VISIBLE);

        String imgUrl = "";
        String title = "";
        String content = "";

        if (adObj instanceof NativeUnifiedADData) {
            Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-showPageAd--- ");

            final NativeUnifiedADData mGdtAdList = (NativeUnifiedADData) adObj;
            iv_ad_logo.setImageResource(R.drawable.gdt);
            mNativeAD_close.setVisibility(View.VISIBLE);

            // The title falls back to the description. With an empty title and description "D",
            // both title and content become "D"; with a title but no description, content stays
            // empty.
            if (!TextUtils.isEmpty(mGdtAdList.getTitle())) {
                title = mGdtAdList.getTitle();
                if (!TextUtils.isEmpty(mGdtAdList.getDesc())) {
                    content = mGdtAdList.getDesc();
                }
            } else if (!TextUtils.isEmpty(mGdtAdList.getDesc())) {
                title = mGdtAdList.getDesc();
                content = mGdtAdList.getDesc();
            }

            // App ads get one of two labels depending on whether getAppStatus() is 1; other ads
            // get a third label.
            if (mGdtAdList.isAppAd()) {
                if (mGdtAdList.getAppStatus() == 1) {
                    tv_ad_btn.setText("点击打开");
                } else {
                    tv_ad_btn.setText("点击下载");
                }
            } else {
                tv_ad_btn.setText("点击查看");
            }
            // Prefers the main image and falls back to the icon; with neither, imgUrl stays empty.
            if (!TextUtils.isEmpty(mGdtAdList.getImgUrl())) {
                imgUrl = mGdtAdList.getImgUrl();
            } else if (!TextUtils.isEmpty(mGdtAdList.getIconUrl())) {
                imgUrl = mGdtAdList.getIconUrl();
            }

            NativeUnifiedADAppMiitInfo mAppInfo = mGdtAdList.getAppMiitInfo();
            //处理合规信息
            if (mAppInfo != null && appInfoView != null && mGdtAdList.getAppStatus() != 1) {
                appInfoView.setVisibility(View.VISIBLE);
                appInfoView.setAppName(mAppInfo.getAppName());
                appInfoView.setPrivacyAgreement(mAppInfo.getPrivacyAgreement());
                appInfoView.setShowLeft(true);
                appInfoView.setAuthorName(mAppInfo.getAuthorName());
                appInfoView.setAppVersion(mAppInfo.getVersionName());
                appInfoView.setPermissionsUrl(mAppInfo.getPermissionsUrl());
                appInfoView.setAdvertiser(0);
                appInfoView.refreshView();
                iv_ad_logo.setVisibility(View.GONE);
            } else {
                appInfoView.setVisibility(View.GONE);
                iv_ad_logo.setVisibility(View.VISIBLE);
            }

            // Copied to a final local so the callbacks and the loadAdImage call below can read it.
            final String finalImgUrl = imgUrl;
            if (nativeAdContainer != null) {
                List<View> clickViewList = new ArrayList<>();
                //可点击的view
                clickViewList.add(iv_ad_pic);
                clickViewList.add(rcShimmerLayout);
                // The SDK binds the ad into nativeAdContainer, and only the picture and the
                // shimmer frame are registered as clickable.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                mGdtAdList.bindAdToView(this, nativeAdContainer, params, clickViewList);
                mGdtAdList.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        // For video ads, exposure is also reported from onVideoStart.
                        AdReportUtils.getInstance().reportAdExposure(adControllerInfo, mGdtAdList.getTitle(), mGdtAdList.getDesc(), mGdtAdList.getImgUrl());

                    }

                    @Override
                    public void onADClicked() {
                        if (mGdtAdList.isAppAd()) {
                            Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-onADClicked--- ");

                        }
                        AdReportUtils.getInstance().reportAdClick(adControllerInfo, mGdtAdList.getTitle(), mGdtAdList.getDesc(), mGdtAdList.getImgUrl());
                    }

                    @Override
                    public void onADError(AdError adError) {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
                // Pattern type 2 is handled as video: the media view replaces the picture,
                // autoplay policy 1 is requested and the cover image is turned off. Without a
                // media view the picture path is used instead and the condition is sent through
                // SafeThrowException.
                if (mGdtAdList.getAdPatternType() == 2) {
                    Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---showPageAd------   = ");
                    if (gdt_media_view != null) {
                        gdt_media_view.setVisibility(View.VISIBLE);
                        iv_ad_pic.setVisibility(View.GONE);
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);
                        builder.setNeedCoverImage(false);
                        mGdtAdList.bindMediaView(gdt_media_view, builder.build(), new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoInit------   = ");

                            }

                            @Override
                            public void onVideoLoading() {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoLoading------   = ");

                            }

                            @Override
                            public void onVideoReady() {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoReady------   = ");

                            }

                            @Override
                            public void onVideoLoaded(int i) {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoLoaded------   = ");

                            }

                            @Override
                            public void onVideoStart() {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoStart------   = ");
                                if (iv_ad_pic != null) {
                                    iv_ad_pic.setVisibility(View.GONE);
                                }
                                AdReportUtils.getInstance().reportAdExposure(adControllerInfo, mGdtAdList.getTitle(), mGdtAdList.getDesc(), mGdtAdList.getImgUrl());

                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoResume() {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoResume------   = ");

                            }

                            @Override
                            public void onVideoCompleted() {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoCompleted------   = ");


                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity---onVideoError------   = " + adError.getErrorMsg());


                            }

                            @Override
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoClicked() {
                                AdReportUtils.getInstance().reportAdClick(adControllerInfo, mGdtAdList.getTitle(), mGdtAdList.getDesc(), mGdtAdList.getImgUrl());

                            }
                        });
                    } else {
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        iv_ad_pic.setVisibility(View.VISIBLE);
                        loadAdImage(finalImgUrl);

                    }

                } else {

                    // Non-video ads show the image directly, without the tall/wide relayout that
                    // loadAdImage performs.
                    Logger.d("MainAd", "MainAd", "原生刺猬-displayNormal-gdt-- " + finalImgUrl);
                    iv_ad_pic.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayNormal(FinishPageFoMymvActivity.this, iv_ad_pic, finalImgUrl, R.drawable.public_default_gray_placeholder);
                }


            }


        }


        tv_ad_title.setText(title);
        tv_ad_desc.setText(content);

    }

    /**
     * Picks the suggestion items for the given type and writes them into the two rows. One item
     * hides the second row, and none hides both. With the four-item list from getItemVewData, a
     * known type always yields two items.
     */
    private void showFuncUI(String type) {

        mainRcvItemDataList = getItemVewData(type);

        if (mainRcvItemDataList.size() == 2) {
            iv_item_main_pic_1.setImageResource(mainRcvItemDataList.get(0).getPicRes());
            tv_item_main_title_1.setText(mainRcvItemDataList.get(0).getTitle());
            tv_item_main_content_1.setText(mainRcvItemDataList.get(0).getContent());
            tv_item_main_btntxt_1.setText(mainRcvItemDataList.get(0).getBtnText());

            iv_item_main_pic_2.setImageResource(mainRcvItemDataList.get(1).getPicRes());
            tv_item_main_title_2.setText(mainRcvItemDataList.get(1).getTitle());
            tv_item_main_content_2.setText(mainRcvItemDataList.get(1).getContent());
            tv_item_main_btntxt_2.setText(mainRcvItemDataList.get(1).getBtnText());
        } else if (mainRcvItemDataList.size() == 1) {
            iv_item_main_pic_1.setImageResource(mainRcvItemDataList.get(0).getPicRes());
            tv_item_main_title_1.setText(mainRcvItemDataList.get(0).getTitle());
            tv_item_main_content_1.setText(mainRcvItemDataList.get(0).getContent());
            tv_item_main_btntxt_1.setText(mainRcvItemDataList.get(0).getBtnText());

            mFunc_item_2.setVisibility(View.GONE);
        } else {
            mFunc_item_1.setVisibility(View.GONE);
            mFunc_item_2.setVisibility(View.GONE);
        }

    }

    /**
     * Chooses the interstitial place id from mComeFrom, falling back to the generic id for other
     * values. InsertAdLoader shows it only if the finish-ad switch is on and the user is not VIP;
     * a null service counts as no.
     */
    private void showInsertAd() {
        String placeName = "finishpage_clean_insert_place";
        String placeId = "finishpage_insert_code";
        if ("finish_comefrom_mymv_watermarker".equals(mComeFrom)) {
            placeId = "finishpage_insert_watermark_code";
        } else if ("finish_comefrom_mymv_fetchtxt".equals(mComeFrom)) {
            placeId = "finishpage_insert_fetch_video_txt_code";
        } else if ("finish_comefrom_mymv_product_content".equals(mComeFrom)) {
            placeId = "finishpage_insert_product_content_code";
        } else if ("finish_comefrom_mymv_product_title".equals(mComeFrom)) {
            placeId = "finishpage_insert_product_title_code";
        }

        boolean openOit = generalSwitchService != null && generalSwitchService.isOpen_Ad_Finish();
        boolean isShowAd = vpInfoService != null && !vpInfoService.isVip();
        if (openOit && isShowAd) {
            new InsertAdLoader().show(this, placeId, placeName);
        }
    }

    /**
     * Routes an SDK ad object to the renderer for its type: express template objects go to
     * showTemplateAd, unified native data to showPageAd. Without controller info nothing is shown.
     * An unknown type is logged and the page stays open.
     */
    private void showPageByState(Object sdkObj, AdControllerInfo adControllerInfo) {
        if (null == adControllerInfo) {
            return;
        }
        Logger.d("MainAd", "MainAd", " FinishPageForWifiActivity showPageByState adcode: " + adControllerInfo.getData().getAdvertSeatCode() + " sdkObj = " + sdkObj);


        if (sdkObj instanceof TTNativeExpressAd || sdkObj instanceof NativeExpressADView) {
            showTemplateAd(sdkObj, adControllerInfo);
        } else if (sdkObj instanceof NativeUnifiedADData) {
            showPageAd(sdkObj, adControllerInfo);

        } else {
            Logger.d("MainAd", "MainAd", " FinishPageForWifiActivity ---showPageByState----类型错误 obj = : " + sdkObj);
            sendForce(false);
        }
    }


    /**
     * Last ad object handed to showPageAd.
     */
    Object adObj;

    /**
     * Adds an express ad view to the recommend frame and renders it, doing nothing if that frame
     * is absent. It changes the view tree, so it must run on the UI thread.
     */
    @UiThread
    public void showTemplateAd(Object sdkObj, AdControllerInfo adControllerInfo) {
        Logger.d("MainAd", "MainAd", " FinishPageForWifiActivity ---showTemplateAd---- : " + adControllerInfo.getData().getAdvertSeatCode());
        if (sdkObj instanceof TTNativeExpressAd) {
            TTNativeExpressAd mTTNativeExpressAd = (TTNativeExpressAd) sdkObj;
            if (mTTNativeExpressAd == null) {
                return;
            }
            if (clean_recommend_tt_video_frly != null) {
                clean_recommend_tt_video_frly.setVisibility(View.VISIBLE);
                // getExpressAdView may return null; then nothing is added, but the listener setup
                // and render below still run.
                View ad_view = mTTNativeExpressAd.getExpressAdView();
                if (ad_view != null) {
                    // The express view is attached before the dislike words are read, so it stays
                    // in the container whether or not dislike words are present.
                    clean_recommend_tt_video_frly.addView(ad_view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                // 获取dislike信息
                List<FilterWord> words = mTTNativeExpressAd.getDislikeInfo().getFilterWords();
                // 处理词列表
                // With no dislike words, only the dislike dialog is skipped; the interaction
                // listener and render() are still set up below.
                if (words != null && !words.isEmpty()) {
                for (FilterWord word : words) {
                    Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-showTemplateAd-word--" + word.getName());
                }

                AdDislikeDialog dislikeDialog = new AdDislikeDialog(this, words);
                dislikeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dislikeDialog.setOnDislikeItemClickListener(new AdDislikeDialog.DislikeItemClickListener() {

                    @Override
                    public void onItemClick(FilterWord word) {
                        // Choosing any dislike reason leaves the page through onPressBack.
                        sendForce(true);
                    }
                });
                Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-showTemplateAd---");
                mTTNativeExpressAd.setDislikeDialog(dislikeDialog);
                }
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-onAdClicked---");
                        if (mTTNativeExpressAd.getImageMode() != 5 && mTTNativeExpressAd.getInteractionType() == 4) {
                            sendForce(false);
                        }

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-onAdShow---");

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-onRenderFail---" + s + "   " + i);
                        sendForce(false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-onRenderSuccess---" + width + "  " + height);
                    }
                });
                // Starts the express render; the outcome arrives in onRenderSuccess or
                // onRenderFail above.
                mTTNativeExpressAd.render();


            }
        } else if (sdkObj instanceof NativeExpressADView) {
            NativeExpressADView mNativeExpressADView = (NativeExpressADView) sdkObj;
            if (mNativeExpressADView == null) {
                return;
            }
            if (clean_recommend_tt_video_frly != null) {
                // Returns early if this exact view is already the frame's first child, so a repeat
                // call neither re-adds nor re-renders it.
                if (clean_recommend_tt_video_frly.getChildCount() > 0 && clean_recommend_tt_video_frly.getChildAt(0) == mNativeExpressADView) {
                    return;
                }
                clean_recommend_tt_video_frly.setVisibility(View.VISIBLE);
                // A View can have only one parent; detaching it first avoids the
                // IllegalStateException that addView throws for a child that already has one.
                if (mNativeExpressADView.getParent() != null) {
                    ((ViewGroup) mNativeExpressADView.getParent()).removeView(mNativeExpressADView);
                }
                clean_recommend_tt_video_frly.addView(mNativeExpressADView);
                mNativeExpressADView.render();
            }
        }

    }


    /**
     * Sets the enter animation and a white status bar with dark icons, then returns the layout id
     * this screen uses.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.animation_stay);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.activity_finishpage_for_mymv;
    }

    /**
     * Runs setup in a fixed order. ARouter injection comes first so the services exist for
     * showInsertAd and onPressBack. View lookups follow, then initIntentData, which needs the
     * bound views and ends by loading the ad. Next comes the button animation, and last the
     * interstitial, which depends on mComeFrom from the intent.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);
        // Starts with no suggestion items, so clickFuncItem ignores taps until showFuncUI fills
        // the list.
        mainRcvItemDataList.clear();

        clean_recommend_tt_video_frly = findViewById(R.id.clean_recommend_tt_video_frly);

        appInfoView = findViewById(R.id.appInfoView);
        tv_ad_btn = findViewById(R.id.tv_ad_btn);
        tv_ad_title = findViewById(R.id.tv_ad_title);
        tv_ad_desc = findViewById(R.id.tv_ad_desc);
        iv_ad_logo = findViewById(R.id.iv_ad_logo);
        iv_ad_pic = findViewById(R.id.iv_ad_pic);
        rcShimmerLayout = findViewById(R.id.sl_anim);

        gdt_media_view = findViewById(R.id.gdt_media_view);

        headLayout = findViewById(R.id.head_layout);
        centerLayout = findViewById(R.id.center_layout);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        mFuncRoot = findViewById(R.id.ly_func_root);

        mNativeAD_close = findViewById(com.seldeno.adlibrary.R.id.native_ad_close);
        mNativeAD_close.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        initViewAndListener();
        initIntentData();
        viewAnimation(tv_ad_btn);
        showInsertAd();

    }

    /**
     * The back icon and the ad close button leave through onPressBack. A row tap opens that
     * function, then finishes this page without the back-out video ad.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onPressBack();
        } else if (id == R.id.native_ad_close) {
            onPressBack();
        } else if (id == R.id.rl_item_main_content_1) {
            clickFuncItem(0);
            FinishPageFoMymvActivity.this.finish();
        } else if (id == R.id.rl_item_main_content_2) {
            clickFuncItem(1);
            FinishPageFoMymvActivity.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // onPressBack already calls finish, and the default back handling runs after it.
        onPressBack();
        super.onBackPressed();

    }

    /**
     * With isGotoScan, opens the chosen function's screen (watermark removal, text copy); a
     * function without a screen here (the product title and copy) opens this page for it, which
     * selects its own ad codes and item list from these extras. onClick finishes the current one
     * afterwards.
     */
    public void dealItemClick(String comefrom, String content, boolean isGotoScan) {
        Class<?> function = "finish_comefrom_mymv_watermarker".equals(comefrom) ? RemoveWatermarkActivity.class
                : "finish_comefrom_mymv_fetchtxt".equals(comefrom) ? VideoPromptVideoCopyActivity.class : FinishPageFoMymvActivity.class;
        // When isGotoScan is false the target is always this page, whatever comefrom is.
        Intent mIntent = new Intent(FinishPageFoMymvActivity.this, isGotoScan ? function : FinishPageFoMymvActivity.class);
        mIntent.putExtra("clean_comefrom", comefrom);
        mIntent.putExtra("clean_content", content);
        mIntent.putExtra("isGotoScan", isGotoScan);
        startActivity(mIntent);
    }

    /**
     * Starts the full-screen video ad route for backFinishAdCode, with this activity as context,
     * when the finish-video switch is on and the user is not VIP. It then sets the exit transition
     * and finishes. A null service counts as switched off.
     */
    public void onPressBack() {
        boolean showBackVideo = generalSwitchService != null && generalSwitchService.isOpen_Finish_VideoAd();
        boolean isShowAd = vpInfoService != null && !vpInfoService.isVip();

        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-onPressBack--isBackVideo = " + showBackVideo);
        Logger.d("MainAd", "MainAd", "FinishPageForWifiActivity-onPressBack--backFinishAdCode = " + backFinishAdCode);
        if (showBackVideo && isShowAd) {
            ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity").withString("key_for_full_code", backFinishAdCode).navigation(this);
        }

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_anim_delay_180);
        finish();
    }


    AnimationSet animationSet;

    /**
     * Moves a view down 20 px over 800 ms; this TranslateAnimation constructor takes absolute
     * pixel offsets. The listener restarts the same set each time it ends, so the motion loops
     * until onDestroy cancels it.
     */
    private void viewAnimation(final View view) {

        animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(-1);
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

    @Override
    protected void onDestroy() {
        // Cancelling stops the end callback from restarting the loop once the activity is gone.
        if (animationSet != null) {
            animationSet.cancel();
        }
        mainRcvItemDataList.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key itself and returns true to mark the event consumed, so the key goes
        // through onPressBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onPressBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
