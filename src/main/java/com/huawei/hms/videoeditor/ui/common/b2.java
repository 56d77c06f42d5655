/*
 * Named element whose b method receives lists of other b2 objects as inputs and outputs.
 */
package com.huawei.hms.videoeditor.ui.common;

import java.util.List;

public interface b2 {
    void b(List<b2> inputs, List<b2> outputs);

    String getName();
}
