/*
 * Lets the user paste a short-video share link, resolve it through VideoRequeatDispatcher into a
 * playable URL, preview that URL with an ExoPlayer and save it through VideoDownload. onCreate
 * runs initView, which injects the ARouter services and builds the views and the player; each
 * onResume then calls init, which uses those services to set the title's VIP icon. onClick routes
 * every tap. The videoUrl and player fields are shared by the lookup, preview and save paths. When
 * the VIP switch is on, the user is not VIP and no saves remain, saving opens a VIP page;
 * otherwise it downloads, and an event-bus message of type 10 runs the same download path.
 */
package com.huawei.hms.videoeditor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.hms.videoeditor.model.bean.VideoData;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.finishdone.MymvAnimationActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.InputChecks;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.utils.VideoDownload;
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
import com.open.umeng.push.UMengAgent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RemoveWatermarkActivity extends BaseActivity implements View.OnClickListener {

    private TextView top_title;
    private ImageView mBackingView;
    private View public_toolbar_view;
    private EditText mymv_remove_watermark_editText;
    private Button mymv_remove_watermark_clear_button;
    private Button mymv_remove_watermark_ok_button;
    private RelativeLayout mymv_remove_watermark_rl;
    private LinearLayout mymv_remove_watermark_bottom_linearLayout;
    private RelativeLayout mymv_remove_watermark_info_rl;
    private ImageView mymv_remove_watermark_img;
    private ImageView mymv_remove_watermark_img_2;
    private Button mymv_remove_watermark_bottom_button;

    /**
     * Holds a fixed sample URL until a successful lookup in getVideoInfo replaces it; the save
     * paths download whatever this holds at that moment, so saving before any lookup downloads
     * this sample.
     */
    private String videoUrl = "https://www.w3schools.com/html/movie.mp4";
    /**
     * Set to true when playback is started from onClick.
     */
    private boolean isVideoPlay = false;

    private PlayerView playerView;//视频播放view
    private ExoPlayer player;//视频播放器

    /**
     * These three are filled only just before the VIP page is opened, and they are passed to it as
     * route extras.
     */
    private String comeFrom = null;//跳转的页面标记
    private String functionType = null;//功能类型
    private String functionInfoType = null;//功能详情

    /**
     * Package-private rather than private so the generated injector in the same package can assign
     * it; it stays null until ARouter.inject runs in initView.
     */
    @Autowired(name = "/vip/service/VipInfoService")//判断用户是否为VIP
            VipInfoService vpInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")//总开关服务
            GeneralSwitchService generalSwitchService;//总开关服务

    /**
     * Re-read from the switch service on each onResume and passed to the VIP page as showVideoAds;
     * it stays false if the service is null.
     */
    private boolean isShowVideoSave;//是否视频保存二选一开关


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymv_remove_watermark);
        // Registered before any event can arrive so onVipSuccessEvent receives messages; the
        // matching unregister is in onDestroy.
        EventBusManager.getInstance().register(this);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "Dewatermark_home_show");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_myframe_top)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Runs on every resume, so returning from another screen re-reads the VIP state and
        // refreshes the title icon.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // player is built in initView, which onCreate always calls, so it is non-null here; stop
        // then release frees its resources.
        player.stop();
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    /**
     * The VIP logo appears beside the title only when the VIP feature switch is on and the user is
     * not VIP; every other case, including a null service, clears the icon.
     */
    private void init() {

        if (generalSwitchService != null) {//总开关服务
            isShowVideoSave = generalSwitchService.isSave_video_Either_Or();//是否视频保存二选一开关
        }

        if (generalSwitchService != null && generalSwitchService.isOpenVip()) {//是否开通vip,已开通显示VIP icon
            if (vpInfoService != null && !vpInfoService.isVip()) {
                Drawable drawable = null;
                // Above API 21 the logo comes from Resources.getDrawable, otherwise from
                // ContextCompat; both load the same resource.
                if (Build.VERSION.SDK_INT > 21) {
                    drawable = getResources().getDrawable(R.drawable.public_vip_logo);
                } else {
                    drawable = ContextCompat.getDrawable(this, R.drawable.public_vip_logo);
                }
                // setCompoundDrawables draws nothing without explicit bounds, so they are set to
                // the drawable's own minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                top_title.setCompoundDrawablePadding(10);
                top_title.setCompoundDrawables(drawable, null, null, null);
            } else {
                top_title.setCompoundDrawables(null, null, null, null);
            }
        } else {
            top_title.setCompoundDrawables(null, null, null, null);
        }

    }

    private void initView() {

        // Must run first because it fills vpInfoService and generalSwitchService, which init and
        // onClick read.
        ARouter.getInstance().inject(this);//注入arouter服务

        top_title = findViewById(R.id.public_toolbar_title);
        top_title.setText(AppUtils.getString(R.string.remove_watermark));
        mBackingView = findViewById(R.id.public_toolbar_img_back);
        // A colour filter of -1 is 0xFFFFFFFF, which tints the back arrow opaque white.
        mBackingView.setColorFilter(-1);
        public_toolbar_view = findViewById(R.id.public_toolbar_view);
        public_toolbar_view.setVisibility(View.GONE);
        playerView = findViewById(R.id.mymv_remove_watermark_playerView);
        playerView.setOnClickListener(this);
        mymv_remove_watermark_ok_button = findViewById(R.id.mymv_remove_watermark_ok_button);
        mymv_remove_watermark_ok_button.setOnClickListener(this);
        mymv_remove_watermark_clear_button = findViewById(R.id.mymv_remove_watermark_clear_button);
        mymv_remove_watermark_clear_button.setOnClickListener(this);
        mymv_remove_watermark_editText = findViewById(R.id.mymv_remove_watermark_editText);
        mymv_remove_watermark_rl = findViewById(R.id.mymv_remove_watermark_rl);
        mymv_remove_watermark_rl.setOnClickListener(this);
        mymv_remove_watermark_img = findViewById(R.id.mymv_remove_watermark_img);
        mymv_remove_watermark_img.setOnClickListener(this);
        mymv_remove_watermark_img_2 = findViewById(R.id.mymv_remove_watermark_img_2);
        mymv_remove_watermark_img_2.setOnClickListener(this);
        mymv_remove_watermark_bottom_button = findViewById(R.id.mymv_remove_watermark_bottom_button);
        mymv_remove_watermark_bottom_button.setOnClickListener(this);
        mymv_remove_watermark_bottom_linearLayout = findViewById(R.id.mymv_remove_watermark_bottom_linearLayout);
        mymv_remove_watermark_info_rl = findViewById(R.id.mymv_remove_watermark_info_rl);
        mymv_remove_watermark_info_rl.setOnClickListener(this);

        // The player is built here but is attached to playerView only when the user taps the
        // preview in onClick.
        player = new ExoPlayer.Builder(this).build();
    }

    // 获取视频播放链接
    private void getVideoInfo() {

        // Appending an empty string turns the Editable into a String.
        String url = mymv_remove_watermark_editText.getText() + "";
        // An empty field shows a toast and returns before any request is made.
        if (InputChecks.isEmpty(url)) {
            ToastUtils.showShort(AppUtils.getString(R.string.remove_watermark_url_empty));
            return;
        }

        PayCommentBean payCommentBean = new PayCommentBean();
        payCommentBean.setVideoLinkUrl(url);
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        // On success with a URL, videoUrl is replaced, the player is prepared with it and the save
        // bar and thumbnail are shown; a response without data or URL shows the error toast and
        // also hides them, while fail only shows the toast.
        VideoRequeatDispatcher.getInstance().getVideoUri(payCommentBean, new VideoRequestListener() {
            @Override
            public void request(PayCommentBean payCommentBean) {

            }

            @Override
            public void fail() {
                ToastUtils.showShort(AppUtils.getString(R.string.remove_watermark_rr));
            }

            @Override
            public void success(VideoData videoData) {
                if (videoData != null && videoData.getData() != null && videoData.getData().getVideoUrl() != null) {
                    videoUrl = videoData.getData().getVideoUrl();
                    MediaItem item = MediaItem.fromUri(Uri.parse(videoUrl));
                    player.setMediaItem(item);
                    player.prepare();
                    // Glide loads the video URL as a bitmap, which gives a still frame to use as
                    // the thumbnail.
                    Glide.with(RemoveWatermarkActivity.this)
                            .asBitmap()
                            .load(videoUrl)
                            .into(mymv_remove_watermark_img);
                    mymv_remove_watermark_bottom_linearLayout.setVisibility(View.VISIBLE);
                    mymv_remove_watermark_img.setVisibility(View.VISIBLE);

                } else {
                    ToastUtils.showShort(AppUtils.getString(R.string.remove_watermark_rr));
                    mymv_remove_watermark_bottom_linearLayout.setVisibility(View.GONE);
                    mymv_remove_watermark_img.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the keyboard using the decor view's window token; peekDecorView returns null when no
     * decor view exists yet, and then nothing happens.
     */
    public static void hideSoftInputMethod(Activity activity) {
        final android.view.View decorView = activity.getWindow().peekDecorView();
        if (null != decorView) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }


    /*
*插屏广告
*/
    private void showInsertAd() {
        // The interstitial ad is shown only when the finish-ad switch is on and the user is known
        // not to be VIP; a null service on either side suppresses the ad.
        boolean adOpen = false;
        boolean noVip = false;

        if (generalSwitchService != null && generalSwitchService.isOpen_Ad_Finish()) {
            adOpen = true;  //获取广告开关
        }
        if (vpInfoService != null && !vpInfoService.isVip()) {  //广告是否免广告
            noVip = true;
        }

        if (adOpen && noVip) {
            new InsertAdLoader().show(RemoveWatermarkActivity.this,"remove_water_mark_insert_code","remove_water_mark");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes taps by view id; most branches first drop rapid repeat taps through
     * AppUtils.isFastClick.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mymv_remove_watermark_clear_button) {//清空
            mymv_remove_watermark_editText.setText("");
        } else if (id == R.id.mymv_remove_watermark_ok_button) {//一键去水印按钮
            if (AppUtils.isFastClick()) {
                return;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Dewatermark_click_dewatermark");
            hideSoftInputMethod(this);
            showInsertAd();
            getVideoInfo();
        } else if (id == R.id.mymv_remove_watermark_playerView) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Tapping the player shows the play overlay image while playback is stopped and hides
            // it while playing.
            if (!player.isPlaying()) {
                mymv_remove_watermark_img_2.setVisibility(View.VISIBLE);
            } else {
                mymv_remove_watermark_img_2.setVisibility(View.GONE);
            }
        } else if (id == R.id.mymv_remove_watermark_rl
                || id == R.id.mymv_remove_watermark_img
                || id == R.id.mymv_remove_watermark_img_2) {//视频播放
            if (AppUtils.isFastClick()) {
                return;
            }
            // Any of the three preview views swaps the thumbnail for the player and plays the item
            // last prepared in getVideoInfo; if no item was prepared, nothing plays.
            playerView.setVisibility(View.VISIBLE);
            mymv_remove_watermark_img.setVisibility(View.GONE);
            mymv_remove_watermark_img_2.setVisibility(View.GONE);
            playerView.setPlayer(player);
            player.play();
            isVideoPlay = true;
        } else if (id == R.id.mymv_remove_watermark_info_rl) {
            startActivity(new Intent(RemoveWatermarkActivity.this, RemoveWatermarkHelpActivity.class));
        } else if (id == R.id.mymv_remove_watermark_bottom_button) {//保存
            if (AppUtils.isFastClick()) {
                return;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Dewatermark_click_save");
            // SAVE_COUNT is a stored save allowance that defaults to 0 and is reduced by one on
            // each save while it is above 0.
            int saveCount = PrefsUtil.getInstance().getInt(PrefKeys.SAVE_COUNT, 0);
            // Example: with the VIP switch on, SAVE_COUNT 0 and a non-VIP user, the VIP page
            // opens; with SAVE_COUNT 2 the else branch saves and stores 1; with the VIP switch
            // off, saving always proceeds and a count of 0 stays 0.
            if (generalSwitchService.isOpenVip() && saveCount < 1 && (!vpInfoService.isVip())) {
                comeFrom = "vip_pop_comefrome_video_save_video";
                functionType = "FUNCTION_REMOVEWATERMARK";
                functionInfoType = "FUNCTIONINFOTYPE_REMOVEWATERMARK";
                // The extras tell the VIP page where it was opened from and for which function;
                // showVideoAds carries the switch value read in init.
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "PhotoDelete")
                        .withString("toType", comeFrom)
                        .withString("pageFromFunc", "vip_pop_comefrome_video_save_video")//pageFromFunc- vipKey
                        .withString("pageFunction", functionType)//pageFunction
                        .withString("pageScene", functionInfoType)//pageScene
                        .withString("pageStyle", "default")
                        .withBoolean("showVideoAds", isShowVideoSave)
                        .navigation(RemoveWatermarkActivity.this);
            } else {
                //次数减一
                if (saveCount > 0) {
                    PrefsUtil.getInstance().putInt(PrefKeys.SAVE_COUNT, saveCount - 1);
                }
                // Downloads the current videoUrl and then opens the finish animation screen with
                // extras marking the watermark flow.
                VideoDownload.getInstance().startDownload(videoUrl);
                Intent intent = new Intent(this, MymvAnimationActivity.class);
                intent.putExtra("clean_comefrom", "finish_comefrom_mymv_watermarker");
                intent.putExtra("clean_content", "finish_content_mymv_watermarker");
                startActivity(intent);
            }
        }
    }

    /**
     * Receives bus messages posted with this tag on the main thread. Type 10 repeats the direct
     * save path of decrement, download and finish screen. Type 1 and any other type do nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVipSuccessEvent(MessageEvent messageEvent) {
        if (messageEvent != null && messageEvent.type == 1) {
        } else if (messageEvent != null && messageEvent.type == 10) {
            int saveCount = PrefsUtil.getInstance().getInt(PrefKeys.SAVE_COUNT, 0);
            //次数减一
            if (saveCount > 0) {
                PrefsUtil.getInstance().putInt(PrefKeys.SAVE_COUNT, saveCount - 1);
            }
            VideoDownload.getInstance().startDownload(videoUrl);
            Intent intent = new Intent(this, MymvAnimationActivity.class);
            intent.putExtra("clean_comefrom", "finish_comefrom_mymv_watermarker");
            intent.putExtra("clean_content", "finish_content_mymv_watermarker");
            startActivity(intent);
        } else if (messageEvent != null) {
        }
    }

}
