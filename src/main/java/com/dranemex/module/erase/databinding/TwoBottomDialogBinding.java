/*
 * Abstract binding for the two-button dialog. It holds final references to the close icon, the two
 * answer texts, the title and vTongZhiLan, which the concrete subclass passes in constructor
 * order. TwoBottomDialog inflates it and wires its click listeners to these fields.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout two_bottom_dialog: its views with ids, found by the subclass.
 */
public abstract class TwoBottomDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvGiveUp;
    @NonNull
    public final TextView tvRetouch;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vTongZhiLan;

    protected TwoBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose, TextView tvGiveUp, TextView tvRetouch, TextView tvTitle, View vTongZhiLan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvGiveUp = tvGiveUp;
        this.tvRetouch = tvRetouch;
        this.tvTitle = tvTitle;
        this.vTongZhiLan = vTongZhiLan;
    }
}
