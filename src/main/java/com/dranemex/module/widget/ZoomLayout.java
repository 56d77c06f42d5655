/*
 * Handles all touches in dispatchTouchEvent. A one-finger gesture goes to the children, and on up
 * the listener gets touchUp and singleUp. When a second finger lands, the children's gesture is
 * cancelled and the start spacing, zoom, midpoint and pan are recorded. Every later move computes
 * zoom and pan relative to those start values, and apply clamps them onto the first child. When
 * the last finger lifts, the listener gets onScale and touchUp. The pinching flag decides which
 * path each event takes.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Holds the picture being edited. One finger goes through to the children (the drawing view); two
 * fingers zoom (1x to 2.5x) and pan the first child instead, and the child's stroke is cancelled.
 */
public class ZoomLayout extends FrameLayout {

    public interface ZoomLayoutScaleListener {
        /**
         * A pinch ended at this zoom.
         */
        void onScale(float scale);

        /**
         * The last finger lifted; pointerCount is the most fingers the gesture had.
         */
        void touchUp(int pointerCount, MotionEvent event);

        /**
         * The pinch moved.
         */
        void onMove();

        /**
         * A one-finger gesture ended.
         */
        void singleUp();
    }

    /**
     * Zoom is clamped to 1 at the low end and to this value at the high end.
     */
    private static final float MAX_ZOOM = 2.5f;

    private ZoomLayoutScaleListener listener;
    private float mCurrentZoom = 1f;
    private boolean pinching;
    /**
     * Reset to 1 on each ACTION_DOWN and raised to the highest pointer count seen, so touchUp can
     * tell a pinch from a single-finger gesture.
     */
    private int maxPointers;
    private float startSpacing;
    private float startZoom;
    private float startFocusX;
    private float startFocusY;
    private float startTranslationX;
    private float startTranslationY;
    /**
     * The pan after clamping by apply, so the next pinch starts from where the child actually is.
     */
    private float translationX;
    private float translationY;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomLayoutScaleListener(ZoomLayoutScaleListener listener) {
        this.listener = listener;
    }

    public float getmCurrentZoom() {
        return mCurrentZoom;
    }

    public void resetScale() {
        // apply runs with the reset values at once, so the child snaps back to 1x and centred.
        mCurrentZoom = 1f;
        translationX = 0;
        translationY = 0;
        apply();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        maxPointers = action == MotionEvent.ACTION_DOWN ? 1 : Math.max(maxPointers, event.getPointerCount());
        // Only the move from one to two fingers starts a pinch; a third finger neither restarts it
        // nor resets the start values.
        if (action == MotionEvent.ACTION_POINTER_DOWN && !pinching && event.getPointerCount() == 2) {
            // A CANCEL copy of this event goes to the children so the stroke they started with one
            // finger ends; the copy is recycled after use.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            pinching = true;
            startSpacing = spacing(event);
            startZoom = mCurrentZoom;
            startFocusX = (event.getX(0) + event.getX(1)) / 2;
            startFocusY = (event.getY(0) + event.getY(1)) / 2;
            startTranslationX = translationX;
            startTranslationY = translationY;
            // The pointer-down itself is consumed and never reaches the children.
            return true;
        }
        if (pinching) {
            // The startSpacing check avoids dividing by zero when both fingers started at the same
            // point. Moves with fewer than two fingers, after one finger lifts, are ignored.
            if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2 && startSpacing > 0) {
                // Zoom scales by the change in finger spacing. From zoom 1, spacing going from 200
                // to 300 gives 1.5; from 2, it would give 3, which is capped at 2.5.
                mCurrentZoom = Math.max(1f, Math.min(MAX_ZOOM, startZoom * spacing(event) / startSpacing));
                // The pan follows the midpoint's movement since the pinch began, on top of the pan
                // at that time.
                translationX = startTranslationX + (event.getX(0) + event.getX(1)) / 2 - startFocusX;
                translationY = startTranslationY + (event.getY(0) + event.getY(1)) / 2 - startFocusY;
                apply();
                if (listener != null) {
                    listener.onMove();
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pinching = false;
                if (listener != null) {
                    listener.onScale(mCurrentZoom);
                    listener.touchUp(maxPointers, event);
                }
            }
            // While pinching, every event is consumed, so the children see none of it.
            return true;
        }
        boolean handled = super.dispatchTouchEvent(event);
        // Reported after the children handle the up. Only UP counts, so a cancelled single gesture
        // reports nothing.
        if (action == MotionEvent.ACTION_UP && listener != null) {
            listener.touchUp(maxPointers, event);
            listener.singleUp();
        }
        return handled;
    }

    /**
     * The distance between the first two pointers.
     */
    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Zooms the first child about its centre and keeps it from being panned out of this layout.
     */
    private void apply() {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // The most the child may shift is half its scaled overflow past this layout. A child
        // 1000px wide at 2x in a 1000px layout may shift 500px; at 1x the limit is 0, so it cannot
        // be panned.
        float maxX = Math.max(0, (child.getWidth() * mCurrentZoom - getWidth()) / 2);
        float maxY = Math.max(0, (child.getHeight() * mCurrentZoom - getHeight()) / 2);
        translationX = Math.max(-maxX, Math.min(maxX, translationX));
        translationY = Math.max(-maxY, Math.min(maxY, translationY));
        // View scaling pivots on the view's centre by default, which is why the overflow splits
        // evenly on both sides.
        child.setScaleX(mCurrentZoom);
        child.setScaleY(mCurrentZoom);
        child.setTranslationX(translationX);
        child.setTranslationY(translationY);
    }
}
