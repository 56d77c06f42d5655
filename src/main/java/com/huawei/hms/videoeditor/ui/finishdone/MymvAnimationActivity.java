/*
 * Full-screen transition that plays a Lottie animation, then routes to the mymv finish page and
 * closes itself. initData injects the VIP service, reads intent extras in initIntentFrom and only
 * then starts loading the animation, whose end listener does the navigation. Non-VIP users
 * additionally trigger a background finish-page report. The back key is swallowed so the animation
 * cannot be cut short.
 */
package com.huawei.hms.videoeditor.ui.finishdone;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.huawei.hms.videoeditor.mymv.R;
import com.jess.arms.di.component.AppComponent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.FinishPageReporter;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class MymvAnimationActivity extends BaseActivity {
    private LottieAnimationView mCleaningAnim;
    private String mComeFrom = "";
    private String mContent = "";
    private long mGarbageSize = 0;
    private TextView mymv_speed_tv;
    private String mJson;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mymv_animation_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before initIntentFrom, which reads vpInfoService; if it ran later the VIP check
        // would see null and skip the report.
        ARouter.getInstance().inject(this);
        // Looked up before initIntentFrom because that method may set this view's text for the
        // watermark case.
        mymv_speed_tv = findViewById(R.id.mymv_speed_tv);
        mCleaningAnim = findViewById(R.id.mymv_speed_anim);
        initIntentFrom();
        mCleaningAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The reference is dropped after the first end, so later callbacks skip the cancel
                // but would still navigate.
                if (mCleaningAnim != null) {
                    mCleaningAnim.cancelAnimation();
                    mCleaningAnim = null;
                }
                // Navigation and finish happen only here, so the user leaves this screen solely
                // when the animation completes.
                MymvAnimationActivity.goToSameFinishActivity(MymvAnimationActivity.this, mContent, mComeFrom, mGarbageSize);
                MymvAnimationActivity.this.finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Loaded last so that the listener is attached and mJson has been set by initIntentFrom
        // before playback can begin.
        LottieLoader.load(this, mCleaningAnim, mJson);
    }

    public static void goToSameFinishActivity(Context from, String content, String mComeFrom, long garbageSize) {
        Logger.exi("MainAd", "goToSameFinishActivity ");
        // Only the origin and content strings are forwarded as extras under the same keys this
        // activity reads.
        ARouter.getInstance().build("/wifi/FinishPageForMymvActivity").withString("clean_comefrom",mComeFrom).withString("clean_content",content).navigation(from);
    }

    private void initIntentFrom() {
        // The asset name is fixed regardless of the extras read below.
        mJson = "mymv_video_animation.json";
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getString yields null when the key is absent, so mComeFrom can become null and is
            // null-checked later; a missing garbageSize reads as 0.
            mComeFrom = getIntent().getExtras().getString("clean_comefrom");
            mGarbageSize = getIntent().getExtras().getLong("garbageSize");
            mContent = getIntent().getExtras().getString("clean_content");
        }
        // With no injected service the report is skipped entirely; with one, only non-VIP users
        // are reported.
        if (vpInfoService!=null) {
            if (!vpInfoService.isVip()) {
                ThreadTaskUtil.executeNormalTask("-FinishPageForAnimationActivity-initIntentFrom-208--", new Runnable() {
                    @Override
                    public void run() {
                        FinishPageReporter.reportFinishPage(MymvAnimationActivity.this, mComeFrom);
                    }
                });
            }
        }
        // For the watermark-removal origin the default label is swapped for the remove-watermark
        // text; other origins keep the layout's text.
        if (mComeFrom != null && mComeFrom.equals("finish_comefrom_mymv_watermarker")) {
            mymv_speed_tv.setText(AppUtils.getString(com.huawei.hms.videoeditor.mymv.R.string.remove_watermark_animation_text));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is ignored while the animation is showing
        if (keyCode == event.KEYCODE_BACK) {
            // Returning without calling super keeps Activity's default back handling from running.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The immersion bar is set up before super.onResume, and the status-bar drawable is
        // applied afterwards.
        ImmersionBar.with(this).init();
        super.onResume();
        ImmersionBar.setThisStatusBarDrawable(this, com.huawei.hms.videoeditor.mymv.R.drawable.public_bg_shape_corner_100_solid_807eff);
    }
}
