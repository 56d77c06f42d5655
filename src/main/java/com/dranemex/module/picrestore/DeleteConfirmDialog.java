/*
 * Shows a full-screen confirm dialog that cannot be closed by touching outside it. A button click
 * first reports confirm or cancel and then dismisses; the overridden dismiss reports onDismiss
 * before the dialog closes, so a button always produces two callbacks in that order. Every result
 * passed is null, and a null callback just silences the events.
 */
package com.dranemex.module.picrestore;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Asks to confirm a permanent delete. Delete reports onConfirm, cancel reports onCancel, and every
 * dismissal reports onDismiss.
 */
public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {
    private final ActionCallback callback;

    public DeleteConfirmDialog(Context context, ActionCallback callback) {
        // The content view must be set before findViewById, or the two buttons are not found.
        super(context, R.style.restore_Dialog_Fullscreen);
        setContentView(R.layout.restore_dialog_delete_confirm);
        setCanceledOnTouchOutside(false);
        this.callback = callback;
        findViewById(R.id.tv_delete_cancel).setOnClickListener(this);
        findViewById(R.id.tv_delete_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the confirm button counts as cancel.
        if (view.getId() == R.id.tv_delete_confirm) {
            if (callback != null) {
                callback.onConfirm(null);
            }
        } else if (callback != null) {
            callback.onCancel(null);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Runs on every call to dismiss, not only after a button, so onDismiss also covers closing
        // from other paths.
        if (callback != null) {
            callback.onDismiss(null);
        }
        super.dismiss();
    }
}
