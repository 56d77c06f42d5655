/*
 * Single-method callback that receives an Android Message to handle.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.os.Message;

public interface MessageConsumer {
    void handleMessage(Message message);
}
