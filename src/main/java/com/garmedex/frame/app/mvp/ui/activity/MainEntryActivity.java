/*
 * Runs at launch once the window is ready. It reads the current package type, starts a background
 * request for switch settings, and then picks the next screen. The two picture packages call the
 * injected service and then carry on like the other packages. The lock-app package, once the
 * protocol is accepted, opens one of two lock screens and stops there. Every other path ends in
 * launchNext, which opens either the protocol screen or the class from zs.a(). The switch request
 * is asynchronous, and navigation does not wait for it.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.PackageSwitchConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.SecretInfoService;
import com.huawei.hms.videoeditor.ui.common.RequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.ServerApi;
import com.huawei.hms.videoeditor.ui.common.zs;
import com.jess.arms.base.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * 启动入口界面，按包类型跳转
 */
public class MainEntryActivity extends  BaseActivity {

    /**
     * Filled only when ARouter.getInstance().inject(this) runs in navigateByPackage; until then it
     * is null.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    SecretInfoService secretInfoService;

    /**
     * Set in loadSwitchConfig and read by navigateByPackage. It stays at its default 0 until
     * loadSwitchConfig runs, so the order of the two calls matters.
     */
    int packageType;

    /**
     * loadSwitchConfig has to run first because it sets packageType, which navigateByPackage
     * branches on.
     */
    private void loadAndNav() {
        loadSwitchConfig();
        navigateByPackage();

    }


    // 初始化界面
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns 0 rather than a layout id, unlike SplashActivity; this screen only routes
        // onward.
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "table_normal_click_logo");
        // 等待窗口就绪后再执行
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Posting through the decor view runs routing on the main thread 50 ms later, so
        // navigation starts after the window is set up rather than inside initData.
        decorView.postDelayed(() -> loadAndNav(), 50);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Sends the request built from httpBean on an IO thread and handles the reply on the main
     * thread. It returns nothing to the caller and simply returns if no AppComponent is available.
     */
    public void requestSwitchInfo(SwitchBean httpBean) {
        AppComponent appComponent = UiUtils.getAppComponent(CommonApplication.getAppContext());
        if (appComponent == null){
            return;
        }

        appComponent.repositoryManager().obtainRetrofitService(ServerApi.class)
                .b(RequestBodyFactory.getInstance().buildRequestBody(httpBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(
                        RxErrorHandler.builder()
                                .with(CommonApplication.getAppContext())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        // Failures are only logged. Nothing is written, so any
                                        // switch info saved earlier stays in place.
                                        timber.log.Timber.tag("hbq5").i("=MainEntryActivity==err==");
                                    }
                                })
                                .build()
                ) {
                    @Override
                    public void onNext(@NonNull GeneralSwitchBean switchBeanGeneral) {
                        // Only a code of exactly "200" is kept; the whole response replaces any
                        // earlier copy stored under switchKeyInfo.
                        if (switchBeanGeneral.getCode().equals("200")) {
                            timber.log.Timber.tag("hbq5").i("MainEntryActivity==success200==");
                            PrefsUtil.getInstance().putObject("switchKeyInfo", switchBeanGeneral);
                        }
                    }
                });
    }

    /**
     * Reads key_agree_protocol from prefs on every call. If it is false or was never stored, the
     * result is ProtocolActivity; if it is true, the result is whatever zs.a() returns.
     */
    public Class getNextClass() {
        // 未同意协议时先进入协议界面
        if (!PrefsUtil.getInstance().getBoolean("key_agree_protocol",false)) {
            Logger.d(Logger.acan,"MainEntryActivity", "getNexClass ProtocolActivity ");
            return ProtocolActivity.class;
        } else{
            return zs.a();
        }

    }

    public void navigateByPackage() {

        // Unlike the lock-app branch, this branch does not return, so launchNext still runs after
        // the service call.
        if (packageType == AppUtils.PACKAGE_FOR_PIC || packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
            timber.log.Timber.tag(Logger.acan).d(" MainEntryActivity mSecretInfoService " + secretInfoService);
            // The log line above runs before this injection, so on the first pass it prints null.
            ARouter.getInstance().inject(this);
            if (secretInfoService != null) {
                secretInfoService.b();
            }

        } else if (packageType == AppUtils.PACKAGE_FOR_LOCKAPP) {
            Class nextClass = getNextClass();
            // Lock screens appear only after the protocol is accepted. Otherwise control falls
            // through to launchNext, which opens ProtocolActivity.
            if (nextClass != ProtocolActivity.class) {
                // is_lock defaults to true, so when no value is stored the password-creation route
                // is used.
                boolean islock = PrefsUtil.getInstance().getBoolean("is_lock", true);
                if (islock) {
                    ARouter.getInstance().build("/lockapp/LockCreatePwdActivity").navigation(this);
                } else {
                    ARouter.getInstance().build("/lockapp/GestureSelfUnlockActivity")
                            .withString("lock_package_name", "com.nextmg.mymv")
                            .withString("lock_from", "lock_from_lock_main_activity")
                            .navigation(this);
                }
                finish();
                overridePendingTransition(0, 0);//activity切换时 无动画
                // Returning here keeps launchNext from opening a second screen.
                return;
            }

        }
        launchNext();

    }


    /**
     * Starts the next screen in a new task and attaches an entrance bundle with jump entrance 1,
     * unless the target is ProtocolActivity. The stored PUBLIC_VESIONCODE controls timing. If it
     * equals the version_code resource, or is absent (the default is that same string), the start
     * is immediate. Otherwise the start waits 600 ms. Example: stored "5" and resource "6" take
     * the delayed path; "6" is written back, so the next launch starts at once.
     */
    public void launchNext() {
        Intent intent = new Intent(this, getNextClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getNextClass() != ProtocolActivity.class) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(1));
            intent.putExtra(BaseViewModel.ParameterField.BUNDLE, bundle);
        }

        if (PrefsUtil.getInstance().getString("PUBLIC_VESIONCODE",
                CommonApplication.getAppContext().getResources().getString(R.string.version_code))
                .equals(CommonApplication.getAppContext().getResources().getString(R.string.version_code))) {
            PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE",
                    CommonApplication.getAppContext().getResources().getString(R.string.version_code));

            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);//activity切换时 无动画
        } else {
            // The Handler binds to the current thread's looper. launchNext is reached from the
            // decor-view post, so that is the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", CommonApplication.getAppContext().getResources().getString(R.string.version_code));
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);//activity切换时 无动画
                }
            }, 600);

        }
    }


    /**
     * 初始化 switch 配置
     */
    public void loadSwitchConfig() {
//        根据包类型获取 switch 配置
        packageType = AppUtils.getCurrentPackageType();
        // Reads the package type again instead of using the packageType field.
        SwitchBean httpBean = PackageSwitchConfig.forPackageType(AppUtils.getCurrentPackageType());

//        拿到switch 信息和请求网络信息
        HttpCommonDataUtil.getHttpCommentBean(httpBean);
        // httpBean is handed to HttpCommonDataUtil before it is sent. The reply arrives after
        // navigation has already begun.
        requestSwitchInfo(httpBean);
    }
}
