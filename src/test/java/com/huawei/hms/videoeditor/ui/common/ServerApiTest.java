/*
 * Builds the app's ServerApi from the Robolectric application's AppComponent after pointing
 * RetrofitUrlManager's property at a fresh AppServer, then either reads a reply or stops the
 * server first so the call fails. tearDown undoes the global state a test leaves: planted Timber
 * trees, the URL property and the running server.
 */
package com.huawei.hms.videoeditor.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.di.component.AppComponent;

import example.appserver.AppServer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

/**
 * The app's Retrofit services, made by the AppComponent of the started Application, reach the
 * local server stand-in through the one setting; when it is down, the error reaches the app's
 * ResponseErrorListener: the frame module's, whose ConfigModule runs after the common SDK's (the
 * framework takes them in the meta-data Bundle's key order) and replaces its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private AppServer server;

    @After
    public void tearDown() {
        Timber.uprootAll();
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        // server stays null when a test fails before api() has started it.
        if (server != null) {
            server.stop();
        }
    }

    private ServerApi api() throws Exception {
        // Port 0 lets the server take any free port; url() then carries the chosen one.
        server = AppServer.start(0);
        // The property is set before the service is obtained and called, so its requests go to
        // this server.
        System.setProperty(RetrofitUrlManager.SERVER_URL_PROPERTY, server.url());
        AppComponent appComponent = UiUtils.getAppComponent(RuntimeEnvironment.getApplication());
        return appComponent.repositoryManager().obtainRetrofitService(ServerApi.class);
    }

    @Test
    public void switchListComesFromTheLocalServer() throws Exception {
        // blockingFirst waits for the first reply; the body is the switch config built for the
        // package type AppUtils reports.
        GeneralSwitchBean answer = api().b(RequestBodyFactory.getInstance().buildRequestBody(PackageSwitchConfig.forPackageType(AppUtils.getCurrentPackageType()))).blockingFirst();

        assertEquals("200", answer.getCode());
        assertTrue(answer.getData().stream().anyMatch(info -> "open-vip".equals(info.getCode()) && "1".equals(info.getStatus())));
        // The server's record of the request body shows the open-vip code was asked for, not only
        // returned.
        assertTrue(server.received("/api/app/switch/config").get(0).contains("\"code\":\"open-vip\""));
    }

    @Test
    public void serverDownErrorReachesTheFrameModulesResponseErrorListener() throws Exception {
        List<String> logs = new ArrayList<>();
        // Collects every Timber message; uprootAll in tearDown removes this tree again.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(message);
            }
        });
        ServerApi api = api();
        // Stopped after the service exists, so the call fails to connect and the failure goes
        // through ErrorHandleSubscriber to the AppComponent's rxErrorHandler.
        server.stop();
        api.a(RequestBodyFactory.getInstance().buildRequestBody(new PayCommentBean())).subscribe(
                new ErrorHandleSubscriber<VipInfoList>(UiUtils.getAppComponent(RuntimeEnvironment.getApplication()).rxErrorHandler()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                    }
                });

        // The frame module's log marker and the connect failure must both be in one message.
        assertTrue(logs.stream().anyMatch(log -> log.contains("frameGlobalConfiguration handleResponseError")
                && log.contains("Failed to connect")));
        // the common SDK's ResponseErrorHandler, replaced, reports nothing
        assertTrue(ShadowLog.getLogsForTag("UMengAgent").isEmpty());
    }
}
