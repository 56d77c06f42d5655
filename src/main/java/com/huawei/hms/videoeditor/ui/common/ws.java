/*
 * a(index) maps a grid index to an alias, and b enables that alias while disabling all the others.
 * b then records the choice in PrefsUtil, so the current icon can be read back later.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * Switches the app's launcher icon: each icon is an activity-alias of the launcher activity in the
 * manifest (named by the app's package plus the alias), and exactly one of them is enabled.
 */
public class ws {
    /** The aliases in the order of the change-icon grid; the first is the app's own icon. */
    private static final String[] ALIASES = {".defaultAlias", ".calculatorAlias", ".notepadAlias",
            ".compassAlias", ".weatherAlias", ".calendarAlias", ".PDFreadingAlias", ".headlinesAlias",
            ".mapAlias", ".videoAlias", ".robotAlias", ".musicAlias"};

    private ws() {
    }

    /**
     * The alias of the icon at index of the grid; the app's own icon for an index out of range.
     */
    public static String a(int index) {
        // For example, a(3) gives .compassAlias, and a(-1) or a(12) gives .defaultAlias.
        return index >= 0 && index < ALIASES.length ? ALIASES[index] : ALIASES[0];
    }

    /**
     * Enables the alias (the launcher then shows its icon and name), disables every other one, and
     * stores which alias is on (current_alias_key) and whether the app's own icon is replaced
     * (changeicon_status).
     */
    public static void b(Activity activity, String alias) {
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        // The chosen alias is enabled before the others are disabled, so at no step are all
        // launcher entries off. DONT_KILL_APP keeps the running process alive.
        packageManager.setComponentEnabledSetting(new ComponentName(packageName, packageName + alias),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        for (String other : ALIASES) {
            // alias is expected to come from a(index); any other string is enabled as given, and
            // every listed alias is turned off.
            if (!other.equals(alias)) {
                packageManager.setComponentEnabledSetting(new ComponentName(packageName, packageName + other),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
        PrefsUtil.getInstance().putString("current_alias_key", alias);
        // True for every alias except .defaultAlias.
        PrefsUtil.getInstance().putBoolean("changeicon_status", !ALIASES[0].equals(alias));
    }
}
