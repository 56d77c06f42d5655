/*
 * Fills a ChangeIconPresenter's package-private fields one by one through static setters. Each
 * setter writes one field with no check, so null is stored as given, and call order does not
 * matter because no two setters touch the same field. The presenter holds whatever instance is
 * passed in.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Writes package-private fields directly, so it must stay in the presenter's package.
 */
public final class ChangeIconPresenterInjector {
  public static void injectErrorHandler(ChangeIconPresenter presenter, RxErrorHandler rxErrorHandler) {
    presenter.errorHandler = rxErrorHandler;
  }

  public static void injectAppManager(ChangeIconPresenter presenter, com.jess.arms.integration.AppManager appManager) {
    presenter.appManager = appManager;
  }

  public static void injectApplication(ChangeIconPresenter presenter, Application application) {
    presenter.application = application;
  }

  public static void injectAdapter(ChangeIconPresenter presenter, ChangeIconAdapter adapter) {
    presenter.adapter = adapter;
  }

  /**
   * Stores the caller's list reference, so later changes to that list are seen by the presenter.
   */
  public static void injectIcons(ChangeIconPresenter presenter, List<ChangeIconBean> icons) {
    presenter.icons = icons;
  }
}
