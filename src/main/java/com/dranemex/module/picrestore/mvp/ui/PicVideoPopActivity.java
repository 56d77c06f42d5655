/*
 * Runs a popup that offers unlocking through a video ad. initData binds the views and starts a
 * bounce on the action button. When the intent carries a VipPopBean from the delete-function
 * source, it also sets the ad key and texts and logs a show event. With network on, tapping the
 * button routes to the reward or full video ad screen, passing fullCodeKey and comeFrom, then
 * closes the popup. The close icon only closes it, and onDestroy ends the bounce loop.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

@Route(path = "/restore/PicVideoPopActivity")
public class PicVideoPopActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView vipButton;
    private TextView adTextView;
    private ImageView closeImage;

    /**
     * Ad key sent to the ad screen; it stays null unless initData matches the delete-function
     * source.
     */
    private String fullCodeKey;
    /**
     * Source read from the VipPopBean; it picks the texts and analytics events and is forwarded to
     * the ad screen as the target type.
     */
    private String comeFrom;

    /**
     * Kept as a field so the restart listener and onDestroy share it; setting it to null ends the
     * loop.
     */
    AnimationSet animationSet;

    /**
     * 实现控件上下移动动画
     */
    private void viewAnimation(final View view) {
        animationSet = new AnimationSet(true);

        animationSet.setRepeatCount(-1);

        TranslateAnimation animation;
        // Moves the view from its place to 10 px lower; the constructor deltas are pixels, not dp.
        animation = new TranslateAnimation(0, 0, 0, 10);

        // Each pass lasts 600 ms, and with no fill-after the view snaps back to its start when the
        // pass ends.
        animation.setDuration(600);
        animationSet.addAnimation(animation);
        view.startAnimation(animationSet);

        // Attached after start but still called at the end, it restarts the same set each time.
        // This gives an endless 600 ms drop-and-snap loop that runs until animationSet is cleared.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationSet != null)
                    view.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    


    /**
     * No dependencies are injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        titleView = (TextView) findViewById(R.id.pic_video_pop_title);
        vipButton = (TextView) findViewById(R.id.pic_video_pop_vip_button);
        adTextView = (TextView) findViewById(R.id.pic_video_pop_gg_textView);
        closeImage = (ImageView) findViewById(R.id.pic_video_pop_top_close_img);

        vipButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        viewAnimation(vipButton);

        Intent intent = getIntent();
        // A missing intent or bean leaves comeFrom and fullCodeKey null and keeps the layout's own
        // texts. Any other comeFrom value only sets comeFrom.
        if (intent != null) {
            VipPopBean vipPopBean = (VipPopBean) intent.getSerializableExtra("vipPopBean");
            if (vipPopBean != null) {
                comeFrom = vipPopBean.getComeFrom();
                if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {

                    fullCodeKey = "pic_home_delete_func_pop_unlock_video_ad";
                    // Html.fromHtml renders the font tag, so only the leading phrase is colored.
                    titleView.setText(Html.fromHtml("<font color='#F23F14'>大量隐私照片</font>待清理"));
                    vipButton.setText("立即删除");
                    adTextView.setText("看一次视频,当天无限次查看结果");


                    // Counted once each time the popup opens from the delete-function source.
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_videounlock_show");
                }

            }

        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.pic_video_pop_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.pic_video_pop_vip_button) {
            if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_videounlock_clickunlock");
            }
            // Without network the popup stays open and only a toast is shown.
            if (NetWorkUtils.hasNetWork()) {
                // Both values go as route extras, and the popup then finishes, so returning from
                // the ad screen does not land back on it.
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity").withString("key_for_full_code", fullCodeKey).withString(PrefKeys.TO_TYPE, comeFrom).navigation(this);
                finish();
            } else {
                ToastUtils.showLong("打开网络才能用哟!");
            }

        } else if (id == R.id.pic_video_pop_top_close_img) {
            if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_videounlock_clickclose");
            }

            finish();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling and nulling the set makes the end listener's null check fail, so no further
        // restart follows.
        if (animationSet != null) {
            animationSet.cancel();
            animationSet = null;
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {

        // Applied on every resume, before super.onResume, with a translucent status bar color for
        // the popup.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
