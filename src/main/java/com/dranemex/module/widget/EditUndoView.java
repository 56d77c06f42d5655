/*
 * Builds two buttons with a shared helper and adds them in order: undo, then compare. Undo reports
 * a click. Compare reports its press and its release or cancel through a raw touch listener, so
 * the host can show the original only while it is held. setUndoCount enables or disables both
 * together, and it starts them disabled.
 */
package com.dranemex.module.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dranemex.module.erase.R;

/**
 * Undo button and a compare button that shows the original while it is held. Both work only when
 * there is something to undo.
 */
public class EditUndoView extends LinearLayout {

    /**
     * editCompareDown and editCompareCancel always come in a pair for one press, because the
     * compare button reports both up and cancel.
     */
    public interface OnEditUndoListener {
        void editUndo();

        /**
         * Redo of the last undone step; this view offers no such button.
         */
        void reEditUndo();

        void editCompareDown();

        void editCompareCancel();
    }

    private final TextView undo;
    private final TextView compare;
    private OnEditUndoListener listener;

    public EditUndoView(Context context) {
        this(context, null);
    }

    /**
     * A touch listener is used instead of a click listener so that both press and release are
     * seen. The lint is suppressed because performClick is never called.
     */
    @SuppressLint("ClickableViewAccessibility")
    public EditUndoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        undo = button(context, R.id.erase_undo, R.string.erase_undo);
        compare = button(context, R.id.erase_compare, R.string.erase_compare);
        undo.setOnClickListener(v -> {
            if (listener != null) {
                listener.editUndo();
            }
        });
        compare.setOnTouchListener((v, event) -> {
            // Returns false, so a disabled compare button or a missing listener reports nothing.
            if (!v.isEnabled() || listener == null) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The listener consumes the event, so the view's own touch handling does not run;
                // pressed state is set here so the background still shows the press.
                v.setPressed(true);
                listener.editCompareDown();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
                listener.editCompareCancel();
            }
            // Consuming every event, MOVE included, keeps the rest of the gesture coming to this
            // listener.
            return true;
        });
        setUndoCount(0);
    }

    /**
     * Adds the new button to this row with a left margin of half the padding and returns it for
     * wiring.
     */
    private TextView button(Context context, int id, int text) {
        int padding = getResources().getDimensionPixelSize(R.dimen.erase_padding);
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(ContextCompat.getColorStateList(context, R.color.erase_button_text));
        button.setBackgroundResource(R.drawable.erase_button_bg);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding / 2;
        addView(button, params);
        return button;
    }

    public void setOnEditUndoListener(OnEditUndoListener listener) {
        this.listener = listener;
    }

    /**
     * Zero or a negative count disables both buttons, and any positive count enables them.
     */
    public void setUndoCount(int count) {
        undo.setEnabled(count > 0);
        compare.setEnabled(count > 0);
    }
}
