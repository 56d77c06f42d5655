/*
 * Stand-in for androidx.databinding:databinding-adapters (not served): the android:text adapter
 * of TextView. The text is set only when it differs from the shown one, so a rebind with the same
 * text leaves the view (cursor, selection, layout) alone.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        if (text == shown || (text == null && shown.length() == 0)) {
            return;
        }
        boolean same = text instanceof Spanned ? text.equals(shown) : sameCharacters(text, shown);
        if (!same) {
            view.setText(text);
        }
    }

    private static boolean sameCharacters(CharSequence a, CharSequence b) {
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
