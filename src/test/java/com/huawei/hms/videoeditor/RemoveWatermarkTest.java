/*
 * Robolectric tests of the watermark-removal screen under VideoPackageApp. Each test starts a
 * local AppServer, records a first start and a guest's home visit, and then opens the screen and
 * drives it through the VideoScreens and LaunchDriver helpers. The server records the analysis
 * requests, and the tests read them back to see what was sent, or that nothing was.
 */
package com.huawei.hms.videoeditor;

import static com.garmedex.frame.app.LaunchDriver.findText;
import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static com.huawei.hms.videoeditor.VideoScreens.assertRouteRequested;
import static com.huawei.hms.videoeditor.VideoScreens.started;
import static com.huawei.hms.videoeditor.VideoScreens.tap;
import static com.huawei.hms.videoeditor.VideoScreens.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.module.vip.VipDriver;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.huawei.hms.videoeditor.activity.RemoveWatermarkActivity;
import com.huawei.hms.videoeditor.activity.RemoveWatermarkHelpActivity;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.finishdone.FinishPageFoMymvActivity;
import com.huawei.hms.videoeditor.ui.finishdone.MymvAnimationActivity;

import example.appserver.AppServer;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The watermark screen as the home tab opens it: a pasted share text is analysed by the server
 * stand-in and previewed; play, the help page, and Save behind the purchase check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoPackageApp.class)
public class RemoveWatermarkTest {
    /**
     * server.received(ANALYSIS) lists, in order, the requests the screen sent to this path.
     */
    private static final String ANALYSIS = "/api/app/transform/linkShareAnalysis";
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private RemoveWatermarkActivity page;

    @Before
    public void setUp() throws Exception {
        server = VideoScreens.startServer();
        VideoScreens.firstStart();
        // the home screen stores the user's VIP info (a guest), as on the way to this screen
        VipDriver.home();
        page = launch(new Intent(app, RemoveWatermarkActivity.class));
        run(200);
    }

