/*
 * Exercises the home tab after a first start: setUp launches FrameHomeActivity and lets it settle,
 * and each test taps an entry with VideoScreens.tap and reads the resulting start with started.
 * The tests share only what setUp creates, the server and the stored switch list; tearDown stops
 * the server and clears the URL property.
 */
package com.huawei.hms.videoeditor;

import static com.garmedex.frame.app.LaunchDriver.findText;
import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.huawei.hms.videoeditor.VideoScreens.assertRouteRequested;
import static com.huawei.hms.videoeditor.VideoScreens.started;
import static com.huawei.hms.videoeditor.VideoScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequestActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.huawei.hms.videoeditor.activity.RemoveWatermarkActivity;
import com.huawei.hms.videoeditor.activity.VideoPromptVideoCopyActivity;
import com.huawei.hms.videoeditor.ai.EngineUnavailable;
import com.huawei.hms.videoeditor.fragment.VideoEditorMainFragment;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;

import example.appserver.AppServer;

import java.util.ArrayList;
import java.util.Arrays;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The video package's home tab as a new user meets it: the watermark card through the permission
 * step, the text-copy entry, the crown, and the AI list reaching the video editor kit's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoPackageApp.class)
public class VideoHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private FrameHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = VideoScreens.startServer();
        VideoScreens.firstStart();
        // firstStart must run first: it stores the switch list that decides whether the crown is
        // shown, and it drains the launcher's own starts before the home screen is launched.
        home = launch(new Intent(app, FrameHomeActivity.class));
        run(200);
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    private View root() {
        // The window's decor view, so findText searches the whole screen, fragments included, not
        // one container.
        return home.getWindow().getDecorView();
    }

    @Test
    public void homeTabShowsTheVideoPageWithItsEntries() throws Exception {
        ViewPager pager = home.findViewById(com.garmedex.frame.app.R.id.frame_home_scroll_pager);
        // Three pages in the home pager, and the video page must be among the attached fragments.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoEditorMainFragment));
        assertNotNull(findText(root(), "视频去水印"));
        assertNotNull(findText(root(), "视频提取文案"));
        assertNotNull(findText(root(), app.getString(R.string.cut_second_menu_video_selection)));
        assertNotNull(findText(root(), app.getString(R.string.video_editor)));

        tap(home.findViewById(R.id.video_fetch_txt_llyt));
        // started(0) waits no further, because tap has already run the main looper 100 ms after
        // the click.
        assertEquals(VideoPromptVideoCopyActivity.class.getName(), started(0).getComponent().getClassName());

        // the VIP switch is on: the crown shows and opens the VIP page
        View crown = home.findViewById(R.id.vip_img);
        assertEquals(View.VISIBLE, crown.getVisibility());
        tap(crown);
        assertRouteRequested("/vip/EasypayVipSecondMessageActivity", "EasypayVipSecondMessageActivity");
    }

    @Test
    public void watermarkCardAsksForStorageThenOpensTheWatermarkScreen() {
        // The first start after tapping the watermark card is the permission screen, not the
        // watermark screen.
        tap(home.findViewById(R.id.fl_video_editor));

        Intent request = started(0);
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        PermissionRequestActivity dialog = launch(request);
        // Permissions are granted on the shadow application and also reported as granted to the
        // callback, so both views of the grant agree; the request code is the one the dialog
        // itself used, read from its shadow.
        shadowOf(app).grantPermissions(GuideType.STORAGE_PERMISSIONS);
        // One PERMISSION_GRANTED per requested permission, since the results array must be as long
        // as the permissions array.
        int[] granted = new int[GuideType.STORAGE_PERMISSIONS.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode,
                GuideType.STORAGE_PERMISSIONS, granted);

        // The watermark screen is the next start once the dialog has handled the granted result.
        assertEquals(RemoveWatermarkActivity.class.getName(), started(0).getComponent().getClassName());
    }

    @Test
    public void aiListItemsReachTheVideoEditorKitWhichIsNotAvailable() {
        // Storage is granted before any tap, so these taps are expected to go straight to the
        // kit's screens.
        shadowOf(app).grantPermissions(GuideType.STORAGE_PERMISSIONS);
        RecyclerView list = home.findViewById(R.id.recyclerview);

        // the video editor: the kit's editor screen says its engine is not available
        tap(list.getChildAt(1));
        Intent editor = started(0);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The default false makes a missing fromHome extra fail this assertion.
        assertTrue(editor.getBooleanExtra("fromHome", false));
        Activity editorScreen = launch(editor);
        assertNotNull(findText(editorScreen.getWindow().getDecorView(), EngineUnavailable.MESSAGE));

        // highlights: the kit's picker, then its engine on the picked video
        tap(list.getChildAt(0));
        // Highlights start the picker for a result, so that start is read from the for-result
        // queue and answered with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<MediaData> picked = new ArrayList<>();
        // One MediaData in an ArrayList under select_result, the key the home screen is expected
        // to read the pick from.
        picked.add(new MediaData("/sdcard/Movies/trip.mp4"));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_result", picked));
        // Lets the result be handled before the latest toast is read; the engine being unavailable
        // shows up as that toast.
        run(100);
        assertEquals(EngineUnavailable.MESSAGE, ShadowToast.getTextOfLatestToast());
    }
}
