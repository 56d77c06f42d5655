/*
 * Lets the preview report its actions back to its host, typed by the item kind.
 */
package com.dranemex.module.picrestore;

/**
 * What the preview (PicDetailDialog) asks of its host: restore an item, delete an item, and the
 * preview was closed.
 */
public interface PicDetailListener<T> {

    /** Restore the item into the restore folder. */
    void onDetail(T item);

    void delete(T item);

    void dismiss(int count);
}
