/*
 * Binds a data-binding layout to a view model of the subclass's declared type, and leaves the work
 * of each screen to hook methods. Each step of onCreate needs the one before it. The hooks that
 * pick the layout can use intent data and the bar object. initData and initViewObservable can rely
 * on binding and viewModel being set. The view model's navigation requests reach this activity
 * through the events that attach observes.
 */
package com.dranemex.basemvvmlibrary;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

/**
 * Base of the MVVM activities. onCreate runs, in order: initParam(), getLayoutId(), the layout as
 * content with its binding, the view model (the VM type argument, from this activity's
 * ViewModelStore) set as the binding's getVariableId() variable and observing this activity's
 * lifecycle, then initData() and initViewObservable(). The view model's startActivity / finish /
 * onBackPressed run here.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    /**
     * Set in onCreate and released in onDestroy.
     */
    protected V binding;
    protected VM viewModel;
    /** This activity's bar settings, ready before getLayoutId() runs. */
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        immersionBar = ImmersionBar.with(this);
        // setContentView inflates the layout, makes it this activity's content and returns its
        // binding; getLayoutId also gets the saved state, so a recreated activity can choose its
        // layout from it.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        // Taken from this activity's ViewModelStore, so after a configuration change the recreated
        // activity gets the same view model instance back.
        viewModel = BaseViewModel.of(this, getApplication());
        // This activity is the screen, the view owner and the host all at once.
        viewModel.attach(binding, getVariableId(), this, this, this);
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            // unbind detaches the binding from its views and from the data it observes.
            binding.unbind();
        }
    }

    /** The layout to show (a data-binding layout). */
    public abstract int getLayoutId(Bundle savedInstanceState);

    /** The BR id of the layout variable that receives the view model. */
    public abstract int getVariableId();

    /** Reads the intent; runs before the layout is set. */
    public void initParam() {
    }

    /** Runs once the binding and the view model are ready. */
    public void initData() {
    }

    /** Observes the view model's live data; runs after initData(). */
    public void initViewObservable() {
    }
}
