/*
 * Drives photo recovery under Robolectric. setUp marks two packages as installed, starts the
 * server through LaunchDriver, stores the switch list that the server API returns, and registers
 * the route for the finish page. Each test writes files of chosen sizes and ages to shared
 * storage, then opens PicRestoreRefactorActivity through its ARouter route with a scan mode and a
 * page mode. It waits until the screen's scan engine stops and reads the engine's item paths.
 * Routing and scanning run off the main thread, so nextStarted and await poll the started-activity
 * record and the main looper until a condition holds or ten seconds pass. The assertions then
 * inspect the files on disk and the pages that were started.
 */
package com.dranemex.module.picrestore.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.picrestore.PicRestoreActivity;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.RestorePathProvider;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.dranemex.module.vip.VipDriver;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.LaunchDriver;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.PackageSwitchConfig;
import com.huawei.hms.videoeditor.ui.common.RequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.ServerApi;
import com.jess.arms.integration.EventBusManager;

import example.appserver.AppServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Photo recovery as a new user meets it: the screen opened by its route with the extras of the
 * home tiles, over files placed on shared storage. Each scan mode lists what its scanner's rules
 * keep; the filters narrow the list; the preview shows the picture under a watermark; restore
 * copies the files into the restore folder, which the history lists; delete removes them; stop
 * ends a scan. Restore and delete stay behind the purchase check.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoRecoveryTest {

    /**
     * One day in milliseconds. The long literal keeps daysAgo * DAY long, so 800 days
     * (69,120,000,000 ms) does not overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * A 32-character hex folder name placed in the account part of the chat-app paths that
     * weChatModesListItsPicturesOrVideos builds.
     */
    private static final String WX_ACCOUNT = "0123456789abcdef0123456789abcdef";

    /** Stand-ins for the routed pages photo recovery opens, to see which one is asked for. */
    public static class FinishPage extends Activity {
    }

    /**
     * Registered for the VIP route only in nonVipIsSentToTheVipPageInsteadOfRestoringOrDeleting;
     * its class name shows the restore and delete buttons led there.
     */
    public static class VipPage extends Activity {
    }

    private Application app;
    private File ext;
    /**
     * Set in setUp and stopped in tearDown; tearDown does not check it for null.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ext = Environment.getExternalStorageDirectory();
        // the device has WeChat and QQ; the switch list is the one the app's server sends
        installPackage("com.tencent.mm");
        installPackage("com.tencent.mobileqq");
        // The server is started before the switch list below is requested.
        LaunchDriver.prepare();
        server = LaunchDriver.startServer();
        // The service comes from the app component's repository manager, so the request goes
        // through the app's own Retrofit setup.
        ServerApi api = UiUtils.getAppComponent(app).repositoryManager().obtainRetrofitService(ServerApi.class);
        // The body is built from the switch config for the current package type. blockingFirst
        // makes the call synchronous, so "switchKeyInfo" is stored before any test opens the
        // screen.
        PrefsUtil.getInstance().putObject("switchKeyInfo", api.b(RequestBodyFactory.getInstance().buildRequestBody(PackageSwitchConfig.forPackageType(AppUtils.getCurrentPackageType()))).blockingFirst());
        // Restore and delete open this route when they finish; registering FinishPage lets the
        // tests check the started class name.
        addRoute("/adlibrary/FinishPageForAnimationActivity", "adlibrary", FinishPage.class);
    }

    @After
    public void tearDown() {
        // The property is cleared before the server stops, so the next test starts without this
        // run's value.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void sharedStorageModesListThePicturesOrTheVideos() throws Exception {
        // media arguments are path, size in bytes and age in days. IMG_1 is 10 days old and S_1 is
        // 20 days old, so scan mode 1 lists IMG_1 first.
        File photo = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        File shot = media("Pictures/Screenshots/S_1.png", 30 * 1024, 20);
        File video = media("Movies/VID_1.mp4", 40 * 1024, 30);
        // A text file that neither mode may list.
        media("Download/notes.txt", 20 * 1024, 5);

        PicRestoreRefactorActivity pictures = openScanned(1, 1);
        assertEquals(paths(photo, shot), listed(pictures));
        assertEquals("找到2张照片", ((TextView) pictures.findViewById(R.id.recover_scanpic_num_tv)).getText().toString());

        // Mode 4 keeps only the .mp4 file. Each call opens a fresh screen and scan.
        assertEquals(paths(video), listed(openScanned(4, 1)));
    }

    @Test
    public void aFileUnderTenKiloBytesIsSkipped() throws Exception {
        File photo = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        // 9 * 1024 is 9,216 bytes, below ten kilobytes, so only the 20,480-byte picture is listed.
        media("DCIM/Camera/IMG_2.jpg", 9 * 1024, 10);

        assertEquals(paths(photo), listed(openScanned(1, 1)));
    }

    @Test
    public void weChatModesListItsPicturesOrVideos() throws Exception {
        String account = "Tencent/MicroMsg/" + WX_ACCOUNT;
        File chat = media(account + "/image2/3f/a1/chat.jpg", 20 * 1024, 10);
        // the thumbnail of a listed chat picture is left out
        media(account + "/image2/3f/a1/th_chat", 20 * 1024, 10);
        // A file in the sns folder that has no extension is still listed, second because it is 20
        // days old against the chat picture's 10.
        File moment = media(account + "/sns/5c/snsb_abc", 20 * 1024, 20);
        File video = media(account + "/video/v1.mp4", 50 * 1024, 30);
        // A picture outside the chat-app folders, left out of both chat modes.
        media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);

        assertEquals(paths(chat, moment), listed(openScanned(2, 1)));
        // Mode 5 keeps only the video under the account's video folder.
        assertEquals(paths(video), listed(openScanned(5, 1)));
    }

    @Test
    public void qqModeListsItsChatPicturesAndPhotos() throws Exception {
        File chat = media("Tencent/mobileqq/chatpic/chatimg/7d/abc", 20 * 1024, 10);
        // the large copy of a chat picture is left out
        media("Tencent/mobileqq/chatpic/chatimg/7d/abc_hd", 40 * 1024, 10);
        File photo = media("Tencent/mobileqq/123456789/photo/p1.jpg", 20 * 1024, 20);
        media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);

        assertEquals(paths(chat, photo), listed(openScanned(3, 1)));
    }

    @Test
    public void backDuringAScanStopsIt() throws Exception {
        // two links back to their own folder make a walk without end
        File loop = new File(ext, "loop");
        // The folder and the two links are created before the screen opens, so the scan reaches
        // them.
        assertTrue(loop.mkdirs());
        Files.createSymbolicLink(new File(loop, "a").toPath(), loop.toPath());
        Files.createSymbolicLink(new File(loop, "b").toPath(), loop.toPath());
        // The screen is opened without waiting for the scan, which never finishes on its own here.
        PicRestoreRefactorActivity activity = open(1, 1);
        idle();
        assertTrue(activity.mPicScanEngine.isScanning());
        // the loading view's band moves while the scan runs
        View loading = activity.findViewById(R.id.loading);
        // The flag is cleared and the looper runs one slice; the view must be invalidated again
        // during that slice to pass.
        shadowOf(loading).clearWasInvalidated();
        idle();
        assertTrue(shadowOf(loading).wasInvalidated());

        // Back during a scan shows the stop dialog instead of closing the screen.
        activity.onBackPressed();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(stop.isShowing());
        // The cancel button in this dialog stops the scan. The dialog then closes, the screen
        // shows its empty-result text, and it does not finish.
        stop.findViewById(R.id.tv_scan_cancel).performClick();

        assertFalse(stop.isShowing());
        assertFalse(activity.mPicScanEngine.isScanning());
        assertEquals("未发现可恢复的照片", ((TextView) activity.findViewById(R.id.recover_finish_content)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filtersNarrowTheListByDateSizeAndHd() throws Exception {
        File recent = media("DCIM/Camera/recent.jpg", 20 * 1024, 10);
        File recentLarge = media("DCIM/Camera/large.jpg", 600 * 1024, 20);
        // 800 days old, past a one-year bound.
        media("DCIM/Camera/old.jpg", 20 * 1024, 800);
        PicRestoreRefactorActivity activity = openScanned(1, 1);
        assertEquals(3, listed(activity).size());

        // The time option 一年内 drops old.jpg and leaves the files at 10 and 20 days.
        pick(activity, R.id.select_time_rlyt, "一年内");
        assertEquals(paths(recent, recentLarge), listed(activity));

        // 500K以内 keeps the 20 KB file and drops the 600 KB one; the time filter stays applied.
        pick(activity, R.id.select_size_rlyt, "500K以内");
        assertEquals(paths(recent), listed(activity));

        // Resetting the size filter brings large.jpg back. The HD toggle then keeps only that 600
        // KB file, while the time filter still holds.
        pick(activity, R.id.select_size_rlyt, "全部大小");
        activity.findViewById(R.id.select_hd_rlyt).performClick();
        // The HD toggle has no popup, so the test waits on the engine directly instead of going
        // through pick.
        await(() -> !activity.mPicScanEngine.isLoading());
        assertEquals(paths(recentLarge), listed(activity));
    }

    @Test
    public void previewShowsThePictureUnderTheWatermarkOrThePlayMark() throws Exception {
        File photo = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        media("Movies/VID_1.mp4", 40 * 1024, 30);
        PicRestoreRefactorActivity activity = openScanned(1, 1);

        Dialog preview = openPreview(activity, 0);
        // The title is the file's modification date formatted as yyyy.MM.dd.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(photo.lastModified()),
                ((TextView) preview.findViewById(R.id.tv_photo_dialog_title_text)).getText().toString());
        // FLAG_SECURE must be set on the preview window.
        assertTrue((preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        ViewGroup pager = preview.findViewById(R.id.vp_photo_dialog);
        // A foreground drawable on the pager's first page is what counts as the watermark here.
        assertNotNull(pager.getChildAt(0).getForeground());
        assertEquals(View.GONE, preview.findViewById(R.id.iv_video_icon).getVisibility());

        // The video scan's preview shows the play mark that the picture's preview hid.
        Dialog videoPreview = openPreview(openScanned(4, 1), 0);
        assertEquals(View.VISIBLE, videoPreview.findViewById(R.id.iv_video_icon).getVisibility());
    }

    @Test
    public void paidVipRestoresTheSelectedFilesAndThePreviewedOne() throws Exception {
        becomePaidVip();
        File first = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        File second = media("DCIM/Camera/IMG_2.jpg", 30 * 1024, 20);
        File third = media("DCIM/Camera/IMG_3.jpg", 40 * 1024, 30);
        PicRestoreRefactorActivity activity = openScanned(1, 1);

        // Positions 0 and 1 are IMG_1 (10 days) and IMG_2 (20 days); IMG_3 at 30 days stays in the
        // list.
        select(activity, 0);
        select(activity, 1);
        activity.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        assertEquals(FinishPage.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Restored items leave the list; only the unselected one is left.
        await(() -> listed(activity).size() == 1);
        assertRestored(first);
        assertRestored(second);

        Dialog preview = openPreview(activity, 0);
        // The preview's own restore button restores the file being shown, which is third.
        preview.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        await(() -> listed(activity).isEmpty());
        assertRestored(third);
        // Restore copies: every source file is still in place after its copy was checked.
        assertTrue(first.exists() && second.exists() && third.exists());
    }

    @Test
    public void nonVipIsSentToTheVipPageInsteadOfRestoringOrDeleting() throws Exception {
        addRoute("/vip/EasypayVipSecondMessageActivity", "vip", VipPage.class);
        File photo = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        PicRestoreRefactorActivity activity = openScanned(1, 1);
        select(activity, 0);

        activity.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        Intent vip = nextStarted(activity);
        assertEquals(VipPage.class.getName(), vip.getComponent().getClassName());
        // The VIP page is opened with the "pageFunction" extra "FUNCTION_ZPHF".
        assertEquals("FUNCTION_ZPHF", vip.getStringExtra("pageFunction"));

        activity.findViewById(R.id.rl_delete).performClick();
        assertEquals(VipPage.class.getName(), nextStarted(activity).getComponent().getClassName());

        // One looper slice lets any work the clicks posted run before the checks that nothing was
        // written, deleted or removed from the list.
        idle();
        assertFalse(new File(RestorePathProvider.getRestorePath()).exists());
        assertTrue(photo.exists());
        assertEquals(1, listed(activity).size());
    }

    @Test
    public void paidVipDeletesTheSelectedFileAfterConfirming() throws Exception {
        becomePaidVip();
        File kept = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        File deleted = media("DCIM/Camera/IMG_2.jpg", 30 * 1024, 5);
        // Page mode 2 is the mode with the delete button. The 5-day file is the newest, so it is
        // at position 0.
        PicRestoreRefactorActivity activity = openScanned(1, 2);
        assertEquals(deleted.getAbsolutePath(), listed(activity).get(0));

        select(activity, 0);
        activity.findViewById(R.id.rl_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Nothing is deleted until this confirmation; the finish page follows.
        confirm.findViewById(R.id.tv_delete_confirm).performClick();

        assertEquals(FinishPage.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Waits for both the file to be gone and the list to shrink, since the delete completes
        // off the main thread.
        await(() -> !deleted.exists() && listed(activity).size() == 1);
        assertTrue(kept.exists());
        assertEquals(kept.getAbsolutePath(), listed(activity).get(0));
    }

    @Test
    public void aClosedPreviewTakesNoPartInALaterRewardedRestore() throws Exception {
        File photo = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        PicRestoreRefactorActivity activity = openScanned(1, 1);
        // The first preview is opened and closed with its back button, then a second preview is
        // opened on the same item.
        openPreview(activity, 0).findViewById(R.id.rl_photo_dialog_back).performClick();
        openPreview(activity, 0);
        // With two free restores stored, the count left afterwards shows how many restores the
        // reward event triggered.
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_TIMES, 2);

        // the reward video watched for the open preview pays for one restore
        EventBusManager.getInstance().post(new MessageEvent(2), "safebox_video_success_message");
        await(() -> listed(activity).isEmpty());
        assertRestored(photo);
        // 2 − 1 = 1, so exactly one restore ran, for the open preview, and the closed one added
        // none.
        assertEquals(1, PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0));
    }

    @Test
    public void finishPageCountsTheFilesRestoredOrDeleted() throws Exception {
        becomePaidVip();
        // File i is i days old, so position 0 is IMG_1, and ages run from 1 to 4 days.
        for (int i = 1; i <= 4; i++) {
            media("DCIM/Camera/IMG_" + i + ".jpg", 20 * 1024, i);
        }
        PicRestoreRefactorActivity restore = openScanned(1, 1);
        select(restore, 0);
        select(restore, 1);
        restore.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        // The finish page receives the number of files handled in "finishpage_deal_data_num": 2
        // after restoring two files.
        assertEquals(2, nextStarted(restore).getLongExtra("finishpage_deal_data_num", -1));
        await(() -> listed(restore).size() == 2);

        // A fresh delete-mode screen scans again, and deleting one file reports 1.
        PicRestoreRefactorActivity delete = openScanned(1, 2);
        select(delete, 0);
        delete.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_confirm).performClick();
        assertEquals(1, nextStarted(delete).getLongExtra("finishpage_deal_data_num", -1));
    }

    @Test
    public void feedbackIsPickedFromItsPopup() throws Exception {
        PicRestoreRefactorActivity activity = openScanned(1, 1);

        activity.findViewById(R.id.public_tootbar_right).performClick();
        // The popup is read from the application's latest popup, and its option list has three
        // entries.
        PopupWindow feedback = shadowOf(app).getLatestPopupWindow();
        assertTrue(feedback.isShowing());
        ViewGroup options = feedback.getContentView().findViewById(R.id.restore_filter_list);
        assertEquals(3, options.getChildCount());
        options.getChildAt(0).performClick();

        // Choosing an option closes the popup first; the toast appears after the looper runs.
        assertFalse(feedback.isShowing());
        idle();
        // The toast is read through its view's android.R.id.message TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("已提交成功，感谢您的反馈！", toast.getText().toString());
    }

    @Test
    public void historyShowsTheRestoredFiles() throws Exception {
        // The history screen reads this folder; the .nomedia file is created in it.
        File dir = new File(RestorePathProvider.getRestorePath());
        File first = media("DCIM/PicRestore/IMG_1.jpg", 20 * 1024, 10);
        media("DCIM/PicRestore/IMG_2.jpg", 20 * 1024, 20);
        assertTrue(new File(dir, ".nomedia").createNewFile());

        ARouter.getInstance().build("/restore/PicRestoreHistoryActivity").navigation(app);
        Intent intent = nextStarted(app);
        PicRestoreHistoryActivity history = Robolectric.buildActivity(PicRestoreHistoryActivity.class, intent).setup().get();
        RecyclerView grid = history.findViewById(R.id.rv_list);
        // The grid fills off the main thread; two children are awaited before the empty view is
        // checked.
        await(() -> grid.getChildCount() == 2);
        assertEquals(View.GONE, history.findViewById(R.id.rl_empty_detial).getVisibility());

        grid.getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview title gives the position over the total; opening the first of two gives
        // "1/2".
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tv_history_preview_title)).getText().toString());
        assertTrue(first.exists());
    }

    /** The older restore screen, which nothing opens, started by its class: it lists its scan. */
    @Test
    public void theOlderRestoreScreenListsItsScan() throws Exception {
        File photo = media("DCIM/Camera/IMG_1.jpg", 20 * 1024, 10);
        media("Movies/VID_1.mp4", 40 * 1024, 30);
        // The older screen checks both storage permissions and the "pic_file_permission"
        // preference, so both are set before it is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrefsUtil.getInstance().putInt("pic_file_permission", 1);

        // Built straight from the class with only the scan mode extra, without a route.
        Intent intent = new Intent(app, PicRestoreActivity.class).putExtra("pic_scan_mode", 1);
        PicRestoreActivity activity = Robolectric.buildActivity(PicRestoreActivity.class, intent).setup().get();
        TextView button = activity.findViewById(R.id.tv_btn_text_recover_pic);
        // The button showing this text marks the end of the scan on this screen.
        await(() -> "恢复到相册".contentEquals(button.getText()));
        // Only the picture counts in mode 1; the video does not.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.list_view);
        await(() -> grid.getChildCount() > 1);
        // Selecting the first cell through its rl_item_box enables the restore button.
        grid.getChildAt(0).findViewById(R.id.rl_item_box).performClick();
        assertTrue(activity.findViewById(R.id.btn_fastclean_recover_pic).isEnabled());
        assertTrue(photo.exists());
    }

    // --- the user's steps ---

    /** Opens the screen by its route, as the home tiles do. */
    private PicRestoreRefactorActivity open(int scanMode, int pageMode) throws Exception {
        // The same extras the home tiles send: scan mode, page mode and the "comeFrom" source.
        ARouter.getInstance().build("/restore/PicRestoreRefactorActivity")
                .withInt("pic_scan_mode", scanMode)
                .withInt("pic_restore_page_mode", pageMode)
                .withString("comeFrom", "home_page")
                .navigation(app);
        Intent intent = nextStarted(app);
        // Confirms that the route resolved to this class before the screen is built from the
        // intent.
        assertEquals(PicRestoreRefactorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PicRestoreRefactorActivity.class, intent).setup().get();
    }

    /**
     * Returns only once the engine reports the scan has ended; an endless scan fails through
     * await's timeout.
     */
    private PicRestoreRefactorActivity openScanned(int scanMode, int pageMode) throws Exception {
        PicRestoreRefactorActivity activity = open(scanMode, pageMode);
        await(() -> !activity.mPicScanEngine.isScanning());
        return activity;
    }

    private void pick(PicRestoreRefactorActivity activity, int filter, String option) throws Exception {
        activity.findViewById(filter).performClick();
        // The options are read from the latest popup, so pick assumes the filter click just opened
        // one.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ViewGroup options = popup.getContentView().findViewById(R.id.restore_filter_list);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Every option whose text matches is clicked. If none matches, nothing is clicked and
            // the wait below returns once the engine is not loading.
            if (option.contentEquals(((TextView) options.getChildAt(i)).getText())) {
                options.getChildAt(i).performClick();
            }
        }
        await(() -> !activity.mPicScanEngine.isLoading());
    }

    private void select(PicRestoreRefactorActivity activity, int position) throws Exception {
        // Clicking rl_item_box selects the item. Clicking the whole cell, as openPreview does,
        // opens the preview instead.
        cell(activity, position).findViewById(R.id.rl_item_box).performClick();
    }

    private Dialog openPreview(PicRestoreRefactorActivity activity, int position) throws Exception {
        cell(activity, position).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // Lets the pages and date that the dialog posted get bound before the test reads them.
        idle();
        return preview;
    }

    private View cell(PicRestoreRefactorActivity activity, int position) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.list_view);
        // Results reach the adapter through the main looper, so the holder is awaited rather than
        // read at once.
        await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next page the context starts (routes are resolved on the router's threads). */
    private static Intent nextStarted(ContextWrapper context) throws Exception {
        // A one-element array lets the lambda hand out the intent it consumed; a plain local
        // variable could not be assigned from inside it.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(context).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The user has paid: the whole purchase from the home screen, the test's own paid call letting
     * that one payment through (VipDriver); the app then stores the server's VIP info.
     */
    private void becomePaidVip() {
        VipDriver.becomePaidVip();
        // Drains every page the purchase started, so a later nextStarted sees only the pages
        // opened by restore or delete.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the purchase opened on its way
        }
    }

    // --- files and checks ---

    /** A real JPEG picture, padded with zeros to the size, last changed daysAgo days ago. */
    private File media(String path, int size, int daysAgo) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The colour changes with daysAgo, so files of different ages hold different JPEG bytes;
        // at 10 days the pixels are 0xFF00AA0A.
        bitmap.eraseColor(0xFF00AA00 + daysAgo);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // copyOf pads the compressed bytes with zeros up to size, or cuts them if size is smaller,
        // so the file length equals size.
        byte[] bytes = Arrays.copyOf(jpeg.toByteArray(), size);
        File file = new File(ext, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The time is set after the stream closes, because writing would otherwise reset it. The
        // result is asserted, so a failed set fails the test.
        assertTrue(file.setLastModified(System.currentTimeMillis() - daysAgo * DAY));
        return file;
    }

    private void assertRestored(File source) throws Exception {
        // The copy is expected in the restore folder under the source's file name, with identical
        // bytes.
        File copy = new File(RestorePathProvider.getRestorePath(), source.getName());
        assertTrue(copy.getPath(), copy.exists());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
    }

    private static List<String> listed(PicRestoreRefactorActivity activity) {
        List<String> paths = new ArrayList<>();
        // The loop runs over a copy of the engine's list, so a change to that list during the loop
        // does not disturb it.
        for (PicItem item : new ArrayList<>(activity.mPicScanEngine.getPicItems())) {
            paths.add(item.getFilePath());
        }
        return paths;
    }

    /** The files' paths, newest first as the list shows them. */
    private static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Only the package name is set; this is enough for the package manager to report the package
     * as installed.
     */
    private void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void addRoute(String path, String group, Class<?> page) {
        // Adds one activity route for path and group that points at page, with no parameter types,
        // priority -1 and extra Integer.MIN_VALUE.
        ARouter.getInstance().addRouteGroup(atlas ->
                atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, page, path, group, null, -1, Integer.MIN_VALUE)));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; the scans and copies post back to it. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round gives the main looper 50 ms of its own clock, checks the condition, then
        // sleeps 10 ms of real time so background threads can progress. After ten real seconds it
        // fails.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }
}
