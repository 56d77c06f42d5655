/*
 * Drives the first-launch consent screen. It builds the linked consent texts, tracks which panel
 * is visible and stores the user's choice in preferences. After agreement it starts push setup,
 * the startup tasks and two network calls, then moves on. onCreate skips straight to
 * finishProtocolFlow when key_agree_protocol is already stored, while declining shows the detain
 * panel, whose exit button ends the process. finishProtocolFlow routes to the lock-app screens or
 * the splash entrance by package type and then finishes, and the close reports triggered by the
 * activity's receiver share the closeReported flag.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.PackageSwitchConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.RequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.StartupTaskRunner;
import com.huawei.hms.videoeditor.ui.common.ServerApi;
import com.huawei.hms.videoeditor.ui.common.UmengPushManager;
import com.huawei.hms.videoeditor.ui.common.wr;
import com.huawei.hms.videoeditor.ui.common.xr;
import com.huawei.hms.videoeditor.ui.common.yr;
import com.huawei.hms.videoeditor.ui.common.zr;
import com.huawei.hms.videoeditor.ui.common.zs;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionItemDecoration;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.OaidHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class ProtocolViewModel extends BaseViewModel {

    /**
     * Filled by the build methods in onCreate; they stay empty when the user agreed earlier,
     * because onCreate then skips building them.
     */
    public ObservableField<SpannableString> privacyContent = new ObservableField<>();
    public ObservableField<SpannableString> privateTitleContent = new ObservableField<>();
    public ObservableField<SpannableString> warmTipContent = new ObservableField<>();

    /**
     * The consent panel starts visible; the detain panel appears after a refusal. The activity
     * reads both fields in onBackPressed.
     */
    public ObservableField<Boolean> protocolVisible = new ObservableField<>(true);
    public ObservableField<Boolean> detainVisible = new ObservableField<>(false);


    public ObservableField<PermissionItemDecoration> permissionDecoration = new ObservableField<>(new PermissionItemDecoration(getApplication()));

    /**
     * When true, back in the activity ends the flow and the close reports log the empower events.
     */
    public ObservableField<Boolean> empowerEnabled = new ObservableField<>(false);

    /**
     * Observed by the activity; each posted Boolean runs its permission check with that value as
     * needsEmpower.
     */
    public SingleLiveEvent<Boolean> permissionRequestEvent = new com.dranemex.basemvvmlibrary.bus.SingleLiveEvent<>();

    /**
     * Read only by the close reports, which log the system-page close event when it is true.
     */
    public ObservableField<Boolean> sysPageEnabled = new ObservableField<>(false);

    public ProtocolViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * App 激活上报
     */
    private void reportActivation() {
        // Without an AppComponent no request is made. The body is a PayCommentBean filled with the
        // common HTTP fields, and the reply is only logged, on success or on error.
        AppComponent appComponent = UiUtils.getAppComponent(CommonApplication.getAppContext());
        if (appComponent == null){
            return;
        }
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        appComponent
                .repositoryManager()
                .obtainRetrofitService(ServerApi.class)
                .a(RequestBodyFactory.getInstance().buildRequestBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(
                        RxErrorHandler.builder().with(CommonApplication.getAppContext())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        timber.log.Timber.tag("hbq123").i("=reportActivationInit ===err==" + t.getMessage());
                                    }
                                }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        timber.log.Timber.tag("hbq123").i("=reportActivationInit ===onNext==");
                    }
                });
    }

    /**
     * Takes the visibility field of the panel the agreement came from and hides it. Push setup
     * runs on a new plain thread so the caller does not wait for it; the startup task chain is
     * built and started with the application context.
     */
    private void initAfterAgree(ObservableField<Boolean> protocolVisible) {
        protocolVisible.set(false);
        new Thread(() -> UmengPushManager.initUmengPush(CommonApplication.getAppContext())).start();
        StartupTaskRunner.f(CommonApplication.getAppContext());
        StartupTaskRunner.c()
                .a(new yr(new OaidHelper.AppIdsUpdater() {
                    // The id delivered to this callback is not used.
                    @Override
                    public void OnIdsAvalid(String oaid) {

                    }
                }))
                .a(new wr())
                .a(new zr())
                .a(new xr())
                .m();

        // Both requests are asynchronous, so the navigation in finishProtocolFlow starts before
        // their replies arrive.
        loadRemoteConfig();
        finishProtocolFlow();
    }

    @SuppressLint("CheckResult")
    private void fetchSwitchConfig() {
        AppComponent appComponent = UiUtils.getAppComponent(CommonApplication.getAppContext());
        if (appComponent == null) {
            return;
        }
        SwitchBean switchBean = PackageSwitchConfig.forPackageType(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(switchBean);
        appComponent
                .repositoryManager()
                .obtainRetrofitService(ServerApi.class)
                .b(RequestBodyFactory.getInstance().buildRequestBody(switchBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(
                        RxErrorHandler.builder().with(CommonApplication.getAppContext())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {

                                    }
                                }).build()) {
                    @Override
                    public void onNext(GeneralSwitchBean stringBaseResponse) {
                        if (stringBaseResponse.getCode().equals("200")) {
                            PrefsUtil.getInstance().putObject("switchKeyInfo" , stringBaseResponse);
                        }
                    }
                });
    }

    /**
     * Wraps content in a SpannableString and makes marked phrases clickable, each opening
     * SimpleWebActivity with a URL from string resources and a page title. Each start index is the
     * indexOf result for the marker including its brackets, and each span length is that marker's
     * character count: 6 for 《隐私政策》, 8 for 《用户服务协议》, 10 for 《第三方SDK列表》 and 12 for 《收集个人信息明示清单》.
     */
    private SpannableString buildLinkedText(String content, int firstStart, int secondStart, int thirdStart, int fourthStart, int fifthStart) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(content);
            ClickableSpan firstSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // When isFastClick reports a rapid repeat tap, nothing opens.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.user_privacy_policy_default_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    // The Application context has no task of its own, so starting an activity from
                    // it needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extras named webView and title carry the URL and the page title.
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "隐私政策");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps the default link drawing, then applies the shared link color and
                    // underline; all four spans style their links the same way.
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan secondSpan = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.app_user_agreement_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "用户服务协议");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan fourthSpan = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.other_info_share_list_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "第三方SDK列表");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };

            ClickableSpan fifthSpan = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String url = getApplication().getString(R.string.personal_info_display_list_url);
                    Intent intent = new Intent(getApplication(), SimpleWebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webView", url);
                    intent.putExtra("title", "收集个人信息明示清单");
                    getApplication().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    ds.setUnderlineText(true);
                }
            };
            // If a marker is missing, indexOf gives -1 and setSpan throws. The catch then returns
            // the string carrying only the spans set before that point. A null result comes only
            // from a failure in building the SpannableString itself.
            spannableString.setSpan(firstSpan, firstStart, firstStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(secondSpan, secondStart, secondStart + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(fourthSpan, fourthStart, fourthStart + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(fifthSpan, fifthStart, fifthStart + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    @SuppressLint("CheckResult")
    private void loadRemoteConfig() {
        fetchSwitchConfig();
        reportActivation();
    }

    /**
     * Set by the first close report after each onResume, so a home-key report and a recent-apps
     * report never both fire until the screen resumes again.
     */
    boolean closeReported;

    private void buildWarmTip() {
        String appName = getApplication().getResources().getString(R.string.public_app_name);
        // This template takes the app name twice; the privacy and title templates take it once.
        String content = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.frame_text_warm_tip_content), appName, appName);
        SpannableString spannableString = buildLinkedText(content, content.indexOf("《隐私政策》"), content.indexOf("《用户服务协议》"), content.indexOf("《会员协议》"), content.indexOf("《第三方SDK列表》"), content.indexOf("《收集个人信息明示清单》"));
        // A null result leaves the earlier text in place.
        if (spannableString != null) {
            warmTipContent.set(spannableString);
        }
    }

    private void buildPrivacyContent() {
        String appName = getApplication().getResources().getString(R.string.public_app_name);

        String content = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.frame_text_private_content), appName);
        SpannableString spannableString = buildLinkedText(content, content.indexOf("《隐私政策》"), content.indexOf("《用户服务协议》"), content.indexOf("《会员协议》"), content.indexOf("《第三方SDK列表》"), content.indexOf("《收集个人信息明示清单》"));
        if (spannableString != null) {
            privacyContent.set(spannableString);
        }
    }

    private void buildPrivateTitle() {
        String appName = getApplication().getResources().getString(R.string.public_app_name);

        String content = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.frame_text_private_title), appName);
        // The title has no links, so it is wrapped without spans.
        SpannableString spannableString = new SpannableString(content);
        privateTitleContent.set(spannableString);
    }


    /**
     * Shares closeReported with reportCloseByRecentApps. If both empowerEnabled and sysPageEnabled
     * are true, one report logs both events.
     */
    public void reportCloseByHome() {
        if (!closeReported) {
            closeReported = true;
            if (empowerEnabled.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_empower_closeprocess");
            }
            if (sysPageEnabled.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_syspage_closeprocess");
            }
        }
    }

    /**
     * Logs the same event names as the home-key case, so the logged events do not tell the two
     * exit reasons apart.
     */
    public void reportCloseByRecentApps() {
        if (!closeReported) {
            closeReported = true;
            if (empowerEnabled.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_empower_closeprocess");
            }
            if (sysPageEnabled.get()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_syspage_closeprocess");
            }
        }
    }

    public void startNextPage(){
        // For the lock-app package, the is_lock preference (default true) chooses between creating
        // a password and gesture unlocking. Any other package type passes zs.a() to startActivity
        // with a bundle whose EntranceEntity has jump entrance 2.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_LOCKAPP) {
            boolean isFirstLock = PrefsUtil.getInstance().getBoolean("is_lock", true);
            timber.log.Timber.tag(Logger.acan).d("ProtocolViewModel  startForActivity  isFirstLock : " + isFirstLock);
            if (isFirstLock) {
                ARouter.getInstance().build("/lockapp/LockCreatePwdActivity").navigation(getApplication());
            } else {
                ARouter.getInstance().build("/lockapp/GestureSelfUnlockActivity")
                        .withString("lock_package_name", "com.nextmg.mymv")
                        .withString("lock_from" , "lock_from_lock_main_activity")
                        .navigation(getApplication());
            }
        }else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(2));
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page");
            startActivity(zs.a(), bundle);
        }
        // Both branches finish the screen after navigating.
        finish();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        // Marks that the consent screen was entered, before either branch runs.
        PrefsUtil.getInstance().putBoolean("KEY_INSERT_PROTOCOL", true);
        // Users who agreed earlier skip both panels and go straight on, and the consent texts are
        // never built for them.
        if (PrefsUtil.getInstance().getBoolean("key_agree_protocol" , false)) {
            protocolVisible.set(false);
            detainVisible.set(false);
            finishProtocolFlow();
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_show");
            protocolVisible.set(true);
            buildPrivacyContent();
            buildWarmTip();
            buildPrivateTitle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the close flag so that an exit after returning to the screen is reported again.
        closeReported = false;
    }

    /**
     * Stores the same two flags as onAgreeClick but hides detainVisible instead of
     * protocolVisible.
     */
    public void onAgreeDetainClick() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_agreeclick");
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        PrefsUtil.getInstance().putBoolean("key_agree_protocol" , true);
        initAfterAgree(detainVisible);
    }


    public void onExitClick() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_detain_exitclick");
        detainVisible.set(false);
        // System.exit stops the process, so onDestroy and any later callbacks do not run.
        System.exit(0);
    }


    public void onAgreeClick() {
        PrefsUtil.getInstance().putBoolean("USER_AGREEMENT", true);
        // The flags are written before initAfterAgree, so the next launch's onCreate skips the
        // consent screen.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol" , true);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_agreeclick");
        initAfterAgree(protocolVisible);
    }

    public void onDisagreeClick() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_protocol_disagreeclick");
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open__protocol_detainshow");
        // Swaps panels: the consent panel hides and the detain panel offers agree or exit.
        protocolVisible.set(false);
        detainVisible.set(true);

    }


    public void finishProtocolFlow() {
        // Reached from onCreate, from initAfterAgree and from the activity's back and permission
        // handlers; each call navigates and finishes again, and then the base class's
        // onBackPressed runs.
        startNextPage();

        onBackPressed();
    }

}
