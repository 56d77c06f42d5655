/*
 * Replaces a CheckBox's button graphic with a two-state StateListDrawable, built either from
 * resource ids or from ready drawables. The resource variant only loads both drawables and
 * delegates.
 */
package com.dranemex.imagepicker.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.CheckBox;

/**
 * Gives a check box one icon for the checked state and one for the rest.
 */
public class CheckBoxUtils {

    private CheckBoxUtils() {
    }

    public static void setCheckBoxResource(CheckBox checkBox, int checkedRes, int uncheckedRes) {
        setCheckBoxDrawable(checkBox, checkBox.getResources().getDrawable(checkedRes),
                checkBox.getResources().getDrawable(uncheckedRes));
    }

    public static void setCheckBoxDrawable(CheckBox checkBox, Drawable checked, Drawable unchecked) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_checked}, checked);
        // Order matters: a StateListDrawable uses the first state set that matches, and the empty
        // set matches every state, so the unchecked entry must come after the checked one.
        drawable.addState(new int[] {}, unchecked);
        checkBox.setButtonDrawable(drawable);
    }
}
