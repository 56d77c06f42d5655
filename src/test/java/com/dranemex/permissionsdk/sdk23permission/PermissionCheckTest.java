/*
 * Runs the storage request through three entry points: PermissionManager.checkPermission,
 * PermissionCheck.request and PermissionRequester.request. All three use one callback object that
 * implements both callback interfaces. The callback records each call in calls and acts as real
 * callers do: it posts a PicFinishEvent on the tag the explanation pages listen on, or opens the
 * app's settings with the repair guide. answer() plays the system dialog: it opens the started
 * PermissionRequestActivity, sets the granted or denied state and the rationale flag on the
 * shadows, and delivers matching results. The tests then check the recorded calls, the
 * PERMISSION_DENIED preference and which activities were started.
 */
package com.dranemex.permissionsdk.sdk23permission;

import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.app;
import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.open;
import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionTempMessageActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.jess.arms.integration.EventBusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that needs storage, as the photo-recovery tile and the video tab do it: the
 * explanation page over the system dialog, then the request; a grant goes on, a permanent denial
 * opens the settings page and the repair guide over it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckTest {
    private Application app;
    /**
     * Shared by every Tile the test creates; it is cleared between the phases of a test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        app = app();
    }

    /** The callers' callbacks (under each name): go on, close the explanation, or send to settings. */
    private interface Tile extends PermissionManager.PermissionCallback, PermissionRequester.Callback {
    }

    /**
     * Each call builds a new anonymous Tile, but every one of them writes to the same calls list.
     */
    private Tile tile() {
        return new Tile() {
            @Override
            public void requestSuccess() {
                calls.add("success");
                // Both callbacks post a PicFinishEvent on the same tag, with code 1 here and code
                // 2 in reportPermission; the open explanation page is expected to finish after
                // either path.
                EventBusManager.getInstance().post(new PicFinishEvent(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void reportPermission(List<String> permissions, boolean granted) {
                // Records the granted flag and the list size; storage is two permissions, which
                // gives entries such as "report true 2".
                calls.add("report " + granted + " " + permissions.size());
                EventBusManager.getInstance().post(new PicFinishEvent(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void jumpPermissionDeniedActivity() {
                calls.add("denied");
                // Settings are opened first and the guide second, so the guide is the newest start
                // and open() finds it before the settings Intent.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(app, 0);
                Intent intent = new Intent(app, PermissionRepairGuideActivity.class);
                // NEW_TASK is required to start an activity from an Application context rather
                // than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(app, intent, 0, false, false);
            }
        };
    }

    /** The system dialog: the request page asked for storage; the user answers. */
    private void answer(boolean grant, boolean askAgain) {
        // The request page must be the most recent start; reading it consumes that entry.
        PermissionRequestActivity dialog = open(PermissionRequestActivity.class);
        // Robolectric records requestPermissions as a started REQUEST_PERMISSIONS Intent; reading
        // it here keeps it from being taken for a later start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        String[] asked = shadowOf(dialog).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(GuideType.STORAGE_PERMISSIONS, asked);
        if (grant) {
            shadowOf(app).grantPermissions(asked);
        } else {
            shadowOf(app).denyPermissions(asked);
            for (String permission : asked) {
                // The rationale flag separates the two kinds of denial: true means the system may
                // ask again, false means the permission is denied for good, and that case is
                // expected to send the flow to settings.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
            }
        }
        // One result per asked permission, all matching the state set above.
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode, asked, results);
        // The request page finishes after handling the result, whatever the answer was.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void grantGoesOnAndClosesTheExplanation() {
        // A fresh Robolectric application starts without storage.
        assertFalse(GuideType.isGranted());
        Intent explain = new Intent(app, PermissionMessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(explain);
        PermissionMessageActivity message = open(PermissionMessageActivity.class);
        // The Intent carries no extra, so the explanation page is expected to show the storage
        // texts by default.
        assertEquals("存储权限说明", text(message, R.id.permission_msg_text));
        assertTrue(text(message, R.id.pic_permission_message_info_tv).endsWith(app.getString(R.string.perssion_folder_info1)));

        PermissionManager.checkPermission(tile());
        answer(true, false);

        // The granted list is reported first, and only then does the caller go on.
        assertEquals(List.of("report true 2", "success"), calls);
        assertTrue(message.isFinishing());
        assertTrue(GuideType.isGranted());
        // The key is read with a default of true, so this assertion passes only if the grant
        // actually wrote false.
        assertFalse(PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", true));

        // granted now: the next request goes on at once, with no dialog
        calls.clear();
        PermissionManager.checkPermission(tile());
        assertEquals(List.of("success"), calls);
        // Nothing is started at all, not even the request page, because the permissions are now
        // held.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permanentDenialOpensSettingsAndTheRepairGuide() {
        app.startActivity(new Intent(app, PermissionTempMessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        PermissionTempMessageActivity temp = open(PermissionTempMessageActivity.class);

        // a first refusal only closes the explanation: the system will ask again
        PermissionCheck.request(tile());
        // askAgain is true: the permission is refused, but the system may still ask again.
        answer(false, true);
        assertEquals(List.of("report false 2"), calls);
        assertTrue(temp.isFinishing());
        // The default is true again, so this assertion passes only if the key was written false.
        assertFalse(PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", true));
        // No settings page and no guide are started for a refusal that can be asked again.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // refused for good: settings, with the storage repair guide over them
        calls.clear();
        // The third entry point runs the same flow.
        PermissionRequester.request(tile());
        answer(false, false);
        assertEquals(List.of("report false 2", "denied"), calls);
        // The default is false here, so only a written true passes.
        assertTrue(PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false));
        // the guide opened last, over the settings page
        PermissionRepairGuideActivity guide = open(PermissionRepairGuideActivity.class);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings Intent targets this package through a package URI whose scheme-specific
        // part is the package name.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
        assertEquals("[存储]", text(guide, R.id.repair_permission_tv));
        assertEquals("申请存储权限", text(guide, R.id.pic_permission_dialog_text));
        guide.findViewById(R.id.pic_permission_dialog_close).performClick();
        assertTrue(guide.isFinishing());
    }
}
