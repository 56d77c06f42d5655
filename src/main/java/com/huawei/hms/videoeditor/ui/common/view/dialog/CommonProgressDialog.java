/*
 * Keeps title and progress in fields, so values set before the dialog is shown are applied when
 * onCreate builds the views. After that, each setter also updates the views at once.
 */
package com.huawei.hms.videoeditor.ui.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hms.videoeditor.mymv.R;

/**
 * The progress dialog of a running AI task: its title, a 0-100 progress bar with the percentage,
 * and a cancel button that hands over to the caller's cancel action.
 */
public class CommonProgressDialog extends Dialog {

    public interface OnCancelClickListener {
        void onCancel();
    }

    private final OnCancelClickListener cancelListener;
    private TextView titleView;
    private TextView percentView;
    private ProgressBar progressBar;
    private String title;
    private int progress;

    public CommonProgressDialog(@NonNull Context context, OnCancelClickListener cancelListener) {
        super(context);
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymv_common_progress_dialog);
        titleView = findViewById(R.id.mymv_progress_title);
        percentView = findViewById(R.id.mymv_progress_percent);
        progressBar = findViewById(R.id.mymv_progress_bar);
        // The button only calls the listener; dismissing the dialog is left to the listener.
        findViewById(R.id.mymv_progress_cancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        // Applies the values stored before creation; a null title shows as empty text.
        titleView.setText(title);
        updateProgress(progress);
    }

    public void setTitleValue(String title) {
        this.title = title;
        // The views exist only after onCreate, so before that only the field is set.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        // progressBar and percentView are both found in onCreate, so checking one covers both.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // For 42 the text reads 42%. The value is not clamped here, so the text shows whatever
            // was passed.
            percentView.setText(progress + "%");
        }
    }
}
