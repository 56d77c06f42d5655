/*
 * Callback through which the picker hands over the list of items the user picked.
 */
package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Receives the picked items.
 */
public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
