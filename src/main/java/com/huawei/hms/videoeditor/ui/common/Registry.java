/*
 * Holds a static CopyOnWriteArrayList of TaskSubmitter entries, read by index or count; an index
 * outside 0..count()-1 throws.
 */
package com.huawei.hms.videoeditor.ui.common;

import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {

	private final static CopyOnWriteArrayList<TaskSubmitter> entries = new CopyOnWriteArrayList<TaskSubmitter>();

    public static TaskSubmitter getEntry(int index) {
        return entries.get(index);
    }

    public static int count() {
        return entries.size();
    }

}
