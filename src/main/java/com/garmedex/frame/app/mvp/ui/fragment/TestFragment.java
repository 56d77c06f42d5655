/*
 * Routable fragment at /frame/TestFragment that shows the main activity layout and sets the
 * status-bar colour and dark icons each time it resumes. lazyLoadData, initData and
 * setupFragmentComponent are all empty, so it fetches nothing and takes nothing from the
 * AppComponent.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

@Route(path = "/frame/TestFragment")
public class TestFragment extends BaseLazyLoadFragment {

    @Override
    protected void lazyLoadData() {

    }


    @Override
    public void onResume() {
        // The bar is bound to the host activity rather than to the fragment, and styled before
        // super.onResume runs, the reverse of SettingFragment's order.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned as inflated, with no listeners or views looked up.
        View view = inflater.inflate(R.layout.frame_activity_main, container, false);

        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

}
