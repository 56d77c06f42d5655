/*
 * A Glide BitmapTransformation that first center-crops the image to the target size. It then
 * paints the crop through a BitmapShader onto a pooled bitmap, filling only a rounded-rectangle
 * path whose per-corner radii are fixed at construction. equals, hashCode and updateDiskCacheKey
 * all derive from the class id and the radii. As a result, Glide's memory and disk caches reuse a
 * result only for identical corner radii.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transformation: center-crops the image and rounds each corner by its own radius (in dp).
 */
public class GlideRoundCornerTransform extends BitmapTransformation {
    /**
     * A fixed id mixed into the cache keys, so these entries differ from other transformations'
     * entries.
     */
    private static final String ID = "com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.GlideRoundCornerTransform";

    /**
     * Eight pixel values: an x and a y radius per corner, clockwise from top-left, as
     * Path.addRoundRect expects.
     */
    private final float[] radii;

    public GlideRoundCornerTransform(Context context, float leftTop, float rightTop, float leftBottom, float rightBottom) {
        float density = context.getResources().getDisplayMetrics().density;
        // The order is top-left, top-right, bottom-right, bottom-left, although the constructor
        // takes leftBottom before rightBottom. For example, 8 dp at density 3 becomes 24 px for
        // both radii of that corner.
        radii = new float[]{leftTop * density, leftTop * density, rightTop * density, rightTop * density,
                rightBottom * density, rightBottom * density, leftBottom * density, leftBottom * density};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, so the corners outside the path can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Source and result have the same size and origin, so the shader maps pixels one to one.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        // Only the path area is painted; pixels outside the rounded corners keep the result's
        // initial content.
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with equal radii are equal, so Glide treats their requests as the same
        // transformation.
        return o instanceof GlideRoundCornerTransform && Arrays.equals(radii, ((GlideRoundCornerTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Arrays.hashCode(radii);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radii text goes into the digest, so different corners give different disk cache
        // entries.
        messageDigest.update((ID + Arrays.toString(radii)).getBytes(StandardCharsets.UTF_8));
    }
}
