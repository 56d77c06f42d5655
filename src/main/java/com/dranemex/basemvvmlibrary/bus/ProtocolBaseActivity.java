/*
 * Sets up a screen the same way as the MVVM base activity, but with another bar library and no
 * initParam hook. The bar object exists before getLayoutId runs, so a subclass can configure it
 * while choosing its layout. initView and then initData run only after the view model is attached
 * to the binding and to the lifecycle.
 */
package com.dranemex.basemvvmlibrary.bus;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the consent screen. onCreate runs, in order: the bar settings (immersionBar), the layout
 * of getLayoutId() as content with its binding, the view model set as the getVariableId() variable
 * and observing this activity's lifecycle, then initView() and initData(). The view model's
 * startActivity / finish / onBackPressed run here.
 */
public abstract class ProtocolBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V binding;
    protected VM viewModel;
    /**
     * Comes from com.gyf.immersionbar, unlike the bar class of BaseActivity, and is set before
     * getLayoutId runs.
     */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        // Taken from this activity's store, so the view model is kept across a configuration
        // change.
        viewModel = BaseViewModel.of(this, getApplication());
        viewModel.attach(binding, getVariableId(), this, this, this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // Releases the binding's hold on its views and on the data it observes.
            binding.unbind();
        }
    }

    /** The layout to show (a data-binding layout); immersionBar may be set up here. */
    public abstract int getLayoutId(Bundle savedInstanceState);

    /** The BR id of the layout variable that receives the view model. */
    public abstract int getVariableId();

    /** Runs once the binding and the view model are ready. */
    public void initView() {
    }

    /** Runs after initView(). */
    public void initData() {
    }
}
