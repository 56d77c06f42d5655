/*
 * Thin wrappers over Glide's request builder. Each method starts a request tied to the given
 * context's lifecycle, sets placeholder and error drawables from resource ids, and loads a URL,
 * Uri or File into an ImageView. modifyPictureHeight also attaches a RequestListener so the caller
 * learns the loaded drawable's size or the failure. It returns before the load finishes.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Image loading into views, on Glide.
 */
public class ImageLoaderUtils {

    /**
     * Told the picture's size once it is loaded, so the caller can lay out around it.
     */
    public interface onResLoadStatusListener {
        /**
         * Gets the drawable's intrinsic width and height in pixels; these may differ from the
         * file's own pixel size.
         */
        void ready(int width, int height);

        /**
         * Called when the load fails; Glide then shows the error drawable.
         */
        void onException();
    }

    private ImageLoaderUtils() {
    }

    /**
     * Loads the picture into the view and reports its size (or the failure) to the listener.
     */
    public static void modifyPictureHeight(Context context, ImageView imageView, String url, int placeholder,
                                           int error, final onResLoadStatusListener listener) {
        // With an Activity or Fragment context, Glide ties the request to that lifecycle and
        // cancels it when the owner is destroyed.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        if (listener != null) {
                            listener.onException();
                        }
                        // Returning false lets Glide go on to set the error drawable on the view;
                        // the listener only observes.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.ready(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        }
                        // Returning false lets Glide still put the drawable into the view after
                        // the size is reported.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void displayNormal(Context context, ImageView imageView, String url, int placeholder) {
        // Unlike the other loaders, no error drawable is set here.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void displayUri(Context context, Uri uri, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(uri).placeholder(placeholder).error(error).into(imageView);
    }

    public static void displayFile(ImageView imageView, File file, int placeholder, int error, Context context) {
        Glide.with(context).load(file).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Loads the file scaled to width x height (a thumbnail).
     */
    public static void displayFileOverrideWH(ImageView imageView, File file, Context context, int width, int height,
                                             int placeholder) {
        // override requests these pixel dimensions instead of the view's measured size, so the
        // decode stays small however the view is laid out.
        Glide.with(context).load(file).override(width, height).placeholder(placeholder).into(imageView);
    }
}
