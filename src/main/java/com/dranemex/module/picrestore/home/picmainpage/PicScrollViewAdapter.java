/*
 * Feeds a horizontal strip that scrolls as if endless and whose items are all the same. Each view
 * holder inflates the scroll item layout and passes its animation view and the
 * pic_main_top_bg.json asset to LottieLoader.load, and does so again each time that animation
 * ends. onBindViewHolder does nothing, so all setup happens once per created holder rather than
 * per position.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.dranemex.module.picrestore.R;

public class PicScrollViewAdapter extends RecyclerView.Adapter<PicScrollViewAdapter.ViewHolder> {

    private Context context;

    public PicScrollViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Overwritten by each new ViewHolder, so it points at the most recently created holder's
     * animation view; the end listener uses the captured holderAnimView so every holder reloads
     * its own view.
     */
    private LottieAnimationView scanAnimView;

    @NonNull
    @Override
    public PicScrollViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restore_fragment_pic_main_scroll_itemview
                , parent, false);
        PicScrollViewAdapter.ViewHolder viewHolder = new PicScrollViewAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PicScrollViewAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE items let the strip keep scrolling; this works because binding ignores
        // position.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_bg;

        public ViewHolder(@NonNull View view) {
            super(view);

            final LottieAnimationView holderAnimView = view.findViewById(R.id.pic_scan_anim);
            scanAnimView = holderAnimView;

            scanAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both loads cast the view's context to Activity, so the adapter must be
                    // attached to a RecyclerView whose context is an Activity, else a
                    // ClassCastException is thrown.
                    LottieLoader.load((Activity) view.getContext(),
                            holderAnimView, "pic_main_top_bg.json");
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });

            LottieLoader.load((Activity) view.getContext(),
                    scanAnimView, "pic_main_top_bg.json");

        }

    }
}
