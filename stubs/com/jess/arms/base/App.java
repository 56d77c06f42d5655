package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: implemented by the
 * Application, which gives out the {@link AppComponent}.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
