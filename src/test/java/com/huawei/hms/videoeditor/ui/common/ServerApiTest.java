package com.huawei.hms.videoeditor.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.di.component.AppComponent;

import example.appserver.AppServer;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's Retrofit services, made by the AppComponent of the started Application, reach the
 * local server stand-in through the one setting; when it is down, the error reaches the app's
 * ResponseErrorHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private AppServer server;

    @After
    public void tearDown() {
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    private ss api() throws Exception {
        server = AppServer.start(0);
        System.setProperty(RetrofitUrlManager.SERVER_URL_PROPERTY, server.url());
        AppComponent appComponent = an.e(RuntimeEnvironment.getApplication());
        return appComponent.repositoryManager().obtainRetrofitService(ss.class);
    }

    @Test
    public void switchListComesFromTheLocalServer() throws Exception {
        GeneralSwitchBean answer = api().b(rs.a().b(at.a(AppUtils.getCurrentPackageType()))).blockingFirst();

        assertEquals("200", answer.getCode());
        assertTrue(answer.getData().stream().anyMatch(info -> "open-vip".equals(info.getCode()) && "1".equals(info.getStatus())));
        assertTrue(server.received("/api/app/switch/config").get(0).contains("\"code\":\"open-vip\""));
    }

    @Test
    public void serverDownErrorReachesTheAppsResponseErrorHandler() throws Exception {
        ss api = api();
        server.stop();
        api.a(rs.a().b(new PayCommentBean())).subscribe(
                new ErrorHandleSubscriber<VipInfoList>(an.e(RuntimeEnvironment.getApplication()).rxErrorHandler()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                    }
                });

        assertTrue(ShadowLog.getLogsForTag("UMengAgent").stream()
                .anyMatch(log -> log.msg.startsWith("error java.net.ConnectException")));
    }
}
