/*
 * Shows a full-screen Lottie animation chosen by the caller's finishpage_come_from extra, then,
 * when the animation ends, calls FinishPageReporter.openFinishPage and closes itself. initData
 * first runs initIntentFrom, which reads the extras, injects vipInfoService through ARouter and,
 * when isAdVip() is true, queues a report. setupAnimation then picks the label text and the
 * animation file from comeFrom. The back key is swallowed, so within this class the screen
 * finishes only through the animation-end callback.
 */
package com.seldeno.adlibrary.finishpage.ui;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.FinishPageReporter;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.IContextView;
import com.huawei.hms.videoeditor.ui.common.DaggerFinishPageForAnimationComponent;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

/**
 * 动画显示类型的FinishPage
 */
@Route(path = "/adlibrary/FinishPageForAnimationActivity")
public class FinishPageForAnimationActivity extends BaseActivity<FinishPageForAnimationPresenter> implements IContextView {
    private TextView contentText;

    /**
     * The count from the finishpage_deal_data_num extra, 0 when the extra is missing; it is used
     * only when it is forwarded to openFinishPage at animation end.
     */
    private long dealDataNum;

    /**
     * Filled by ARouter.inject in initIntentFrom; it is null before that call and can stay null if
     * the route supplies nothing.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    /**
     * Starts empty, so every equals check in setupAnimation fails when there is no intent; the
     * same value goes to both reporter calls.
     */
    private String comeFrom = "";

    private LottieAnimationView animationView;

    /**
     * 读取传过来的参数
     */
    private void initIntentFrom() {
        // Without an intent, dealDataNum stays 0 and comeFrom stays empty.
        if (getIntent() != null) {
            dealDataNum = getIntent().getLongExtra("finishpage_deal_data_num", 0L);
            comeFrom = getIntent().getExtras().getString("finishpage_come_from");
        }

        // 注入Activity中@Autowired标注的变量
        ARouter.getInstance().inject(this);

        // This check relies on the inject call above having already run, because before it
        // vipInfoService is null and no report would be queued. The report is handed to
        // ThreadTaskUtil as a Runnable rather than run inline.
        if (vipInfoService != null && vipInfoService.isAdVip()) {
            ThreadTaskUtil.executeNormalTask("-FinishPageForAnimationActivity-initIntentFrom-208--", new Runnable() {
                @Override
                public void run() {
                    FinishPageReporter.reportFinishPage(FinishPageForAnimationActivity.this, comeFrom);
                }
            });
        }
    }

    /**
     * Looks views up by id, so it must run after the layout from initView is in place; otherwise
     * findViewById returns null and addAnimatorListener throws.
     */
    private void setupAnimation() {
        animationView = (LottieAnimationView) this.findViewById(R.id.finish_page_animation);
        contentText = (TextView) this.findViewById(R.id.tv_finish_page_ani_content);
        // The end listener drives the exit: it releases the animation view, calls openFinishPage
        // with comeFrom and dealDataNum, then finishes this activity.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling and then nulling the field means a repeated end callback skips the
                // cancel.
                if(animationView != null){
                    animationView.cancelAnimation();
                    animationView = null;
                }

                // Runs before finish(), so the reporter receives this activity while it is still
                // alive.
                FinishPageReporter.openFinishPage(FinishPageForAnimationActivity.this, comeFrom, dealDataNum);

                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Each branch calls equals on the constant, so a null comeFrom from the extras simply
        // falls through. For example, finishpage_comefrom_deletevideo lands in the delete branch
        // with the label 彻底删除 and finish_page_for_delete_animation.json. An unmatched value sets
        // no text and loads no animation.
        if ("finishpage_comefrom_restorepic".equals(comeFrom)) {
            contentText.setText("照片恢复");
            // lottie加载
            LottieLoader.load(this, animationView, "finish_page_for_pic_animation.json");
        } else if ("finishpage_comefrom_restorevideo".equals(comeFrom)) {
            contentText.setText("视频恢复");
            // Video restore reuses the picture animation file.
            LottieLoader.load(this, animationView, "finish_page_for_pic_animation.json");
        } else if ("finishpage_comefrom_safebox_for_pic".equals(comeFrom)) {
            contentText.setText("保险箱图片");
            // Both safebox branches, the change-icon branch and the secret-code branch all load
            // finish_page_for_safe_animation.json and differ only in their label.
            LottieLoader.load(this, animationView, "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_safebox_for_video".equals(comeFrom)) {
            contentText.setText("保险箱视频");
            LottieLoader.load(this, animationView, "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_deletepic".equals(comeFrom) || "finishpage_comefrom_deletevideo".equals(comeFrom)) {
            contentText.setText("彻底删除");
            LottieLoader.load(this, animationView, "finish_page_for_delete_animation.json");
        } else if ("finishpage_comefrom_changeicon".equals(comeFrom)) {
            contentText.setText("应用换图标");
            LottieLoader.load(this, animationView, "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_settingsecretcode".equals(comeFrom)) {
            contentText.setText("密码设置");
            LottieLoader.load(this, animationView, "finish_page_for_safe_animation.json");
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initIntentFrom has to come first, because setupAnimation chooses its branch from
        // comeFrom.
        initIntentFrom();
        setupAnimation();
    }

    /**
     * Sets the status bar colour and dark icons through ImmersionBar, then returns this screen's
     * layout resource; that layout must contain finish_page_animation and
     * tv_finish_page_ani_content for the lookups in setupAnimation.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_dialog_top_bg)
                .statusBarDarkFont(true, 0.2f)
                .init();

        return R.layout.activity_finish_page_animation;
    }

    //返回键功能禁止
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes KEYCODE_BACK so the user cannot leave mid-animation; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands appComponent and this activity to the generated DaggerFinishPageForAnimationComponent
     * chain.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFinishPageForAnimationComponent.b()
                .a(appComponent)
                .b(this)
                .build()
                .a(this);
    }

    /**
     * The context this view exposes is the activity itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Delegates to the IContextView default; hideLoading below does the same.
     */
    @Override
    public void showLoading() {
        IContextView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        IContextView.super.hideLoading();
    }


}
