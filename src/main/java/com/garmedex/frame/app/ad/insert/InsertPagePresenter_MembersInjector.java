/*
 * Sets the presenter's errorHandler field by direct assignment after construction, so that field
 * has to stay visible within this package.
 */
package com.garmedex.frame.app.ad.insert;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InsertPagePresenter_MembersInjector {
  public static void injectErrorHandler(
      InsertPagePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
