/*
 * Abstract base that data binding's generated subclass fills. The constructor stores the six views
 * found when the layout was inflated in final fields, so they stay the same for the binding's
 * life. The single @Bindable viewModel starts null.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;

/**
 * Binding of layout restore_fragment_pic_main: the two lists, the recovery entry and the views
 * with ids, found by the subclass, and the viewModel variable.
 */
public abstract class RestoreFragmentPicMainBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mainRecyclerView;
    @NonNull
    public final RecyclerView scrollRecyclerView;
    @NonNull
    public final Button mScrollRecyclerViewButton;
    @NonNull
    public final TextView photoRecoveryTextView;
    /**
     * A ConstraintLayout despite its name, as its type shows.
     */
    @NonNull
    public final ConstraintLayout scrollView;
    @NonNull
    public final LinearLayout topTitleLlyt;

    /**
     * Stays null until a view model is bound, so the layout's expressions must cope with null
     * before that.
     */
    @Bindable
    @Nullable
    protected PicMainViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * views follow in a fixed order, and each is stored once in its field.
     */
    protected RestoreFragmentPicMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView mainRecyclerView, RecyclerView scrollRecyclerView, Button mScrollRecyclerViewButton
        , TextView photoRecoveryTextView, ConstraintLayout scrollView, LinearLayout topTitleLlyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainRecyclerView = mainRecyclerView;
        this.scrollRecyclerView = scrollRecyclerView;
        this.mScrollRecyclerViewButton = mScrollRecyclerViewButton;
        this.photoRecoveryTextView = photoRecoveryTextView;
        this.scrollView = scrollView;
        this.topTitleLlyt = topTitleLlyt;
    }
}
