/*
 * Drives the editor picker's grid under Robolectric. Before each test, four small JPEGs with
 * chosen modification times are written to shared storage. Every test but the first goes through
 * launch: it starts the home screen through LaunchDriver with storage granted, clicks the tile,
 * builds the SafeBoxActivity from the intent that click started, and runs the main looper until
 * the background scan has put pictures into the grid. The assertions read the grid's item ids and
 * compare them with ids computed from the file paths. Each activity controller is recorded so
 * teardown can close it, clear the server URL property and stop any server that launch started.
 */
package com.dranemex.imagepicker.activity.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.LaunchDriver;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;

import example.appserver.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor picker's grid as the privacy box (私密相册) shows it, opened from its tile on the home
 * screen with storage granted, on pictures placed in two folders of shared storage: two recent ones
 * in DCIM/Trip, two older than a year in Pictures/Old.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiImageEditorActivityTest {
    /**
     * One year in milliseconds, 31,536,000,000. The leading 365L makes the product long
     * arithmetic; with int factors it would overflow past 2,147,483,647.
     */
    private static final long YEAR = 365L * 24 * 60 * 60 * 1000;
    /** The import and camera tiles before the pictures. */
    private static final int TILES = 2;

    /**
     * Holds every controller a test builds, the grid screen and the preview alike, so closeScreens
     * can take each one through pause, stop and destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Written anew by placePictures before each test; tests compare the grid against idOf of these
     * files and check them on disk after a delete.
     */
    private File trip1, trip2, old1, old2;
    /**
     * The grid screen that launch built; it stays null in a test that never calls launch, and
     * every view helper below reads through it.
     */
    private Activity activity;
    /**
     * Set only by launch, so it stays null for the test that builds the editor directly;
     * closeScreens checks for that.
     */
    private AppServer server;

    /**
     * Their ages fix the newest-first order the tests expect. trip1 is one minute old, trip2 two
     * minutes, old1 two years and old2 two years and one minute, so the grid reads trip1, trip2,
     * old1, old2.
     */
    @Before
    public void placePictures() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        long now = System.currentTimeMillis();
        trip1 = picture(new File(root, "DCIM/Trip/a.jpg"), now - 60_000);
        trip2 = picture(new File(root, "DCIM/Trip/b.jpg"), now - 120_000);
        // Two years back puts both Old pictures past any "within a year" bound, so only they
        // remain under the last time option.
        old1 = picture(new File(root, "Pictures/Old/c.jpg"), now - 2 * YEAR);
        old2 = picture(new File(root, "Pictures/Old/d.jpg"), now - 2 * YEAR - 60_000);
    }

    @After
    public void closeScreens() {
        // Controllers close in the order they were added, the grid screen before any preview
        // opened from it.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // Cleared on every run so a value set during this test does not reach the next one.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        // Null when the test never launched, as in openedWithoutItsConfigTheEditorCloses.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Creates the parent folders, writes an 8×8 JPEG followed by 64 zero bytes, then sets the
     * modification time.
     */
    private static File picture(File file, long time) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(new byte[64]);
        }
        // This runs after the stream is closed, because writing the file would otherwise replace
        // the chosen time with the current one. The boolean result is not checked.
        file.setLastModified(time);
        return file;
    }

    /** From a fresh start: the home screen with storage granted, then its 私密相册 tile. */
    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Preparation comes before the server is started and before the home screen is opened;
        // every later step depends on the state these two calls leave.
        LaunchDriver.prepare();
        server = LaunchDriver.startServer();
        // Permissions are granted before the tile is clicked, so the screen opens as it would with
        // storage already allowed.
        shadowOf(app).grantPermissions(GuideType.STORAGE_PERMISSIONS);
        LaunchDriver.openHome().findViewById(com.dranemex.module.picrestore.R.id.pic_new_main_bottom_relativeLayout1).performClick();
        Intent intent = LaunchDriver.nextStarted(2000);
        // The SafeBoxActivity is built from the exact intent the tile started, so any extras it
        // carries reach the screen. setup takes it through create, start and resume.
        ActivityController<SafeBoxActivity> controller = Robolectric.buildActivity(SafeBoxActivity.class, intent).setup();
        controllers.add(controller);
        activity = controller.get();
        // the scan runs in the background and reports on the main thread
        for (long end = System.currentTimeMillis() + 10_000; grid().getAdapter().getItemCount() <= TILES
                && System.currentTimeMillis() < end; ) {
            idle();
        }
        // One more slice of looper time after the items arrive, so work posted along with them
        // runs before the tests look up cells.
        idle();
    }

    private static void idle() {
        // Moves the paused main looper's clock forward by 50 ms and runs every task that falls due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.mRecyclerView);
    }

    private View cell(int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // and this then throws a NullPointerException. Position 0 is the import tile and position
        // 1 is the camera tile.
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so the work it posted, such as opening a list or refreshing the grid,
     * has run before the assertions.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The folder list (it lists folders, or the time or size sets). */
    private RecyclerView folderList() {
        return activity.findViewById(R.id.mSetRecyclerView);
    }

    /** The screen's mask over the grid (grid cells have a mask of the same id). */
    private View mask() {
        // Only the direct children of the folder list's parent are searched. activity.findViewById
        // could return a grid cell's view with the same id instead of the screen's mask. If no
        // sibling carries the id, the helper fails.
        ViewGroup screen = (ViewGroup) folderList().getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.v_masker) {
                return screen.getChildAt(i);
            }
        }
        throw new AssertionError("no mask");
    }

    private List<String> folderNames() {
        RecyclerView list = folderList();
        List<String> names = new ArrayList<>();
        // Walks the adapter's full item count rather than the laid-out children, so the names can
        // be read even while the list is hidden.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) folderRow(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * The raw adapter is cast to a ViewHolder-typed adapter so that createViewHolder and
     * bindViewHolder accept a plain ViewHolder.
     */
    @SuppressWarnings("unchecked")
    private View folderRow(int position) {
        RecyclerView list = folderList();
        // Null when the list is gone or the row is not laid out. In that case a detached row is
        // created and bound through the adapter, so its text and click listener match what a shown
        // row would have.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // rows of a closed list are bound the way the list would bind them
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** The grid's stable id of the file's item (ids follow the items, as equal items are the same file). */
    private long idOf(File file) {
        // An item that carries only the file's path; the hash of this item is what the test
        // expects the grid to report as the id.
        ImageItem item = new ImageItem();
        item.setPath(file.getAbsolutePath());
        // Masking with 0xffffffffL reads the int hash as an unsigned 32-bit value. A hash of -1,
        // for example, becomes 4294967295 rather than -1L.
        return item.hashCode() & 0xffffffffL;
    }

    /** The grid's pictures, after the import and camera tiles. */
    private List<Long> gridIds() {
        List<Long> ids = new ArrayList<>();
        // Starts at index TILES, so the import and camera tiles never appear among the ids.
        for (int i = TILES; i < grid().getAdapter().getItemCount(); i++) {
            ids.add(grid().getAdapter().getItemId(i));
        }
        return ids;
    }

    private String selectedCount() {
        return ((TextView) activity.findViewById(R.id.tv_select_pic_num)).getText().toString();
    }

    @Test
    public void openedWithoutItsConfigTheEditorCloses() {
        // Built with no extras and only created. The editor finishes itself in onCreate, and that
        // is the only thing checked.
        assertTrue(Robolectric.buildActivity(MultiImageEditorActivity.class).create().get().isFinishing());
    }

    @Test
    public void listsThePicturesNewestFirstAndByFolder() throws Exception {
        launch();
        // The ids follow the times set in placePictures, newest first. The folder names are the
        // first entry and then Trip and Old, one for each folder.
        assertEquals(List.of(idOf(trip1), idOf(trip2), idOf(old1), idOf(old2)), gridIds());
        assertEquals(List.of("全部", "Trip", "Old"), folderNames());

        // Row 2 is Old, as the assertion above shows. The row is clicked through folderRow while
        // the list may be closed, and the grid narrows to the two pictures in that folder.
        folderRow(2).performClick();
        idle();
        assertEquals(List.of(idOf(old1), idOf(old2)), gridIds());
    }

    @Test
    public void timeLabelOpensTheTimeListAndAChoiceFiltersTheGrid() throws Exception {
        launch();
        assertEquals(4, gridIds().size());

        // The time label reuses the folder list and shows the mask with it.
        click(R.id.select_time_tv);
        assertEquals(View.VISIBLE, folderList().getVisibility());
        assertEquals(View.VISIBLE, mask().getVisibility());
        assertEquals(List.of("全部时间", "一周内", "一个月内", "一年内", "一年以前"), folderNames());

        // Row 4 is the fifth and last time option. Only old1 and old2, two years old, fall under
        // it; the list then closes and the label takes the chosen option's text.
        folderRow(4).performClick();
        idle();
        assertEquals(View.GONE, folderList().getVisibility());
        assertEquals("一年以前", ((TextView) activity.findViewById(R.id.select_time_tv)).getText().toString());
        assertEquals(List.of(idOf(old1), idOf(old2)), gridIds());

        // the size list opens the same way; the mask closes it
        click(R.id.select_size_tv);
        assertEquals(List.of("全部大小", "小于1MB", "1MB-10MB", "大于10MB"), folderNames());
        // A click on the screen's mask, found among the list's siblings, hides both the size list
        // and the mask.
        mask().performClick();
        idle();
        assertEquals(View.GONE, folderList().getVisibility());
        assertEquals(View.GONE, mask().getVisibility());
    }

    @Test
    public void selectedPicturesAreDeletedFromStorage() throws Exception {
        launch();
        // Clicking the check panel of a cell selects it without opening the preview. TILES is the
        // newest picture, trip1, and TILES + 2 is old1, so two pictures end up selected.
        cell(TILES).findViewById(R.id.mCheckBoxPanel).performClick();
        idle();
        cell(TILES + 2).findViewById(R.id.mCheckBoxPanel).performClick();
        idle();
        assertEquals("2", selectedCount());
        assertTrue(((CheckBox) cell(TILES).findViewById(R.id.mCheckBox)).isChecked());

        // Delete removes the selected files from storage and from the grid, then resets the count
        // to "0". The two files that were not selected stay.
        click(R.id.pick_delected_rlyt);
        assertFalse(trip1.exists());
        assertFalse(old1.exists());
        assertTrue(trip2.exists() && old2.exists());
        assertEquals(List.of(idOf(trip2), idOf(old2)), gridIds());
        assertEquals("0", selectedCount());
    }

    @Test
    public void selectAllThenRecoverHandsTheSelectionBack() throws Exception {
        launch();
        // Select all takes in all four pictures and leaves the two tiles out.
        click(R.id.picker_check_all_box);
        assertEquals("4", selectedCount());

        // Recover finishes the screen with RESULT_OK and a serializable ArrayList under
        // PICKER_RESULT, holding all four selected items.
        click(R.id.picker_recover_pic_btn);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<?> items = (ArrayList<?>) shadow.getResultIntent().getSerializableExtra(ImagePicker.PICKER_RESULT);
        assertEquals(4, items.size());
    }

    @Test
    public void itemClickOpensThePreviewWhoseSelectionComesBack() throws Exception {
        launch();
        // Clicking the body of a cell, rather than its check panel, opens the preview. TILES + 1
        // is trip2. The started intent is read from the application's record of started
        // activities.
        cell(TILES + 1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorImagePreviewActivity.class.getName(), started.getComponent().getClassName());

        // The preview is built from the intent the grid started and recorded in controllers, so
        // teardown closes it as well.
        ActivityController<EditorImagePreviewActivity> preview =
                Robolectric.buildActivity(EditorImagePreviewActivity.class, started).setup();
        controllers.add(preview);
        idle();
        CheckBox select = preview.get().findViewById(R.id.mSelectCheckBox);
        assertFalse(select.isChecked());
        // The preview's check box starts unchecked for this picture. After it is checked and back
        // is pressed, the grid shows one selected picture, and the cell at the same position is
        // checked.
        select.performClick();
        preview.get().onBackPressed();
        idle();
        assertEquals("1", selectedCount());
        assertTrue(((CheckBox) cell(TILES + 1).findViewById(R.id.mCheckBox)).isChecked());
    }

    @Test
    public void importTileAsksANonVipToBuyAndOpensTheCropScreenOnceAllowed() throws Exception {
        launch();
        assertEquals(4, gridIds().size());

        // Cell 0 is the import tile. For a user who is not VIP, its click requests the VIP route.
        cell(0).performClick();
        assertRouteRequested("/vip/EasypayVipSecondMessageActivity", "EasypayVipSecondMessageActivity");

        // With this preference set to 1, the same tile requests the crop route instead.
        PrefsUtil.getInstance().putInt(PrefKeys.SAFEBOX_INTERCEPT_TIMES, 1);
        cell(0).performClick();
        assertRouteRequested("/imgeditor/CropImagViewActivity", "CropImagViewActivity");
    }

    /**
     * The route's screen started, or, while it is not in the app, ARouter's debug toast names it
     * (ARouter's interceptors run on its own threads before the start; the looper's clock moves, so
     * a pending frame lets the start through).
     */
    private static void assertRouteRequested(String path, String activityName) {
        Application app = RuntimeEnvironment.getApplication();
        // The polling runs for up to 10,000 through LaunchDriver.runUntil. Each poll takes the
        // next started intent off the record, so an intent that does not match is dropped.
        assertTrue(path + " was not requested", LaunchDriver.runUntil(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            // The && terms bind before ||: either a started component whose class name ends with
            // activityName, or a latest toast whose text contains the path. String.valueOf turns a
            // missing toast text into "null", so the contains check never throws.
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().endsWith(activityName)
                    || String.valueOf(ShadowToast.getTextOfLatestToast()).contains(path);
        }, 10_000));
    }

    @Test
    public void cameraTilePutsTheTakenPictureFirstAndSelectsIt() throws Exception {
        launch();

        cell(1).performClick();
        // The camera tile asks for an image-capture result, with EXTRA_OUTPUT naming where the
        // picture should be written.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // the camera app writes the picture where the uri points (under shared storage)
        File taken = new File(Environment.getExternalStorageDirectory(),
                output.getPath().substring("/picker_camera/".length()));
        picture(taken, System.currentTimeMillis());
        // The result goes back with RESULT_OK and no data intent, so the screen has to find the
        // picture through the output uri it handed out.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();

        // The taken picture is the newest, so it leads the grid, which now holds five pictures. It
        // is selected on arrival, and its folder is added to the folder list.
        assertEquals(idOf(taken), (long) gridIds().get(0));
        assertEquals(5, gridIds().size());
        assertEquals("1", selectedCount());
        assertTrue(folderNames().contains("Camera"));
    }
}
