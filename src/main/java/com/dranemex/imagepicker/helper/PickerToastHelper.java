/*
 * Turns a PickerError code into feedback in one of two ways. dispatchError hands the error to a
 * listener as a PickerError, and showError shows a short toast. The two share no state, so a
 * caller with both a listener and an activity can use either or both. The class is static-only,
 * with a private constructor.
 */
package com.dranemex.imagepicker.helper;

import android.app.Activity;
import android.widget.Toast;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;

/**
 * Reports picker errors: to a listener that takes them, or as a toast.
 */
public class PickerToastHelper {

    private PickerToastHelper() {
    }

    /** Tells the listener of the error when it is an OnImagePickCompleteListener2; others hear nothing. */
    public static void dispatchError(OnImagePickCompleteListener listener, int code) {
        // A plain OnImagePickCompleteListener has no failure callback, so the error goes nowhere,
        // and the code is converted only when it will be delivered.
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.valueOfCode(code));
        }
    }

    public static void showError(Activity activity, int code) {
        // Only PRESENTER_NOT_FOUND gets its own message; every other code, including one with no
        // matching PickerError, gets the config-error text.
        int message = code == PickerError.PRESENTER_NOT_FOUND.getCode()
                ? R.string.picker_str_error_presenter : R.string.picker_str_error_config;
        Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show();
    }
}
