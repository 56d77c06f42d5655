/*
 * Lets the user paste a video link, resolve it to a playable video plus its copywriting text,
 * preview the video and copy that text to the clipboard. onCreate builds the views and one
 * ExoPlayer, and ARouter injection fills the VIP and switch services; each onResume re-reads those
 * services to show or clear a VIP badge on the title. The OK button sends the link through
 * VideoRequeatDispatcher, whose success callback loads the player, thumbnail and text, and tapping
 * the thumbnail starts playback. The copy button spends one stored free use, or sends a non-VIP
 * user with none left to the VIP page when the VIP switch is on.
 */
package com.huawei.hms.videoeditor.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.hms.videoeditor.model.bean.VideoData;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.InputChecks;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.utils.VideoRequeatDispatcher;
import com.huawei.hms.videoeditor.utils.VideoRequestListener;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class VideoPromptVideoCopyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBackingView;
    private TextView top_title;
    private View public_toolbar_view;
    private PlayerView playerView;
    private ExoPlayer player;
    private Button mymv_prompt_video_copy_ok_button;
    private EditText mymv_prompt_video_copy_editText, mymv_prompt_video_copy_info_editText;
    private Button mymv_prompt_video_copy_clear_button, mymv_prompt_video_copy_bottom_button;
    private ImageView mymv_prompt_video_copy_img, mymv_prompt_video_copy_img_2;
    private RelativeLayout mymv_prompt_video_copy_rl, mymv_prompt_video_copy_info_rl;
    private LinearLayout mymv_prompt_video_copy_bottom_linearLayout;
    /**
     * Replaced by the resolved address on each successful lookup; the player only receives a media
     * item after that assignment.
     */
    private String videoUrl = "https://www.w3schools.com/html/movie.mp4";
    /**
     * Set when playback is first started from the thumbnail; nothing in this class resets it.
     */
    private boolean isVideoPlay = false;
    /**
     * These three are filled just before navigating to the VIP page and passed there as the
     * toType, pageFunction and pageScene extras.
     */
    private String comeFrom = null;
    private String functionType = null;
    private String functionInfoType = null;
    /**
     * Copied from the switch service in init and sent to the VIP page as showVideoAds; stays false
     * while that service is null.
     */
    private boolean isShowVideoSave;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymv_prompt_video_copy);
        EventBusManager.getInstance().register(this);
        // initView must run here because init (from onResume) reads the injected services and
        // top_title, and onPause and onDestroy use the player it builds.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate; after stop and release this player
        // instance cannot be used again.
        EventBusManager.getInstance().unregister(this);
        player.stop();
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the prepared media and position, so a later play resumes from there.
        player.pause();
    }

    @Override
    public void onResume() {
        // Reapplied on every resume so the status bar color and dark icons come back after
        // returning from another screen; the flags then lay content out under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_1e222b)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onResume();
        // init runs on every resume, not once, so the title badge reflects a VIP status changed on
        // the VIP page.
        init();
    }


    /**
     * Receives the VIP-success event on the main thread; the badge itself is refreshed by init on
     * the next resume.
     */
    @Subscriber(tag = "safebox_vip_success_message",mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(MessageEvent event){
    }

    /**
     * Filled by the generated injector when initView calls ARouter inject; null until then.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;

    /**
     * Shows the VIP logo left of the title only when the VIP switch is on and the user is not VIP,
     * otherwise clears it, so a user who has just become VIP loses the badge on the next resume.
     */
    private void init() {
        if (generalSwitchService!=null){
            isShowVideoSave = generalSwitchService.isCopy_video_text_Either_Or();
        }
        if (generalSwitchService.isOpenVip() && !vpInfoService.isVip()) {
            Drawable drawable;
            // Above API 21 the Resources call loads the drawable, otherwise ContextCompat does;
            // both load the same resource.
            if (Build.VERSION.SDK_INT > 21) {
                drawable = getResources().getDrawable(R.drawable.public_vip_logo);
            } else {
                drawable = ContextCompat.getDrawable(this, R.drawable.public_vip_logo);
            }
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            top_title.setCompoundDrawablePadding(10);
            top_title.setCompoundDrawables(drawable, null, null, null);
        } else {
            top_title.setCompoundDrawables(null, null, null, null);
        }
    }

    private void initView() {
        // Injection must precede init, which dereferences both services.
        ARouter.getInstance().inject(this);
        top_title = findViewById(R.id.public_toolbar_title);
        top_title.setText(AppUtils.getString(R.string.video_get_text));
        mBackingView = findViewById(R.id.public_toolbar_img_back);
        // Tints the back icon opaque white.
        mBackingView.setColorFilter(0xFFFFFFFF);

        public_toolbar_view = findViewById(R.id.public_toolbar_view);
        public_toolbar_view.setVisibility(View.GONE);

        playerView = findViewById(R.id.mymv_prompt_video_copy_playerView);
        playerView.setOnClickListener(this);

        mymv_prompt_video_copy_ok_button = (Button) findViewById(R.id.mymv_prompt_video_copy_ok_button);
        mymv_prompt_video_copy_ok_button.setOnClickListener(this);
        mymv_prompt_video_copy_clear_button = findViewById(R.id.mymv_prompt_video_copy_clear_button);
        mymv_prompt_video_copy_clear_button.setOnClickListener(this);
        mymv_prompt_video_copy_editText = (EditText) findViewById(R.id.mymv_prompt_video_copy_editText);

        mymv_prompt_video_copy_rl = (RelativeLayout) findViewById(R.id.mymv_prompt_video_copy_rl);
        mymv_prompt_video_copy_rl.setOnClickListener(this);
        mymv_prompt_video_copy_img = (ImageView) findViewById(R.id.mymv_prompt_video_copy_img);
        mymv_prompt_video_copy_img.setOnClickListener(this);
        mymv_prompt_video_copy_img_2 = (ImageView) findViewById(R.id.mymv_prompt_video_copy_img_2);
        mymv_prompt_video_copy_img_2.setOnClickListener(this);

        mymv_prompt_video_copy_bottom_button = (Button) findViewById(R.id.mymv_prompt_video_copy_bottom_button);
        mymv_prompt_video_copy_bottom_button.setOnClickListener(this);

        mymv_prompt_video_copy_bottom_linearLayout = (LinearLayout) findViewById(R.id.mymv_prompt_video_copy_bottom_linearLayout);

        mymv_prompt_video_copy_info_rl = (RelativeLayout) findViewById(R.id.mymv_prompt_video_copy_info_rl);
        mymv_prompt_video_copy_info_rl.setOnClickListener(this);
        mymv_prompt_video_copy_info_editText = (EditText) findViewById(R.id.mymv_prompt_video_copy_info_editText);

        // Built once per activity; onClick and the lookup callback share this instance.
        player = new ExoPlayer.Builder(this).build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mymv_prompt_video_copy_clear_button:
                mymv_prompt_video_copy_editText.setText("");
                break;

            case R.id.mymv_prompt_video_copy_ok_button:
                // isFastClick drops rapid repeat taps so one tap sends one lookup request.
                if (AppUtils.isFastClick()) return;
                getVideoInfo();
                break;

            case R.id.mymv_prompt_video_copy_playerView:
                if (AppUtils.isFastClick()) return;
                // Tapping the video only toggles the overlay icon, shown while playback is stopped
                // and hidden while playing; playback itself is left unchanged.
                if (!player.isPlaying()) {
                    mymv_prompt_video_copy_img_2.setVisibility(View.VISIBLE);
                } else {
                    mymv_prompt_video_copy_img_2.setVisibility(View.GONE);
                }

                break;
            // Any of these three views starts the media prepared by the last successful lookup;
            // before any lookup the player has nothing to play.
            case R.id.mymv_prompt_video_copy_rl:
            case R.id.mymv_prompt_video_copy_img_2:
            case R.id.mymv_prompt_video_copy_img:
                if (AppUtils.isFastClick()) return;
                playerView.setVisibility(View.VISIBLE);
                mymv_prompt_video_copy_img.setVisibility(View.GONE);
                mymv_prompt_video_copy_img_2.setVisibility(View.GONE);
                // The player is attached to the view on first play rather than in initView.
                playerView.setPlayer(player);
                player.play();
                isVideoPlay = true;
                break;

            case R.id.mymv_prompt_video_copy_bottom_button:

                if (AppUtils.isFastClick()) return;
                // remaining free uses; once spent, non-VIP users are sent to the VIP page
                int cishu = PrefsUtil.getInstance().getInt(PrefKeys.FREE_USE_COUNT, 0);
                // Example: switch on, not VIP, count 0 opens the VIP page and copies nothing;
                // count 2 takes the else branch, stores 1 and copies. With the switch off, or for
                // a VIP user, count 0 still copies and stays 0, and any positive count is
                // decremented.
                if (generalSwitchService.isOpenVip() && cishu < 1 && !vpInfoService.isVip()) {
                    comeFrom = "vip_pop_comefrome_video_text_copy";
                    functionType = "FUNCTION_VIDEO_TEXT_COPY";
                    functionInfoType = "FUNCTIONINFOTYPE_VIDEO_TEXT_COPY";

                    // The extras tell the VIP page which feature sent the user; navigation(this)
                    // launches it from this activity.
                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr","PhotoDelete")
                            .withString("toType", comeFrom)
                            .withString("pageFromFunc","vip_pop_comefrome_video_text_copy")
                            .withString("pageFunction",functionType)
                            .withString("pageScene",functionInfoType)
                            .withString("pageStyle","default")
                            .withBoolean("showVideoAds",isShowVideoSave)
                            .navigation(this);
                } else {
                    if (cishu > 0) {
                        PrefsUtil.getInstance().putInt(PrefKeys.FREE_USE_COUNT, cishu - 1);
                    }

                    // Appending an empty string turns the Editable into a String.
                    String content = mymv_prompt_video_copy_info_editText.getText() + "";
                    // The text comes from the info field, which the lookup fills with the
                    // copywriting and the user may edit before copying.
                    if (!InputChecks.isEmpty(content)) {
                        CopyTextViewStr(content);
                    } else {
                        ToastUtils.showShort(AppUtils.getString(R.string.video_get_text_empty));
                    }
                }
                break;
            case R.id.mymv_prompt_video_copy_info_rl:
                // Opens the help screen.
                startActivity(new Intent(this, RemoveWatermarkHelpActivity.class));
                break;
        }

    }

    /**
     * 复制文本到剪切板
     */
    private void CopyTextViewStr(String textView) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) CommonApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip goes to the system clipboard through the application context; the label is only
        // metadata.
        ClipData mClipData = ClipData.newPlainText("Label", textView);
        cm.setPrimaryClip(mClipData);
    }

    private void getVideoInfo() {
        // Validates the pasted link, wraps it in a PayCommentBean and hands that bean to
        // HttpCommonDataUtil.getHttpCommentBean before the dispatcher request.
        String urls = mymv_prompt_video_copy_editText.getText() + "";
        if (InputChecks.isEmpty(urls)) {
            ToastUtils.showShort(AppUtils.getString(R.string.video_get_text_empty));
            return;
        }
        PayCommentBean pyb = new PayCommentBean();
        pyb.setVideoLinkUrl(urls);
        HttpCommonDataUtil.getHttpCommentBean(pyb);

        VideoRequeatDispatcher.getInstance().getVideoUri(pyb, new VideoRequestListener() {
            @Override
            public void request(PayCommentBean pcbs) {
            }

            @Override
            public void success(VideoData videoData) {
                // All three checks are needed because a null at any level means no playable
                // address; that response shows the same toast as a failure and also hides the
                // preview and copy area.
                if (videoData != null && videoData.getData() != null && videoData.getData().getVideoUrl() != null) {
                    videoUrl = videoData.getData().getVideoUrl();
                    mymv_prompt_video_copy_info_editText.setText(videoData.getData().getCopyWriting());
                    MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
                    player.setMediaItem(mediaItem);
                    // prepare buffers the media without starting it; playback starts only when the
                    // thumbnail area is tapped.
                    player.prepare();
                    // Glide decodes a still frame from the video address to use as the thumbnail.
                    Glide.with(VideoPromptVideoCopyActivity.this)
                            .asBitmap()
                            .load(videoUrl)
                            .into(mymv_prompt_video_copy_img);
                    mymv_prompt_video_copy_bottom_linearLayout.setVisibility(View.VISIBLE);
                    mymv_prompt_video_copy_img.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort(AppUtils.getString(R.string.remove_watermark_rr));
                    mymv_prompt_video_copy_bottom_linearLayout.setVisibility(View.GONE);
                    mymv_prompt_video_copy_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail() {
                // A failed request only shows a toast, leaving any earlier video and text in
                // place.
                ToastUtils.showShort(AppUtils.getString(R.string.remove_watermark_rr));
            }
        });
    }
}
