/*
 * Writes the two fields the reward presenter receives after construction, errorHandler and
 * adInfoList, by direct assignment; AdRewardPresenter_Factory calls both right after the
 * constructor.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRewardPresenter_MembersInjector {
  public static void injectErrorHandler(AdRewardPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAdInfoList(AdRewardPresenter instance,
      List<AdControllerInfo> adInfoList) {
    instance.adInfoList = adInfoList;
  }
}
