/*
 * Builds the editor's top bar in code: a white back label with an id, then a white title. Tapping
 * back calls editBack on the listener, if one is set. hide and show switch between GONE and
 * VISIBLE.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dranemex.module.erase.R;

/**
 * The editor's top bar: a back button and the title.
 */
public class EditBackView extends LinearLayout {

    public interface OnEditBackListener {
        void editBack();
    }

    /**
     * While null, back taps are ignored.
     */
    private OnEditBackListener listener;

    public EditBackView(Context context) {
        this(context, null);
    }

    public EditBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.erase_padding);
        TextView back = new TextView(context);
        back.setId(R.id.erase_back);
        back.setText(R.string.erase_back);
        back.setTextColor(ContextCompat.getColor(context, R.color.public_white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The padding enlarges the tap area around the back label.
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.editBack();
            }
        });
        addView(back);
        TextView title = new TextView(context);
        title.setText(R.string.erase_title);
        title.setTextColor(ContextCompat.getColor(context, R.color.public_white));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The title has no layout params or id of its own, so it wraps its text and sits after the
        // back label.
        addView(title);
    }

    public void setOnEditBackListener(OnEditBackListener listener) {
        this.listener = listener;
    }

    public void hide() {
        // GONE, unlike INVISIBLE, also frees the bar's space in the layout.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
