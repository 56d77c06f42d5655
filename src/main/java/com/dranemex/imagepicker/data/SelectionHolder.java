/*
 * Passed to IPickerPresenter's camera and item click hooks, so a presenter that takes over a click
 * can set the screen's selection.
 */
package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * The picker screen that keeps the selection; a presenter that intercepts a click may replace it.
 */
public interface SelectionHolder {
    void replaceSelection(List<ImageItem> selectedList);
}
