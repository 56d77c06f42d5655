/*
 * Field-injection helpers for MyFragmentPresenter. Each static method stores one supplied
 * dependency (app manager, application or RxErrorHandler) directly into the matching presenter
 * field, so they must run after the presenter exists and before it reads those fields.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyFragmentPresenterInjector {
    public static void injectAppManager(MyFragmentPresenter myFragmentPresenter, com.jess.arms.integration.AppManager appManager) {
        myFragmentPresenter.appManager = appManager;
    }

    public static void injectApplication(MyFragmentPresenter myFragmentPresenter, Application application) {
        myFragmentPresenter.application = application;
    }

    public static void injectRxErrorHandler(MyFragmentPresenter myFragmentPresenter, RxErrorHandler rxErrorHandler) {
        myFragmentPresenter.errorHandler = rxErrorHandler;
    }
}
