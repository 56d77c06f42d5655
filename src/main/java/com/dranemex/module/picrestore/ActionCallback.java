/*
 * Generic callback in which every method has an empty default, so a dialog calls only the events
 * it has and a caller overrides only those it handles.
 */
package com.dranemex.module.picrestore;

/**
 * Callback of the restore module's dialogs. Each dialog reports the events it has (a confirm
 * dialog: confirm, cancel and dismiss); a listener overrides the ones it needs.
 */
public interface ActionCallback<T> {

    default void onConfirm(T result) {
    }

    default void onCancel(T result) {
    }

    default void onDismiss(T result) {
    }

    default void onAction(T result) {
    }

    default void onStateChanged(T state) {
    }

    default void onResult(T result) {
    }
}
