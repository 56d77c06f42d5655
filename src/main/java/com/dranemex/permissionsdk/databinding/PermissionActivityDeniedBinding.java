/*
 * Abstract binding base for the denied-permission layout: it holds the bindable view model field,
 * which stays null until set, and passes the binding component, root view and local field count
 * straight to ViewDataBinding.
 */
package com.dranemex.permissionsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedViewModel;

/**
 * Binding of layout permission_activity_denied: the viewModel variable (its views have no ids).
 */
public abstract class PermissionActivityDeniedBinding extends ViewDataBinding {

    @Bindable
    @Nullable
    protected PermissionDeniedViewModel viewModel;

    protected PermissionActivityDeniedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
