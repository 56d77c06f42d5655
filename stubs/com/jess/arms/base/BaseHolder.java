package com.jess.arms.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: the view holder of a
 * {@link DefaultAdapter}; it shows one item and reports a click on its view.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnViewClickListener onViewClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void setData(@NonNull T data, int position);

    /** Lets go of what the holder keeps, when its RecyclerView is released. */
    protected void onRelease() {
    }

    @Override
    public void onClick(View view) {
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(view, getAdapterPosition());
        }
    }

    void setOnItemClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
