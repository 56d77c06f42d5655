/*
 * Drives PermissionRequester the way the consent page does and reads back the events
 * PermissionReport writes to the log. The request asks for GuideType.OTHER_PERMISSIONS and then
 * STORAGE_PERMISSIONS, and both callbacks pass the answered list to reportProtocol with the agreed
 * flag. events() keeps only log messages that start with "event " under one tag, then clears the
 * log, so each call sees only what was written since the previous call.
 */
package com.dranemex.permissionsdk.sdk23permission;

import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.app;
import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.dranemex.permissionsdk.sdk23permission.lib.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The consent page's request, as it builds it: the answer for the permissions of the user
 * agreement is reported, agreed or refused, per permission.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentReportTest {
    private Application app;
    private Activity consentPage;

    @Before
    public void setUp() {
        app = app();
        // A plain resumed Activity hosts the request.
        consentPage = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void request() {
        PermissionRequester.with(consentPage)
                .newRequest()
                .permissions(GuideType.OTHER_PERMISSIONS, GuideType.STORAGE_PERMISSIONS)
                .onGranted(list -> PermissionReport.reportProtocol(list, true))
                .onDenied(list -> PermissionReport.reportProtocol(list, false))
                .start();
    }

    private static List<String> events() {
        List<String> events = ShadowLog.getLogsForTag("UMengAgent").stream().map(item -> item.msg)
                .filter(message -> message.startsWith("event ")).collect(Collectors.toList());
        ShadowLog.clear();
        return events;
    }

    @Test
    public void answerIsReportedPerPermission() {
        // Discards any events logged during setup so the first comparison starts from an empty
        // log.
        events();
        request();
        // With permissions missing, the requester starts PermissionRequestActivity, which asks the
        // system for all of them in order: the phone permission first, then the two storage
        // permissions.
        PermissionRequestActivity dialog = open(PermissionRequestActivity.class);
        String[] asked = shadowOf(dialog).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked));
        // storage allowed, the phone refused
        shadowOf(app).grantPermissions(GuideType.STORAGE_PERMISSIONS);
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // An empty results array is passed, so the expected events follow from the permission
        // state set just above, not from this array.
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode, asked, new int[0]);
        // A single event for the refused phone permission; the granted storage permissions add
        // nothing on this dialog path.
        assertEquals(List.of("event open_imei_disagree"), events());

        // all allowed: reported at once, with no dialog
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        request();
        // With everything granted, request() reports at once without starting the dialog: one pair
        // of events per permission group, phone first, following the order in which the
        // permissions were asked.
        assertEquals(List.of("event all_imei_succeed", "event open_imei_agree",
                "event all_permission_save_succeed", "event open_storage_agree"), events());
    }
}
