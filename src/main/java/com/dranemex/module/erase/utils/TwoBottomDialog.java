/*
 * Full-window confirmation dialog built on TwoBottomDialogBinding. The constructor inflates the
 * layout, stretches the window and wires the three buttons, and the chained setters fill in the
 * texts and the listener. Each answer closes the dialog before the listener hears of it.
 */
package com.dranemex.module.erase.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.TwoBottomDialogBinding;

/**
 * Question over the whole window with two answers at the bottom: confirm (tv_give_up) and cancel
 * (tv_retouch); the close icon dismisses it without an answer.
 */
public class TwoBottomDialog extends Dialog {

    public interface TwoBottomDialogListener {
        void onCancel();

        void onConfirm();
    }

    private final TwoBottomDialogBinding binding;
    private TwoBottomDialogListener listener;

    public TwoBottomDialog(Context context) {
        // The theme is translucent and has no title, so the layout's own background is drawn over
        // the screen beneath.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.two_bottom_dialog, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // This runs after setContentView so the window fills the screen instead of wrapping
            // its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvGiveUp.setOnClickListener(v -> {
            // Dismissing first lets the listener open another dialog or finish the activity
            // without this one still showing.
            dismiss();
            // With no listener set, each button only closes the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.tvRetouch.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * The setters return this for chaining and change the views directly, so they work before or
     * after show().
     */
    public TwoBottomDialog setListener(TwoBottomDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public TwoBottomDialog setContent(String content) {
        binding.tvTitle.setText(content);
        return this;
    }

    public TwoBottomDialog setConfirmText(String text) {
        binding.tvGiveUp.setText(text);
        return this;
    }

    public TwoBottomDialog setCancelText(String text) {
        binding.tvRetouch.setText(text);
        return this;
    }
}
