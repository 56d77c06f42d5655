/*
 * Hosts a data-binding view whose view model is found from the subclass's type arguments, with the
 * setup split across the fragment lifecycle. Arguments are read in onCreate, the layout is made in
 * onCreateView, and the view model and binding variable are set in onViewCreated. The view model
 * lives in this fragment's own store. The binding and the UI-event observers follow the view's
 * lifecycle, so they stop when the view is destroyed and are set up again for a new view.
 */
package com.dranemex.basemvvmlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the MVVM fragments. onCreate runs initParam(); the view is the getLayoutId() layout with
 * its binding; once it is created, the view model (the VM type argument, from this fragment's
 * ViewModelStore) is the binding's getVariableId() variable and observes this fragment's
 * lifecycle, and its startActivity / finish / onBackPressed run on the host activity. lazyLoad()
 * runs at the first onResume. initView(), initData() and initListener() are left to the subclass
 * to call.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected V binding;
    protected VM viewModel;
    /**
     * Whether lazyLoad has run for this instance; it survives view recreation but is not saved, so
     * a recreated fragment instance runs lazyLoad again.
     */
    private boolean loaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is the store owner, so the view model is not shared with the host activity
        // or with other fragments; the activity only supplies the Application.
        viewModel = BaseViewModel.of(this, requireActivity().getApplication());
        // The fragment's own lifecycle drives the view model hooks, the view's lifecycle bounds
        // the binding and the events, and the activity carries out startActivity, finish and
        // onBackPressed.
        viewModel.attach(binding, getVariableId(), this, getViewLifecycleOwner(), requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: resumed, paused, then resumed again runs lazyLoad on the first resume only.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The layout of the fragment's view (a data-binding layout). */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The BR id of the layout variable that receives the view model. */
    public abstract int getVariableId();

    /** Reads the arguments; runs in onCreate. */
    public void initParam() {
    }

    /** Runs once, the first time the fragment is resumed. */
    public void lazyLoad() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
