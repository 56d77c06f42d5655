/*
 * Declares the abstract binding for one list item view, holding the title, two content text views
 * and an image as non-null final fields, plus a bindable view-model slot that subclasses fill. The
 * constructor passes the count of observable fields up to ViewDataBinding and stores the views.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;

public abstract class RestorePicMainRcvItemviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView contentTv2;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView titleTv;

    @Bindable
    protected PicMainViewModel viewModel;

    protected RestorePicMainRcvItemviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentTv, TextView contentTv2, ImageView img, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.contentTv2 = contentTv2;
        this.img = img;
        this.titleTv = titleTv;
    }

}
