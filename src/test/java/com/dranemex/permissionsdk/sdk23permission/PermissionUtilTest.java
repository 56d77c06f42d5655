/*
 * Checks PermissionUtil's two storage paths from a plain host activity. requestStoragePermission
 * starts the all-files access setting for result and then the PermissionDataActivity prompt;
 * pressing back on the prompt starts one retention prompt and no more. requestDataPermission opens
 * the document tree picker at a folder under Android/data. getDocumentFile then resolves files
 * only inside a tree for which the app holds a persisted grant. Robolectric records starts newest
 * first, so each test reads the prompt before the older starts.
 */
package com.dranemex.permissionsdk.sdk23permission;

import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.app;
import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.open;
import static com.dranemex.permissionsdk.sdk23permission.PermissionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo recovery's storage access beyond the runtime permission: the all-files setting with the
 * "file management" prompt over it, and folder grants that reach files under Android/data.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private Application app;
    private Activity restorePage;

    @Before
    public void setUp() {
        app = app();
        restorePage = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fileManagementPromptOverTheSettingAsksOnceMoreOnBack() throws InterruptedException {
        // 20 comes back below as the setting's request code.
        PermissionUtil.requestStoragePermission(restorePage, 20, 1101);

        PermissionDataActivity prompt = open(PermissionDataActivity.class);
        assertEquals("需开启【文件管理权限】，才能 恢复微信图片", text(prompt, R.id.pic_permission_dialog_top_tv1));
        assertEquals(View.GONE, prompt.findViewById(R.id.pic_permission_data_top_img2).getVisibility());
        // started from the page: the setting for its result, then the prompt (newest first)
        assertEquals(-1, shadowOf(restorePage).getNextStartedActivityForResult().requestCode);
        ShadowActivity.IntentForResult setting = shadowOf(restorePage).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, setting.intent.getAction());
        assertEquals(20, setting.requestCode);
        // its scan animation comes from the app's assets
        LottieAnimationView scan = prompt.findViewById(R.id.pic_permission_dialog_bottom_LinearLayout);
        List<LottieComposition> loaded = new ArrayList<>();
        scan.addLottieOnCompositionLoadedListener(loaded::add);
        // Lottie loads compositions off the main thread, so the test polls up to 100 times at 20
        // ms intervals, about two seconds in all, idling the looper each time so the listener call
        // can arrive.
        for (int i = 0; i < 100 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loaded.isEmpty());

        // back: the prompt comes again, saying what cannot be done without the permission
        prompt.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PermissionDataActivity retention = open(PermissionDataActivity.class);
        assertEquals("无法恢复微信图片", text(retention, R.id.pic_permission_dialog_top_tv1));
        assertEquals(View.VISIBLE, retention.findViewById(R.id.pic_permission_data_top_img2).getVisibility());
        // a second back brings no third prompt
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the earlier starts, seen above
        }
        retention.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void folderGrantReachesTheFilesBelowIt() {
        String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        String wechat = storage + "/Android/data/com.tencent.mm";
        // 20 comes back below as the picker's request code.
        PermissionUtil.requestDataPermission(wechat, restorePage, 20, 2);

        assertEquals("需开启【文件管理权限】，才能 删除微信图片",
                text(open(PermissionDataActivity.class), R.id.pic_permission_dialog_top_tv1));
        assertEquals(-1, shadowOf(restorePage).getNextStartedActivityForResult().requestCode);
        ShadowActivity.IntentForResult pick = shadowOf(restorePage).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        Intent picker = pick.intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri initial = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The initial URI names the same folder as a primary-volume document id: the path relative
        // to external storage, prefixed with primary:, so storage + "/Android/data/…" becomes
        // "primary:Android/data/…".
        assertEquals("primary:Android/data/com.tencent.mm", DocumentsContract.getDocumentId(initial));

        // Before any grant exists, the lookup returns null.
        assertNull(PermissionUtil.getDocumentFile(app, wechat + "/MicroMsg/a.jpg"));
        // the folder the user chose, kept by the restore page
        Uri tree = DocumentsContract.buildTreeDocumentUri(initial.getAuthority(), "primary:Android/data/com.tencent.mm");
        app.getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Once a read-write grant on the tree is persisted, the same path resolves to the document
        // URI under that tree, and its id is the file's full primary: path.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Android/data/com.tencent.mm/MicroMsg/a.jpg"),
                PermissionUtil.getDocumentFile(app, wechat + "/MicroMsg/a.jpg").getUri());
        // Paths outside the granted folder return null; the wechat + "x" case shows the match is
        // by whole folder, not by string prefix.
        assertNull(PermissionUtil.getDocumentFile(app, storage + "/DCIM/a.jpg"));
        assertNull(PermissionUtil.getDocumentFile(app, wechat + "x/a.jpg"));
    }
}