    @After
    public void tearDown() {
        // The server URL property is cleared so that no later test picks up this test's address.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    /** A share link on this machine (the stand-in fetches nothing; the player and Glide ask it). */
    private String link() {
        return server.url() + "share/v7Kx2";
    }

    private void analyse(String shared) {
        ((EditText) page.findViewById(R.id.mymv_remove_watermark_editText)).setText(shared);
        // The text is set before the tap so that the OK handler reads the pasted share text.
        tap(page.findViewById(R.id.mymv_remove_watermark_ok_button));
    }

    private View view(int id) {
        return page.findViewById(id);
    }

    private void analysedAndShown() {
        // The link is wrapped in share text, because the screen has to find it inside a pasted
        // message.
        analyse("看看这个视频 " + link() + " 复制此链接，打开App");
        // The bottom bar becoming visible is the sign that the analysis answer arrived and was
        // shown.
        assertTrue(runUntil(() -> view(R.id.mymv_remove_watermark_bottom_linearLayout).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void pastedLinkIsAnalysedPreviewedAndPlayed() {
        analysedAndShown();

        // The request's videoLinkUrl begins with the text before the link, so the screen sends the
        // pasted text rather than only the extracted link.
        assertTrue(server.received(ANALYSIS).get(0).contains("\"videoLinkUrl\":\"看看这个视频 " + link()));
        assertEquals(View.VISIBLE, view(R.id.mymv_remove_watermark_img).getVisibility());
        // the preview: the player comes in place of the cover and is asked to play
        tap(view(R.id.mymv_remove_watermark_img));
        // The preview player takes the place of the cover image, so the tap is expected to swap
        // their visibility.
        PlayerView player = (PlayerView) view(R.id.mymv_remove_watermark_playerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, view(R.id.mymv_remove_watermark_img).getVisibility());
        assertTrue(player.getPlayer().getPlayWhenReady());
        // a tap on the player while it is not playing (this link serves no video) shows the play mark
        tap(player);
        // The second play mark appears on the player because the link serves no video, so the
        // player is not playing when tapped.
        assertEquals(View.VISIBLE, view(R.id.mymv_remove_watermark_img_2).getVisibility());
    }

    @Test
    public void emptyLinkShowsTheCodesMessageAndAsksNothing() {
        analyse("");

        assertTrue(runUntil(() -> app.getString(R.string.remove_watermark_url_empty).equals(toastText()), 1000));
        // The extra run gives any stray request time to arrive before the test asserts that none
        // did.
        run(500);
        assertTrue(server.received(ANALYSIS).isEmpty());
    }

    @Test
    public void textWithoutALinkIsRefusedAndNothingIsShown() {
        analyse("今天天气真好");

        assertTrue(runUntil(() -> app.getString(R.string.remove_watermark_rr).equals(toastText()), 5000));
        // A refused text is reported only by the toast; the bottom bar stays hidden.
        assertEquals(View.GONE, view(R.id.mymv_remove_watermark_bottom_linearLayout).getVisibility());
    }

    @Test
    public void helpPageShowsTheThreeSteps() {
        tap(view(R.id.mymv_remove_watermark_info_rl));

        Activity help = launch(started(RemoveWatermarkHelpActivity.class, 0));
        View root = help.getWindow().getDecorView();
        assertNotNull(findText(root, app.getString(R.string.remove_watermark_getvideo_url)));
        assertNotNull(findText(root, "打开短视频app,找到想要的视频,点击【分享】按钮"));
        assertNotNull(findText(root, "滑动找到【复制链接】并点击"));
    }

    @Test
    public void saveAsAPaidVipDownloadsPlaysTheAnimationAndEndsOnTheFinishPage() {
        analysedAndShown();
        tap(view(R.id.mymv_remove_watermark_bottom_button));
        // The first Save, as a guest, opens the VIP page; buyVip completes the purchase there, so
        // the second Save passes the check.
        VideoScreens.buyVip(started(EasypayVipSecondMessageActivity.class, 2000));

        tap(view(R.id.mymv_remove_watermark_bottom_button));

        // the download of the analysed address is asked of the system's download manager
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request exists, and it comes from the second Save.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The analysis result carries the link through unchanged, so the same address is what gets
        // downloaded.
        assertEquals(link(), shadowOf(request).getUri().toString());
        // The file name ends in digits that differ from run to run, so only the pattern is
        // matched.
        assertTrue(shadowOf(request).getDestination().getPath().matches(".*/Download/video_\\d+\\.mp4"));
        // the save animation, with its text for a saved video, then the finish page
        MymvAnimationActivity animation = launch(started(MymvAnimationActivity.class, 0));
        assertEquals(app.getString(R.string.remove_watermark_animation_text),
                ((TextView) animation.findViewById(R.id.mymv_speed_tv)).getText().toString());
        // The finish page follows the animation on its own within the given bound, and by then the
        // animation has finished itself.
        Intent finishPage = started(FinishPageFoMymvActivity.class, 5000);
        assertTrue(animation.isFinishing());
        FinishPageFoMymvActivity finish = launch(finishPage);
        run(200);
        assertEquals("视频已成功保存", ((TextView) finish.findViewById(R.id.tv_cleaned)).getText().toString());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.ly_func_root).getVisibility());
        // The finish page shows no view with this feature's title text.
        assertNull(findText(finish.getWindow().getDecorView(), "视频去水印"));
    }

    @Test
    public void saveOfANonVipGoesToTheVipPageAndDownloadsNothing() throws Exception {
        analysedAndShown();

        tap(view(R.id.mymv_remove_watermark_bottom_button));

        // A guest's Save only requests the VIP route, found either by the started activity or by
        // the debug toast.
        assertRouteRequested("/vip/EasypayVipSecondMessageActivity", "EasypayVipSecondMessageActivity");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // A short bound is enough here, because started returns null when nothing starts instead
        // of failing.
        assertNull(started(MymvAnimationActivity.class, 200));
    }
}
