/*
 * Minimal fragment that only inflates the splash activity layout as its view; initData and
 * setupFragmentComponent are empty, so it loads no data and takes nothing from the AppComponent.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.garmedex.frame.app.R;

public class Test3Fragment extends BaseFragment {
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery, not the inflater, adds the view to the
        // container.
        return inflater.inflate(R.layout.frame_activity_splash, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
