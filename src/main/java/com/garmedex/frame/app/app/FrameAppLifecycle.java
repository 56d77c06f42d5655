/*
 * Hooks the frame module into application startup. onCreate stores the application and registers a
 * URL-change listener that only logs. It then branches on the saved privacy-consent flag. With
 * consent, it runs the startup task chain and initializes push on a background thread. Without
 * consent, it tells the ad SDK that the MAC address and Android ID may not be read.
 */
package com.garmedex.frame.app.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.huawei.hms.videoeditor.ui.common.StartupTaskRunner;
import com.huawei.hms.videoeditor.ui.common.UmengPushManager;
import com.huawei.hms.videoeditor.ui.common.wr;
import com.huawei.hms.videoeditor.ui.common.xr;
import com.huawei.hms.videoeditor.ui.common.AppForegroundTracker;
import com.huawei.hms.videoeditor.ui.common.yr;
import com.huawei.hms.videoeditor.ui.common.ModulePreferences;
import com.huawei.hms.videoeditor.ui.common.zr;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.OaidHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.retrofiturlmanager.onUrlChangeListener;

import okhttp3.HttpUrl;

import timber.log.Timber;

public class FrameAppLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Called before onCreate, so anything set up here is ready when onCreate runs.
        ModulePreferences.b(base,"FrameSPUtils", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(@NonNull Application application) {
        FrameApplication.setApplication(application);
        AppForegroundTracker.g(application);
        RetrofitUrlManager.getInstance().registerUrlChangeListener(new onUrlChangeListener() {
            @Override
            public void onUrlChangeBefore(HttpUrl oldUrl, String domainName) {
                Timber.tag(Logger.acan).i("Frame registerUrlChangeListener oldUrl  "+oldUrl);
            }

            @Override
            public void onUrlChanged(HttpUrl oldUrl, HttpUrl newUrl) {
                Timber.tag(Logger.acan).i("Frame registerUrlChangeListener newUrl  "+oldUrl);
            }
        });

        // Defaults to false, so the else branch is taken until the user agrees to the protocol.
        final boolean protocolStatus = PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);
        // Push pre-initialization runs whether or not consent was given, while full initialization
        // waits for consent.
        UmengPushManager.preInitUmengPush(CommonApplication.getAppContext());
        if (protocolStatus) {
            StartupTaskRunner.f(CommonApplication.getAppContext());
            // The four tasks are handed over in this order, and then m() is called.
            StartupTaskRunner.c()
                    .a(new yr(new OaidHelper.AppIdsUpdater() {
                        @Override
                        public void OnIdsAvalid(String id) {
                            //这里拿到了手机的OAID等一些信息
                        }
                    }))
                    .a(new wr())
                    .a(new zr())
                    .a(new xr())
                    .m();

            // Runs on its own thread so that onCreate does not wait for push setup.
            new Thread(() -> UmengPushManager.initUmengPush(CommonApplication.getAppContext())).start();
        } else {
            // Both entries are false, which marks those two identifiers as not allowed to be read.
            Map<String, Boolean> appListConfig = new HashMap<>();
            appListConfig.put("mac_address", false);
            appListConfig.put("android_id", false);
            GlobalSetting.setAgreeReadPrivacyInfo(appListConfig);
        }

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
