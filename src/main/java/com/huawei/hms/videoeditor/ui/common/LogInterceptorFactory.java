/*
 * Dagger factory that supplies the logger returned by LogModule.getLogger(), both through get()
 * and through the static provideLogger. A null from the module makes Preconditions.checkNotNull
 * throw NullPointerException instead of returning null.
 */
package com.huawei.hms.videoeditor.ui.common;

public final class LogInterceptorFactory implements dagger.internal.Factory<com.jess.arms.http.log.b> {
  private final LogModule module;

  public LogInterceptorFactory(LogModule module) {
    this.module = module;
  }

  @Override
  public com.jess.arms.http.log.b get() {
    return provideLogger(module);
  }

  public static LogInterceptorFactory create(LogModule module) {
    return new LogInterceptorFactory(module);
  }

  public static com.jess.arms.http.log.b provideLogger(LogModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
