/*
 * Submits a task of the empty nested type a and returns a Future for it.
 */
package com.huawei.hms.videoeditor.ui.common;

import java.util.concurrent.Future;

public interface b0 {
    Future a(a task);

    interface a {
    }
}
