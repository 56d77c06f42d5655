/*
 * Drives the text-copy screen directly: setUp runs the shared first start, calls VipDriver.home
 * and launches the screen, and each test pastes a share text with analyse and checks what comes
 * back. The server records the requests it receives, which the empty-input test uses to show that
 * no analysis was sent.
 */
package com.huawei.hms.videoeditor;

import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static com.huawei.hms.videoeditor.VideoScreens.started;
import static com.huawei.hms.videoeditor.VideoScreens.tap;
import static com.huawei.hms.videoeditor.VideoScreens.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dranemex.module.vip.VipDriver;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;
import com.huawei.hms.videoeditor.activity.VideoPromptVideoCopyActivity;
import com.huawei.hms.videoeditor.mymv.R;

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
 * The text-copy screen as the home tab opens it: a pasted share text is analysed by the server
 * stand-in, its caption shown, and Copy, behind the purchase check, puts it on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoPackageApp.class)
public class VideoTextCopyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private VideoPromptVideoCopyActivity page;

    @Before
    public void setUp() throws Exception {
        server = VideoScreens.startServer();
        VideoScreens.firstStart();
        VipDriver.home();
        page = launch(new Intent(app, VideoPromptVideoCopyActivity.class));
        run(200);
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    /**
     * Sets the input box, then taps OK; the tap waits out the click guard and runs the looper, but
     * a server answer may still be pending, so callers wait for its effect with runUntil.
     */
    private void analyse(String shared) {
        ((EditText) page.findViewById(R.id.mymv_prompt_video_copy_editText)).setText(shared);
        tap(page.findViewById(R.id.mymv_prompt_video_copy_ok_button));
    }

    @Test
    public void copyPutsTheAnalysedTextOnTheClipboardOnceVip() {
        // The link inside the share text is built from the local server's URL plus a share path.
        analyse("7.2 复制打开看看 " + server.url() + "share/Qz81 海边的日落 #旅行");
        View bottom = page.findViewById(R.id.mymv_prompt_video_copy_bottom_linearLayout);
        assertTrue(runUntil(() -> bottom.getVisibility() == View.VISIBLE, 5000));
        EditText text = page.findViewById(R.id.mymv_prompt_video_copy_info_editText);
        // Example: the pasted "7.2 复制打开看看 <server url>share/Qz81 海边的日落 #旅行" is expected back with
        // the link removed and one space left between the remaining parts.
        assertEquals("7.2 复制打开看看 海边的日落 #旅行", text.getText().toString());

        // a non-VIP with no free use is sent to the VIP page; bought, Copy goes through
        tap(page.findViewById(R.id.mymv_prompt_video_copy_bottom_button));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first tap copies nothing; it only opens the VIP page, whose start is taken on the
        // next line.
        assertFalse(clipboard.hasPrimaryClip());
        VideoScreens.buyVip(started(EasypayVipSecondMessageActivity.class, 2000));
        // Same button again, now with the VIP state stored by buyVip.
        tap(page.findViewById(R.id.mymv_prompt_video_copy_bottom_button));

        assertEquals("7.2 复制打开看看 海边的日落 #旅行", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyLinkShowsTheCodesMessage() {
        analyse("");

        // An empty input is rejected with the video_get_text_empty string as a toast within 1000
        // ms.
        assertTrue(runUntil(() -> app.getString(R.string.video_get_text_empty).equals(toastText()), 1000));
        // The extra 500 ms gives a late request time to arrive, so an empty record of analysis
        // requests means none was sent.
        run(500);
        assertTrue(server.received("/api/app/transform/linkShareAnalysis").isEmpty());
    }
}
