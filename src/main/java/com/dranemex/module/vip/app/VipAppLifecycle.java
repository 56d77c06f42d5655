/*
 * Hooks the vip module into application start. attachBaseContext calls ModulePreferences.b with
 * the base context, "VipSPUtils" and 0. onCreate registers a RetrofitUrlManager listener, and
 * onTerminate does nothing.
 */
package com.dranemex.module.vip.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.huawei.hms.videoeditor.ui.common.ModulePreferences;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.retrofiturlmanager.onUrlChangeListener;

import okhttp3.HttpUrl;

/**
 * ================================================
 * Vip 模块的 {@link AppLifecycles} 实现
 *
 * ================================================
 */
public class VipAppLifecycle implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Runs before onCreate, so this call precedes the listener registration.
        ModulePreferences.b(base,"VipSPUtils",0);
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // Both listener callbacks are empty, so URL changes are observed but nothing reacts to
        // them.
        RetrofitUrlManager.getInstance().registerUrlChangeListener(new onUrlChangeListener() {
            @Override
            public void onUrlChangeBefore(HttpUrl oldUrl, String domainName) {
                //接口请求地址被改变前回调
            }

            @Override
            public void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl) {
                //接口请求地址被改变后回调
            }
        });


    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
