/*
 * Generic single-method consumer that accepts one value of type T and returns nothing.
 */
package com.huawei.hms.videoeditor.ui.common;

public interface au<T> {
    void accept(T value);
}
