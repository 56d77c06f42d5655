/*
 * Shows another app's promotion as a full-screen interstitial. initData reads a list of package
 * names from the launch intent and injects the switch service through ARouter. It then asks
 * AppPromoConfig to pick the first package that is not installed and build its ad content, which
 * the callback writes into the views and keeps as the jump target. The jump button opens that
 * package in an app market, and the close icon finishes the screen.
 */
package com.garmedex.frame.app.ad.selfad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.SelfAdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.AppPromoConfig;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.GlideRoundCornerTransform;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.frame.app.R;

//自渲染插屏广告
@Route(path = "/frame/SelfInsertAdActivity")
public class SelfInsertAdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until ARouter.inject runs in initData, and it is looked up by path, not by type.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private ImageView closeImage;
    private ImageView headImage;
    private TextView titleText;
    private TextView contentText;
    private ImageView bgImage;
    private TextView jumpButton;

    /**
     * Raw string from the intent extra key_for_insert_self_ad_pkg, which AppPromoConfig splits
     * into packages. If it is null or empty, the screen closes at once.
     */
    private String insertPackNames;

    /**
     * Empty until the promo callback fires, so clicking jump before then does nothing.
     */
    private String targetPackageName;//自渲染插屏广告跳转包名

    /**
     * The heartbeat animation on the jump button runs only between onResume and onPause.
     */
    private HeartBeatAnimation adHelper;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extra is read only when the intent carries a bundle. Otherwise insertPackNames stays
        // null and the check below finishes the activity.
        if (getIntent() != null && getIntent().getExtras() != null) {
            insertPackNames = getIntent().getStringExtra("key_for_insert_self_ad_pkg");
            LogUtils.i("MainAd", "SelfInsertAdActivity initData insertPkgNames " + insertPackNames);
        }
        adHelper = new HeartBeatAnimation();
        closeImage = (ImageView) findViewById(R.id.close_img);
        closeImage.setOnClickListener(this);
        bgImage = findViewById(R.id.self_ad_insert_bg_iv);
        headImage = findViewById(R.id.app_head_image);
        contentText = findViewById(R.id.self_ad_insert_content);
        titleText = findViewById(R.id.app_head_title);
        jumpButton = (TextView) findViewById(R.id.jump_button);
        jumpButton.setOnClickListener(this);
        // Injection must come before the null check on generalSwitchService below. Without it, the
        // field would still be null there and the screen would always close.
        ARouter.getInstance().inject(this);
        // With no service or no package list there is nothing to show, so the activity finishes
        // instead of showing an empty card.
        if (generalSwitchService != null && !TextUtils.isEmpty(insertPackNames)) {
            AppPromoConfig appPromoConfig = new AppPromoConfig();
            // The package list is split, the first uninstalled package is chosen and its promo
            // info is built. The views are filled only inside the callback.
            appPromoConfig.buildPromoInfo(appPromoConfig.findFirstUninstalled(appPromoConfig.splitPackageList(insertPackNames)), new AppPromoConfig.PromoInfoCallback() {
                @Override
                public void onPromoInfoReady(SelfAdInfo data) {
                    targetPackageName = data.getPackageName();
                    headImage.setBackground(data.getAppIcon());
                    contentText.setText(data.getContent());
                    titleText.setText(data.getTitle());
                    jumpButton.setText(data.getButtonText());
                    jumpButton.setBackground(data.getButtonBackground());
                    GlideRoundCornerTransform glideRoundCornerTransform = new GlideRoundCornerTransform(SelfInsertAdActivity.this,
                            20f, 20f, 0f, 0f);
                    Glide.with(SelfInsertAdActivity.this)
                            .load(data.getImage())
                            .transform(glideRoundCornerTransform)
                            .into(bgImage);
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_self_ad_insert_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jump_button) {
            // Guards against clicks made before the promo data has arrived.
            if (!TextUtils.isEmpty(targetPackageName)) {
                AppJumpUtils.getInstance().goToApplicationMarket(SelfInsertAdActivity.this, targetPackageName);
            }
        } else if (id == R.id.close_img) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        adHelper.stopAnimation();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Status bar styling is applied again on every resume: a transparent colour, dark icons,
        // and fitting to the system windows.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(com.dranemex.module.vip.R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        // It is started again here because onPause stops it.
        adHelper.startAnimation(jumpButton);
        super.onResume();
    }

}
