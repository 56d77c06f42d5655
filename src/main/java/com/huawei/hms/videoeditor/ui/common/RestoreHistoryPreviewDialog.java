/*
 * Full-screen pager dialog for browsing restored images. e() copies the list into the dialog's own
 * buffer, installs a new pager adapter over it, jumps to the start position and shows the dialog.
 * A page-change listener registered once in the constructor keeps the counter title in step with
 * swipes. dismiss() notifies the callback before the dialog closes.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.module.picrestore.ActionCallback;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen preview of the restored files of the history screen: a pager of zoomable pictures
 * with a "position/count" title; the back arrow closes it (reported as onDismiss).
 */
public class RestoreHistoryPreviewDialog extends Dialog {
    private final ActionCallback callback;
    /**
     * The dialog owns this list. e() clears and refills it, so later changes to the caller's list
     * do not reach the adapter.
     */
    private final List<ImgInfo> images = new ArrayList<>();
    private final ViewPager pager;
    private final TextView title;

    public RestoreHistoryPreviewDialog(Context context, ActionCallback callback) {
        super(context, R.style.restore_Dialog_Fullscreen);
        setContentView(R.layout.restore_dialog_history_preview);
        this.callback = callback;
        pager = findViewById(R.id.vp_history_preview);
        title = findViewById(R.id.tv_history_preview_title);
        findViewById(R.id.rl_history_preview_back).setOnClickListener(v -> dismiss());
        // Registered once here rather than in e(), so repeated e() calls do not stack listeners.
        // It only updates the title.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    /** Shows the files, starting at position. */
    public void e(List<ImgInfo> data, int position) {
        // Clearing before addAll makes a second call replace the earlier images instead of
        // appending to them.
        images.clear();
        images.addAll(data);
        // A new adapter is installed on each call, so the pager rebuilds its pages for the
        // refreshed list.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // Each page is a new PhotoView filling the pager. The same placeholder drawable is
                // passed for both placeholder arguments.
                PhotoView photoView = new PhotoView(getContext());
                ImageLoaderUtils.displayFile(photoView, images.get(index).getFile(), R.drawable.public_default_black_placeholder,
                        R.drawable.public_default_black_placeholder, getContext());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // The instantiated view is itself the page key (see isViewFromObject), so the
                // object can be removed directly.
                container.removeView((View) object);
            }
        });
        // Jumps without animation. setCurrentItem does not report a page that is already current,
        // so the title is set explicitly next. Example: with 5 images and position 2, the title
        // reads 3/5.
        pager.setCurrentItem(position, false);
        showTitle(position);
        show();
    }

    private void showTitle(int position) {
        title.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            callback.onDismiss(null);
        }
        super.dismiss();
    }
}
