/*
 * Static setters that fill FrameHomePresenter's package-private fields after construction; being
 * in the same package is what lets them write those fields directly.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FrameHomePresenterInjector {
  /**
   * A plain assignment with no null check.
   */
  public static void injectErrorHandler(FrameHomePresenter presenter, RxErrorHandler rxErrorHandler) {
    presenter.errorHandler = rxErrorHandler;
  }

  public static void injectAppManager(FrameHomePresenter presenter, com.jess.arms.integration.AppManager appManager) {
    presenter.appManager = appManager;
  }

  public static void injectApplication(FrameHomePresenter presenter, Application application) {
    presenter.application = application;
  }
}
