/*
 * Supplies the AdControllerInfo list from AdInfoModule.provideAdInfos and throws with the given
 * message if that returns null. create() hands out one shared factory held in InstanceHolder. That
 * class is loaded, and the instance built, only on the first create() call.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

public final class AdInfoList_Factory implements dagger.internal.Factory<List<AdControllerInfo>> {

  @Override
  public List<AdControllerInfo> get() {
    return provideAdInfoList();
  }

  public static AdInfoList_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<AdControllerInfo> provideAdInfoList() {
    return dagger.internal.Preconditions.checkNotNull(AdInfoModule.provideAdInfos(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * 持有内部静态实例，以下是加载优化静态类的方式有 主动式 和被动启动式
   * 这里使用被动启动型 当被调用 才加载 也是只加载一次
   */
  private static final class InstanceHolder {
    private static final AdInfoList_Factory INSTANCE=new AdInfoList_Factory();
  }

}
