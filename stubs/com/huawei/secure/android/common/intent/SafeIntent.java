package com.huawei.secure.android.common.intent;

import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for the secure-intent helper of a vendor security SDK (not served here): an Intent
 * copy whose extra reads give null instead of throwing on bad extras.
 */
public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /**
     * Only this extra read is guarded in this stub; the vendor SafeIntent also wraps its other
     * getters, such as the string and boolean extra reads, so the rest throw here as a plain
     * Intent does.
     */
    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        try {
            return super.getParcelableArrayListExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
