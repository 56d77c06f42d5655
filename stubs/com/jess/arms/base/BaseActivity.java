package com.jess.arms.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.mvp.IPresenter;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry. On create the activity
 * is registered on the event bus (when it has subscriber methods), gets the Application's
 * {@link AppComponent} in {@link #setupActivityComponent}, shows the layout that {@link #initView}
 * returns (none for 0) and runs {@link #initData}. On destroy it leaves the bus and destroys its
 * presenter.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    @Nullable
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layoutResID = initView(savedInstanceState);
        // No ButterKnife binding follows setContentView in this stub, unlike MVPArms'
        // BaseActivity, which binds the views here and unbinds them on destroy.
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
