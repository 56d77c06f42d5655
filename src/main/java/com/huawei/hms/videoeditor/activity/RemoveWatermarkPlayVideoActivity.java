/*
 * Plays a fixed sample video with ExoPlayer. initView builds the player, binds it to the
 * PlayerView, sets and prepares the media item and starts playback. onPause pauses, onResume plays
 * again and onDestroy releases the player.
 */
package com.huawei.hms.videoeditor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class RemoveWatermarkPlayVideoActivity extends BaseActivity implements View.OnClickListener {

    private TextView top_title;
    private PlayerView playerView;//视频播放view
    private ExoPlayer player;//视频播放器
    /**
     * Fixed source that nothing in this class changes.
     */
    private String videoUrl = "https://www.w3schools.com/html/movie.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymv_watermark_play_video);
        initView();
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_EBEBEB)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        // On the first resume this repeats the play call from initView; after a pause it resumes
        // from the paused position.
        player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player must not be used again.
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    private void initView() {

        top_title = findViewById(R.id.public_toolbar_title);
        top_title.setText("去水印");
        playerView = findViewById(R.id.mymv_remove_watermark_playvideo_playerView);
        playerView.setOnClickListener(this);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        MediaItem item = MediaItem.fromUri(videoUrl);
        player.setMediaItem(item);

        player.prepare();
        player.play();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // No case is listed, so taps on the player view, which registers this listener, do nothing
        // here.
        switch (v.getId()) {
        }
    }

}
