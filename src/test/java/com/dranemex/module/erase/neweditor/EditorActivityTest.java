/*
 * Runs the eraser end to end under Robolectric. placePicture writes a 160x120 green PNG with a
 * 20px black square into DCIM/Camera, and openFromGallery routes to the activity, picks that file
 * in the gallery sheet and waits for it to appear on the ImageView. stroke sends touch sequences
 * through the window. Results are read from the ImageView's bitmap, and the undo button's enabled
 * state marks a finished erase. Loading, erasing and saving post back from other threads, so the
 * helpers alternate looper passes with real sleeps.
 */
package com.dranemex.module.erase.neweditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.erase.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

/**
 * The eraser as a user meets it: opened by its route, it lists the pictures on shared storage in
 * its gallery sheet and opens the one tapped; a brush stroke or a lasso over the black square of
 * that picture fills the square from the green around it and leaves every other pixel; undo brings
 * the square back; back asks before dropping the result; save writes the result to the album.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private static final int WIDTH = 160;
    private static final int HEIGHT = 120;
    private static final int GREEN = 0xFF4CAF50;
    private static final int BLACK = 0xFF000000;
    /** The square of the picture the user erases: x 70..89, y 50..69. */
    private static final int SQUARE_LEFT = 70;
    private static final int SQUARE_TOP = 50;
    private static final int SQUARE_SIZE = 20;

    /**
     * The picture as written, kept for pixel-by-pixel comparison; PNG is lossless, so a decoded
     * copy should match it exactly.
     */
    private Bitmap original;

    @Before
    public void placePicture() throws Exception {
        original = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        original.eraseColor(GREEN);
        for (int y = SQUARE_TOP; y < SQUARE_TOP + SQUARE_SIZE; y++) {
            for (int x = SQUARE_LEFT; x < SQUARE_LEFT + SQUARE_SIZE; x++) {
                original.setPixel(x, y, BLACK);
            }
        }
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // mkdirs must return true, so the folder must not exist yet when each test starts.
        assertTrue(camera.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(camera, "IMG_0001.png"))) {
            assertTrue(original.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    @Test
    public void galleryListsThePictureAndOpensIt() throws Exception {
        EditorActivity activity = openFromGallery();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.zoomLayout).getVisibility());
        assertSamePixels(original, shown(activity));
    }

    @Test
    public void brushStrokeErasesTheStrokedPixelsOnly() throws Exception {
        EditorActivity activity = openFromGallery();

        stroke(activity, new float[][]{{60, 60}, {70, 60}, {80, 60}, {90, 60}, {100, 60}});

        Bitmap erased = awaitErased(activity);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // the brush is 40px wide: it covers the pixels within 20px of the line y = 60, x 60..100
                float dx = Math.max(0, Math.max(60 - (x + 0.5f), (x + 0.5f) - 100));
                float dy = (y + 0.5f) - 60;
                boolean stroked = dx * dx + dy * dy <= 20 * 20;
                // Pixels outside the stroke must be unchanged, while stroked pixels outside the
                // square are not checked at all.
                if (!stroked) {
                    assertEquals("pixel " + x + "," + y, original.getPixel(x, y), erased.getPixel(x, y));
                } else if (inSquare(x, y)) {
                    assertEquals("pixel " + x + "," + y, GREEN, erased.getPixel(x, y));
                }
            }
        }
    }

    @Test
    public void lassoAroundTheSquareErasesIt() throws Exception {
        EditorActivity activity = openFromGallery();
        activity.findViewById(R.id.erase_tab_lasso).performClick();
        idle();

        // The path runs round x 64..96, y 44..76 and stops at 64,45, one pixel short of its start.
        // Below, the pixels with x 64..95 and y 44..75, which include the whole square, must turn
        // green, and no other pixel may change.
        stroke(activity, new float[][]{{64, 44}, {96, 44}, {96, 76}, {64, 76}, {64, 45}});

        Bitmap erased = awaitErased(activity);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean inside = x >= 64 && x < 96 && y >= 44 && y < 76;
                assertEquals("pixel " + x + "," + y, inside ? GREEN : original.getPixel(x, y), erased.getPixel(x, y));
            }
        }
    }

    @Test
    public void undoBringsTheErasedPixelsBack() throws Exception {
        EditorActivity activity = openFromGallery();
        stroke(activity, new float[][]{{60, 60}, {100, 60}});
        awaitErased(activity);

        // One stroke enables undo, and one undo disables it again, so a single stroke leaves a
        // single step to undo.
        assertTrue(activity.findViewById(R.id.erase_undo).isEnabled());
        activity.findViewById(R.id.erase_undo).performClick();
        idle();

        assertSamePixels(original, shown(activity));
        assertFalse(activity.findViewById(R.id.erase_undo).isEnabled());
    }

    @Test
    public void backAfterAnEraseAsksBeforeLeaving() throws Exception {
        EditorActivity activity = openFromGallery();
        stroke(activity, new float[][]{{60, 60}, {100, 60}});
        awaitErased(activity);

        activity.onBackPressed();
        idle();
        // The latest dialog is the one that back opened; the activity stays alive until tv_give_up
        // is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.tv_give_up).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesTheErasedPictureToTheAlbum() throws Exception {
        EditorActivity activity = openFromGallery();
        stroke(activity, new float[][]{{60, 60}, {100, 60}});
        Bitmap erased = awaitErased(activity);

        activity.findViewById(R.id.erase_save).performClick();
        await(activity::isFinishing);

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Erase").listFiles();
        assertEquals(1, saved.length);
        // Compared pixel by pixel with the bitmap on show, so the saved file must decode to
        // exactly the erased result.
        assertSamePixels(erased, BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void saveBeforeAPictureIsPickedLeavesNoFile() throws Exception {
        // as on a device, no file decodes to no picture
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        EditorActivity activity = open();
        // Using the activity as the owner returns the activity's own EditorViewModel rather than a
        // new one.
        EditorViewModel viewModel = new ViewModelProvider(activity).get(EditorViewModel.class);

        activity.findViewById(R.id.erase_save).performClick();
        // There is no finish to wait for here, so the wait watches for savingFlag holding FALSE; a
        // null flag does not satisfy it.
        await(() -> Boolean.FALSE.equals(viewModel.savingFlag.get()));

        String[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Erase").list();
        // list() gives null when the Erase folder was never created, which counts as no file.
        assertEquals(0, saved == null ? 0 : saved.length);
    }

    private EditorActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/erase/EditorActivity").navigation(app);
        // A one-slot array lets the lambda store the intent it polls, since a lambda cannot assign
        // a local variable.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, started[0]).setup().get();
        idle();
        return activity;
    }

    private EditorActivity openFromGallery() throws Exception {
        EditorActivity activity = open();
        activity.findViewById(R.id.erase_gallery_header).performClick();
        RecyclerView grid = activity.findViewById(R.id.erase_gallery_grid);
        // The gallery sheet fills only after a scan, so the wait is on its first child; a count of
        // exactly one means the placed picture is the only one found.
        await(() -> grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        // shown() stays null until a BitmapDrawable is set, so this waits for the picked file to
        // load.
        await(() -> shown(activity) != null);
        return activity;
    }

    /** One finger down at the first point, through the others, and up, in the picture's pixels. */
    private static void stroke(EditorActivity activity, float[][] points) {
        int[] at = new int[2];
        // Points are offset by the drawing view's position in the window, because events go to the
        // decor view and are routed down from there as a real touch would be.
        activity.findViewById(R.id.drawingView).getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Every event shares the down time and comes one millisecond after the previous one,
            // so the sequence reads as a single gesture.
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, at[0] + points[i][0], at[1] + points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + points.length, MotionEvent.ACTION_UP, at[0] + last[0], at[1] + last[1], 0));
    }

    /** Waits for the erased picture, the result on show once the undo button works. */
    private static Bitmap awaitErased(EditorActivity activity) throws Exception {
        await(() -> activity.findViewById(R.id.erase_undo).isEnabled());
        return shown(activity);
    }

    private static Bitmap shown(EditorActivity activity) {
        ImageView image = activity.findViewById(R.id.iv);
        // Any drawable other than a BitmapDrawable, including none, gives null.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static boolean inSquare(int x, int y) {
        return x >= SQUARE_LEFT && x < SQUARE_LEFT + SQUARE_SIZE && y >= SQUARE_TOP && y < SQUARE_TOP + SQUARE_SIZE;
    }

    private static void assertSamePixels(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                assertEquals("pixel " + x + "," + y, expected.getPixel(x, y), actual.getPixel(x, y));
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds; work on other threads posts back to it. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the looper clock by 50ms and then sleeps 10ms of real time so other
        // threads can post; after 10 seconds of real time it fails.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }
}
