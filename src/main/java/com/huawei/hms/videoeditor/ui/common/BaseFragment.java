/*
 * Template fragment: onCreateView inflates the layout id a subclass gives, and onViewCreated then
 * runs the subclass's setup hooks in a fixed order, so each hook may rely on what the earlier ones
 * built.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the video home pages: inflates the page's layout, then sets it up in this order: views
 * (initView), objects the clicks need (initObject), data (initData), events (initEvent), view-model
 * observers (initViewModelObserve).
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would break that.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initObject();
        initData();
        initEvent();
        initViewModelObserve();
    }

    /**
     * True while the page has an activity that is neither finishing nor destroyed; callbacks from
     * other threads check it before they touch the activity.
     */
    protected boolean isValidActivity() {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, so the null check comes first and
        // guards the two calls after it.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    protected abstract int getContentViewId();

    protected abstract int setViewLayoutEvent();

    protected abstract void initEvent();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected abstract void initObject();

    protected abstract void initViewModelObserve();
}
