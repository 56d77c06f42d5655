/*
 * Builds an AdRewardPresenter from four providers. get() constructs it with a model and a view,
 * then sets errorHandler and adInfoList through AdRewardPresenter_MembersInjector, in that order.
 * The two injected fields are therefore still unset while the constructor runs. The factory makes
 * a new presenter on every get(); DaggerAdRewardComponent wraps it in DoubleCheck so that one
 * component yields one presenter.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import javax.inject.Provider;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdRewardPresenter_Factory implements dagger.internal.Factory<AdRewardPresenter> {
  private final Provider<AdRewardModelContract> modelProvider;

  private final Provider<AdRewardView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Feeds the presenter's adInfoList field; in DaggerAdRewardComponent it is the cached
   * AdInfoList_Factory provider, so the list is fetched at most once per component.
   */
  private final Provider<List<AdControllerInfo>> adInfoListProvider;

  public AdRewardPresenter_Factory(Provider<AdRewardModelContract> modelProvider,
      Provider<AdRewardView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<AdControllerInfo>> adInfoListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adInfoListProvider = adInfoListProvider;
  }

  @Override
  public AdRewardPresenter get() {
    AdRewardPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    AdRewardPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AdRewardPresenter_MembersInjector.injectAdInfoList(instance, adInfoListProvider.get());
    return instance;
  }

  public static AdRewardPresenter_Factory create(Provider<AdRewardModelContract> modelProvider,
      Provider<AdRewardView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<AdControllerInfo>> adInfoListProvider) {
    return new AdRewardPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, adInfoListProvider);
  }

  public static AdRewardPresenter newInstance(AdRewardModelContract model, AdRewardView view) {
    return new AdRewardPresenter(model, view);
  }
}
