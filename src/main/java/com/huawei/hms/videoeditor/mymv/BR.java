/*
 * Data-binding variable ids: each constant numbers a bindable variable name, with id 0 named _all.
 */
package com.huawei.hms.videoeditor.mymv;

public class BR {
  public static final int _all = 0;

  public static final int bannerViewConfig = 1;

  public static final int normalSplashViewModel = 2;

  public static final int permissionDeniedViewModel = 3;

  public static final int picMainViewModel = 4;

  public static final int protocolViewModel = 5;
}
