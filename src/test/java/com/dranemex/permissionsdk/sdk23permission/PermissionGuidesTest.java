/*
 * Builds the explanation, denied and guide activities directly with Robolectric, giving each the
 * extra that selects its content. It then checks their texts, view visibilities and the Intents
 * they start. The first test also destroys one page and posts the finish event, showing that the
 * remaining pages still close on it. The last test flips the usage-stats AppOps mode and the
 * overlay setting on the shadows and reads both back through GuideType.
 */
package com.dranemex.permissionsdk.sdk23permission;

import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.app;
import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.open;
import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionLockRepairGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionTempMessageActivity;
import com.jess.arms.integration.EventBusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/**
 * The explanation pages name the permission a request is about and close when it ends; the
 * denied page and the special-access guide lead to the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuidesTest {
    private Application app;

    @Before
    public void setUp() {
        app = app();
    }

    /**
     * value must be an Integer or a String; any other type reaches the String cast and throws
     * ClassCastException. The activity is created and resumed before it is returned.
     */
    private <T extends android.app.Activity> ActivityController<T> show(Class<T> type, String key, Object value) {
        Intent intent = new Intent(app, type);
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void explanationsNameThePermissionAndCloseWhenTheRequestEnds() {
        // The "beauty" source is expected to show both the camera section and the voice section.
        ActivityController<PermissionTempMessageActivity> video =
                show(PermissionTempMessageActivity.class, "tips_come_from", "beauty");
        PermissionTempMessageActivity temp = video.get();
        assertEquals(View.VISIBLE, temp.findViewById(R.id.tips_for_camera_title).getVisibility());
        assertEquals(View.VISIBLE, temp.findViewById(R.id.tips_for_voice_content).getVisibility());
        assertTrue(text(temp, R.id.tips_for_camera_content).endsWith(app.getString(R.string.perssion_camera_info1)));
        assertTrue(text(temp, R.id.tips_for_voice_content).endsWith(app.getString(R.string.perssion_sound_info1)));

        // Each repair key selects its own title; the second page is expected to reuse the calendar
        // info string, as the assertion below checks.
        PermissionMessageActivity calendar = show(PermissionMessageActivity.class, "permission_repair_key", 1003).get();
        assertEquals("日历权限说明", text(calendar, R.id.permission_msg_text));
        PermissionMessageActivity sport = show(PermissionMessageActivity.class, "permission_repair_key", 1005).get();
        assertEquals("健身运动权限", text(sport, R.id.permission_msg_text));
        assertTrue(text(sport, R.id.pic_permission_message_info_tv)
                .endsWith(app.getString(R.string.perssion_folder_calendar_info1)));

        // the video tab's page going away leaves the others listening
        video.pause().stop().destroy();
        EventBusManager.getInstance().post(new PicFinishEvent(2), "pic_picmainviewmodel_message");
        assertTrue(calendar.isFinishing());
        assertTrue(sport.isFinishing());
    }

    @Test
    public void deniedPageOpensTheSettingsWithTheStorageGuideOverThem() {
        PermissionDeniedActivity denied = Robolectric.buildActivity(PermissionDeniedActivity.class).setup().get();
        // android.R.id.content holds the inflated layout; its first child is the page root, with
        // the title at index 0 and the button at index 1.
        ViewGroup root = (ViewGroup) denied.findViewById(android.R.id.content);
        ViewGroup page = (ViewGroup) root.getChildAt(0);
        assertEquals(String.format(app.getString(R.string.permission_text_permission_not),
                app.getString(R.string.public_app_name)), ((TextView) page.getChildAt(0)).getText().toString());

        // The click is handled through the view model, so the looper is idled before the started
        // Intent is read.
        page.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(denied).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings page is started for result with request code 1001.
        assertEquals(1001, settings.requestCode);

        // The guide is started after a delay; advancing the main looper clock by 300 ms lets that
        // delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MainPermissionSDK23GuideActivity guide = open(MainPermissionSDK23GuideActivity.class);
        assertEquals("[存储]", text(guide, R.id.repair_permission_tv));
        // Tapping the guide's main area closes it.
        guide.findViewById(R.id.pic_permission_dialog_main).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void specialAccessFollowsTheSystemAndItsGuideCloses() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED denies usage access for this uid and package; with the overlay setting also
        // off, both checks report not granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(GuideType.isUsageAccessGranted());
        assertFalse(GuideType.isOtherSoftTopGranted());

        PermissionLockRepairGuideActivity guide =
                show(PermissionLockRepairGuideActivity.class, "permission_repair_key", 1009).get();
        // Tapping the image leaves the guide open; only the close button finishes it.
        guide.findViewById(R.id.permission_lock_dialog_img).performClick();
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.permission_lock_dialog_close_button).performClick();
        assertTrue(guide.isFinishing());

        // Switching both settings to allowed turns both checks true, which shows they read the
        // system state on every call.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(GuideType.isUsageAccessGranted());
        assertTrue(GuideType.isOtherSoftTopGranted());
    }
}
