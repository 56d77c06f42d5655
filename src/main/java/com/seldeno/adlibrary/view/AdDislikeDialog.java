/*
 * Builds the ad SDK's dislike dialog entirely in code. The constructor keeps the reason list, and
 * onCreate turns each FilterWord into a padded text row inside a vertical LinearLayout. A tap on a
 * row reports that word to the listener, if one is set, and then always dismisses the dialog. The
 * click handler reads the listener field only when it fires, so the listener can be set or
 * replaced at any time before a tap.
 */
package com.seldeno.adlibrary.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

/**
 * The dialog a template ad shows when the user closes it: one row per dislike reason the SDK gives;
 * tapping a reason tells the listener and closes the dialog.
 */
public class AdDislikeDialog extends TTDislikeDialogAbstract {

    private final List<FilterWord> words;
    private DislikeItemClickListener listener;

    public AdDislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
    }

    public void setOnDislikeItemClickListener(DislikeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Converts 14dp to pixels for the current screen, so on a display with density 2.0 every
        // side of each row gets 28px of padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        for (FilterWord word : words) {
            TextView row = new TextView(getContext());
            row.setText(word.getName());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(word);
                }
                dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
    }

    public interface DislikeItemClickListener {
        void onItemClick(FilterWord word);
    }
}
