/*
 * Builds three rows in code: the brush and lasso tabs, a size label with a 0-100 slider, and the
 * pick and save buttons. A tab tap goes through selectTab to markTabs, which marks exactly one tab
 * as selected, shows the size row only for the brush tab, and then reports the tab's label. The
 * slider reports its value as a fraction on every change and reports release separately. Buttons
 * forward to the listener when one is set, and setEnabled passes the state down to every control.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dranemex.module.erase.R;

/**
 * The editor's bottom panel: the brush and lasso tabs, the brush size slider (brush tab only),
 * and the re-pick and save buttons.
 */
public class EditorBottom extends LinearLayout {

    public interface OnEditorBottomListener {
        /**
         * A tab was chosen; name is its label.
         */
        void repairType(String name);

        /**
         * The slider moved: size from 0 (smallest brush) to 1.
         */
        void repairPaintSize(float size, boolean canceled);

        /**
         * The slider was let go.
         */
        void repairProgressChanged();

        /**
         * Save for members; this panel offers no such button.
         */
        void saveVipPicture();

        void savePicture();

        void pickGallery();
    }

    private final TextView brushTab;
    private final TextView lassoTab;
    /**
     * Hidden while the lasso tab is selected.
     */
    private final LinearLayout sizeRow;
    private final SeekBar sizeBar;
    private final TextView pickButton;
    private final TextView saveButton;
    private OnEditorBottomListener listener;

    public EditorBottom(Context context) {
        this(context, null);
    }

    public EditorBottom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.public_color_F8F8FF));
        int padding = getResources().getDimensionPixelSize(R.dimen.erase_padding);
        // Half padding above and below, full padding at the sides.
        setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout tabs = row(context);
        brushTab = text(context, tabs, R.id.erase_tab_brush, R.string.erase_tab_brush);
        lassoTab = text(context, tabs, R.id.erase_tab_lasso, R.string.erase_tab_lasso);
        brushTab.setOnClickListener(v -> selectTab(brushTab));
        lassoTab.setOnClickListener(v -> selectTab(lassoTab));

        sizeRow = row(context);
        // NO_ID makes the helper give this label wrap-content params instead of a weighted share.
        text(context, sizeRow, View.NO_ID, R.string.erase_brush_size);
        sizeBar = new SeekBar(context);
        sizeBar.setId(R.id.erase_size_bar);
        // A maximum of 100 turns progress / 100f into 0 to 1 in steps of 0.01.
        sizeBar.setMax(100);
        sizeRow.addView(sizeBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.repairPaintSize(progress / 100f, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.repairProgressChanged();
                }
            }
        });

        LinearLayout actions = row(context);
        pickButton = text(context, actions, R.id.erase_pick, R.string.erase_pick);
        saveButton = text(context, actions, R.id.erase_save, R.string.erase_save);
        // Save gets its own background and button colours in place of the tab colours it was built
        // with.
        saveButton.setBackgroundResource(R.drawable.erase_save_bg);
        saveButton.setTextColor(ContextCompat.getColorStateList(context, R.color.erase_button_text));
        pickButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.pickGallery();
            }
        });
        saveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.savePicture();
            }
        });
        // Brush starts selected, through markTabs, so the listener is not told.
        markTabs(brushTab);
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Adds a centred label to the given row. With an id it gets weight 1 and a quarter-padding
     * margin, so two tabs split the row in half. Without an id it wraps its content.
     */
    private TextView text(Context context, LinearLayout row, int id, int text) {
        int padding = getResources().getDimensionPixelSize(R.dimen.erase_padding);
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(ContextCompat.getColorStateList(context, R.color.erase_tab_text));
        view.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(padding / 4, padding / 4, padding / 4, padding / 4);
        row.addView(view, id == View.NO_ID ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : params);
        return view;
    }

    private void selectTab(TextView tab) {
        markTabs(tab);
        if (listener != null) {
            // Sends the visible label text, which comes from a string resource and so follows the
            // current locale.
            listener.repairType(tab.getText().toString());
        }
    }

    private void markTabs(TextView selected) {
        brushTab.setSelected(selected == brushTab);
        lassoTab.setSelected(selected == lassoTab);
        // The size row is hidden with GONE, so the panel gets shorter while lasso is selected.
        sizeRow.setVisibility(selected == brushTab ? VISIBLE : GONE);
    }

    public void setOnEditorBottomListener(OnEditorBottomListener listener) {
        this.listener = listener;
    }

    /**
     * A disabled panel greys out and takes no input.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Each control is set one by one, since enabling or disabling a ViewGroup does not change
        // its children.
        super.setEnabled(enabled);
        for (View view : new View[]{brushTab, lassoTab, sizeBar, pickButton, saveButton}) {
            view.setEnabled(enabled);
        }
    }
}
