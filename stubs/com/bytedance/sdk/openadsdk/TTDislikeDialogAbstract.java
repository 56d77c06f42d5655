package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's base of an app-made dislike dialog (host SDK not served here):
 * a plain dialog the SDK would show when the user closes a template ad.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
