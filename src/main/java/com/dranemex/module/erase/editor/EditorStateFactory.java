/*
 * Computes the size at which the editor works on a picture. It reads only the file's bounds, so no
 * pixels are decoded, and fits the picture to the screen area left for editing.
 */
package com.dranemex.module.erase.editor;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.dranemex.module.erase.R;
import com.dranemex.module.erase.utils.RepairSize;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Works out the editor's state for a picture.
 */
public class EditorStateFactory {

    /**
     * The size the picture at imagePath is edited at: its own size, made smaller (aspect kept) when
     * it does not fit the screen's width and the height below topOffset (the editing area's screen
     * Y less 40dp, as EditorActivity measures it) less the editor's bottom panels. A picture is
     * never enlarged.
     */
    public static RepairSize createRepairSize(String imagePath, int topOffset) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds only, decodeFile fills outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        Resources resources = CommonApplication.getAppContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int maxWidth = metrics.widthPixels;
        int maxHeight = metrics.heightPixels - topOffset
                - resources.getDimensionPixelSize(R.dimen.erase_editor_bottom_reserve);
        // For example, a 4000×3000 picture on a 1080×2340 screen, with topOffset 300 and a 400px
        // reserve, gets limits of 1080×1640. The scale is min(1, 0.27, 0.547) = 0.27, giving
        // 1080×810; an 800×600 picture gets scale 1 and keeps its size.
        float scale = Math.min(1f, Math.min(maxWidth / (float) options.outWidth, maxHeight / (float) options.outHeight));
        // max(1, …) keeps a very thin picture from rounding a side to 0, as 4000×1 would at a
        // scale of 0.27.
        return new RepairSize(Math.max(1, Math.round(options.outWidth * scale)),
                Math.max(1, Math.round(options.outHeight * scale)));
    }
}
