/*
 * Ids handed to a binding's setVariable to choose which variable gets a view model; a binding
 * returns false and ignores an id it does not use, so each value must match the one its binding
 * checks.
 */
package com.garmedex.frame.app;

/**
 * Binding variable ids of the app's layouts. Id 0 (_all) stands for every bindable property when
 * change notifications are sent. Ids 2, 3 and 5 are those of the app BR in
 * com.huawei.hms.videoeditor.mymv; ProtocolActivity passes 5 for protocolViewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int normalSplashViewModel = 2;

  public static final int permissionDeniedViewModel = 3;

  public static final int protocolViewModel = 5;

  public static final int picSplashViewModel = 6;

  public static final int starSplashViewModel = 7;
}
