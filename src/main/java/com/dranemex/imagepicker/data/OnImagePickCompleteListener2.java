/*
 * Pick listener that can also receive a PickerError when the picker fails, which is how
 * PickerToastHelper.dispatchError reaches it.
 */
package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.PickerError;

/**
 * Also told when the picker cannot start.
 */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
