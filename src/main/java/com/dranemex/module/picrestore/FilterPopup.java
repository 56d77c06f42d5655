/*
 * Pops up a list of text options built from the given strings. In select mode the list is
 * full-width and centred, and the entry equal to selectedText is drawn in the highlight colour. In
 * feedback mode it wraps its content, is start-aligned and marks nothing. A click reports the
 * position to the listener and then dismisses, and the dismiss listener forwards onDismiss, so a
 * pick gives onSelect followed by onDismiss. setSelectedText rebuilds every row to move the mark.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of options in a popup: the filters' sheet at the bottom of the screen (TYPE_SELECT, the
 * selected option marked), or the feedback list under the toolbar (TYPE_FEEDBACK). Picking an
 * option closes the popup and reports its position.
 */
public class FilterPopup extends PopupWindow {

    public static final int TYPE_SELECT = 1;
    public static final int TYPE_FEEDBACK = 2;

    public interface OnFilterSelectListener {
        void onSelect(int position);

        void onDismiss();
    }

    private final Activity activity;
    private final ArrayList<String> options;
    private final int type;
    private final LinearLayout list;
    private String selectedText;
    private OnFilterSelectListener listener;

    public FilterPopup(Activity activity, ArrayList<String> options, String selectedText, int type) {
        // The last argument makes the popup focusable, so it takes touches and key events while
        // open.
        super(LayoutInflater.from(activity).inflate(R.layout.restore_popup_filter, null),
                type == TYPE_SELECT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.options = options;
        this.selectedText = selectedText;
        this.type = type;
        list = getContentView().findViewById(R.id.restore_filter_list);
        setOutsideTouchable(true);
        // A transparent background, which the outside-touch dismissal set just above relies on.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // Runs last, after list, type and selectedText are set, because building the rows reads
        // all three.
        fillOptions();
    }

    /** The filters' sheet (TYPE_SELECT). */
    public FilterPopup(Activity activity, ArrayList<String> options, String selectedText) {
        this(activity, options, selectedText, TYPE_SELECT);
    }

    private void fillOptions() {
        // Clearing first keeps a rebuild from adding a second copy of every row.
        list.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            // Captured per row, because the click handler runs later and needs its own index.
            final int position = i;
            TextView option = (TextView) LayoutInflater.from(activity).inflate(R.layout.restore_popup_filter_item, list, false);
            option.setText(options.get(i));
            // Compared by text, so two options with the same text are both marked.
            boolean selected = type == TYPE_SELECT && options.get(i).equals(selectedText);
            option.setTextColor(activity.getResources().getColor(selected ? R.color.public_color_386AF6 : R.color.public_color_666666));
            option.setGravity(type == TYPE_SELECT ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(position);
                    }
                    // Dismissing after the report means onSelect always comes before onDismiss.
                    dismiss();
                }
            });
            list.addView(option);
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        // May be set after construction, since rows and the dismiss hook read the field only when
        // they fire.
        this.listener = listener;
    }

    /** Marks the option with this text as the selected one. */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        fillOptions();
    }
}
