/*
 * Forwards a view click to a Listener, tagged with the source id fixed at construction.
 */
package com.garmedex.frame.app.generated.callback;

import android.view.View;

/**
 * Click listener of a binding layout: a click on the view goes to the binding with this
 * listener's source id, which tells the binding which of its click expressions to run.
 */
public final class OnClickListener implements View.OnClickListener {

    /**
     * Both fields are final, so one instance always reports the same id to the same listener.
     */
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The clicked view is passed on unchanged; the listener must be non-null, because it is
        // dereferenced here.
        mListener.a(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void a(int sourceId, View callbackArg_0);
    }
}
