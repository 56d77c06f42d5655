/*
 * Static bitmap helpers for the eraser. decodeBitmap loads a picture as a mutable bitmap of
 * exactly the RepairSize the editor draws on. The history helpers read a list whose last entry is
 * the newest, and the recycle helpers free bitmaps while skipping null or already recycled ones.
 * toRoundBitmap cuts the circular image, and saveToAlbum writes a result into the shared Pictures
 * folder.
 */
package com.dranemex.module.erase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.dranemex.module.erase.editor.EditorStateFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Bitmap helpers of the eraser: decoding at the editing size, the edit history, recycling, the
 * magnifier's round crop and saving to the album.
 */
public class EraseBitmapUtil {

    /**
     * Folder of the album the edited pictures are saved to.
     */
    private static final String ALBUM_FOLDER = "Erase";

    /**
     * Decodes the picture at path at the size EditorStateFactory gives for topOffset (the value the
     * editor keeps as its sampleSize), so that the drawing view's strokes fall on its pixels.
     */
    public static Bitmap decodeBitmap(String path, int topOffset) {
        // The target size comes first, so the power-of-two sample size can be chosen against it.
        RepairSize size = EditorStateFactory.createRepairSize(path, topOffset);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // This finds the largest power of two that still leaves both sides at or above the target,
        // so the result only ever shrinks afterwards. For 4000×3000 to 1080×810, 2 gives
        // 2000×1500, which fits, while 4 would give 1000×750, which is too small, so 2 is used.
        while (options.outWidth / (sampleSize * 2) >= size.getWidth()
                && options.outHeight / (sampleSize * 2) >= size.getHeight()) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // ARGB_8888 together with inMutable gives a bitmap with alpha that a Canvas can draw into
        // directly.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A power-of-two sample rarely hits the target exactly, so a filtered scale brings it to
        // RepairSize. A failed decode returns null, which is passed on as null.
        if (bitmap != null && (bitmap.getWidth() != size.getWidth() || bitmap.getHeight() != size.getHeight())) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true);
            // createScaledBitmap may return the same object when no scaling is needed; recycling
            // it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * The newest entry of the history, or null when it is empty.
     */
    public static Bitmap getLastBitmap(List<Bitmap> bitmaps) {
        return bitmaps.isEmpty() ? null : bitmaps.get(bitmaps.size() - 1);
    }

    /**
     * The entry before the newest one, or null when there is none.
     */
    public static Bitmap getPreviousBitmap(List<Bitmap> bitmaps) {
        // With three entries this returns index 1.
        return bitmaps.size() < 2 ? null : bitmaps.get(bitmaps.size() - 2);
    }

    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // The check lets the same bitmap, or null, be passed here more than once without error.
        if (isAvailable(bitmap)) {
            bitmap.recycle();
        }
    }

    /**
     * Recycles every entry; the list itself is left as it is.
     */
    public static void recycleBitmaps(List<Bitmap> bitmaps) {
        // A null list is ignored, and null entries are skipped by recycleBitmap.
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                recycleBitmap(bitmap);
            }
        }
    }

    public static void recycle(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            recycleBitmap(bitmap);
        }
    }

    /**
     * Writes bitmap as a new PNG into the album folder of the shared Pictures directory, has the
     * media scanner add it to the gallery, and returns its path.
     */
    public static String saveToAlbum(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_FOLDER);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The millisecond timestamp gives each save a new name, so later saves do not overwrite
        // earlier ones.
        File file = new File(dir, "erase_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG, which is lossless; compress returns false when
            // encoding fails.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
        } catch (IOException | RuntimeException e) {
            // A failed write leaves no partial file behind, and the original exception is rethrown
            // unchanged.
            file.delete();
            throw e;
        }
        // The scan runs asynchronously and has no callback, so the picture may appear in the
        // gallery only after this method returns.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
        return file.getPath();
    }

    /**
     * The largest centred circle of bitmap, transparent around it.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // ARGB_8888 keeps the area outside the circle transparent.
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is drawn first, and SRC_IN then keeps the picture only where that
        // circle is.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the bitmap: a 300×200 bitmap gives a size of 200 and is drawn at
        // (-50, 0), which cuts 50px from each side.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return round;
    }
}
