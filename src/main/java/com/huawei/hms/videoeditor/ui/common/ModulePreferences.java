/*
 * A thin static pass-through to Context.getSharedPreferences. The same name always opens the same
 * store, and mode is passed unchanged, e.g. Context.MODE_PRIVATE.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens a module's own SharedPreferences store by name ("FrameSPUtils", "VipSPUtils"), as the
 * modules do when the Application attaches its base context.
 */
public class ModulePreferences {

    private ModulePreferences() {
    }

    public static SharedPreferences b(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
