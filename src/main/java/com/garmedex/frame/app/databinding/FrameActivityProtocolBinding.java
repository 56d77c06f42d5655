/*
 * Declares the consent-screen binding as a holder for the protocolViewModel variable; the subclass
 * maps the views and fills the variable.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

/**
 * Binding of layout frame_activity_protocol: the protocolViewModel variable (its views have no
 * ids).
 */
public abstract class FrameActivityProtocolBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setter and read on each binding pass and each click; null until
     * set.
     */
    @Bindable
    @Nullable
    protected ProtocolViewModel protocolViewModel;

    protected FrameActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
