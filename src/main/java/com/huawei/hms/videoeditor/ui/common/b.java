/*
 * Contract for a name-value pair, exposing both the name and the value as strings.
 */
package com.huawei.hms.videoeditor.ui.common;

public interface b {
    String getName();

    String getValue();
}
