/*
 * Single shared RxCache configuration. The private constructor leaves INSTANCE as the only object,
 * and configRxCache sets one option on the builder it is given, then returns null rather than a
 * built cache.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.content.Context;

import com.jess.arms.di.module.ClientModule;

import io.rx_cache2.internal.RxCache;

public final class RxCacheProvider implements ClientModule.RxCacheConfiguration {

    public static final RxCacheProvider INSTANCE = new RxCacheProvider();


    private RxCacheProvider(){

    }

    // 数据源不可用时使用过期的缓存数据
    @Override
    public final RxCache configRxCache(Context context, RxCache.Builder builder) {
        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }
}
