/*
 * Exercises the ad pages against a local AppServer; setUp resets static state and points the app
 * at the server, and tearDown undoes both. Each test triggers a page the way app code does,
 * through InsertAdLoader, an ARouter route or FunctionReportUtils. It catches the started intent
 * with nextStarted, launches it, and waits in real time with runUntil. It then checks the request
 * bodies the server recorded for the ad-config, ad-report and function-report paths, along with
 * log tags, stored values and events. One test replaces the ad-config answer with server.route and
 * installs a package through the package manager shadow.
 */
package com.garmedex.frame.app.ad;

import static com.garmedex.frame.app.LaunchDriver.findText;
import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.nextStarted;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.LaunchDriver;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ad.insert.InsertPageActivity;
import com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity;
import com.garmedex.frame.app.ad.selfad.SelfInsertAdActivity;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;

import example.appserver.AppServer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The ad pages against the app's server stand-in, whose ad config names an ad SDK that has no ad:
 * the interstitial and the reward video page close on no fill, the own-app interstitial shows the
 * first app not installed; the ad and function reports reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {
    private static final String AD_CONFIG = "/api/app/ad/config";
    private static final String AD_REPORT = "/api/app/ad/report";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        LaunchDriver.prepare();
        server = LaunchDriver.startServer();
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void interstitialAsksForItsConfigFindsNoAdAndCloses() {
        // show only starts the interstitial page; the page itself asks the server for the config
        // after it is launched.
        new InsertAdLoader().show(app, "home_insert_code", "home");
        Intent intent = nextStarted(500);
        assertEquals(InsertPageActivity.class.getName(), intent.getComponent().getClassName());
        InsertPageActivity page = launch(intent);

        assertTrue(runUntil(page::isFinishing, 3000));
        // The first recorded config request must carry the ad code that was passed to show.
        assertTrue(server.received(AD_CONFIG).get(0).contains("\"adCode\":\"home_insert_code\""));
        // closed because the SDK had no ad, not by its timeout; the request and the no-fill are reported
        assertTrue(ShadowLog.getLogsForTag("MainAd").stream().anyMatch(log -> log.msg.contains("showConfigInfo_adFailToView")));
        // Both reports arrive asynchronously, so the test waits for at least two; they are then
        // read in arrival order, type 1 first and type 2 with state 0 second.
        assertTrue(runUntil(() -> server.received(AD_REPORT).size() >= 2, 3000));
        assertTrue(server.received(AD_REPORT).get(0).contains("\"adReportType\":1"));
        assertTrue(server.received(AD_REPORT).get(1).contains("\"adReportType\":2"));
        assertTrue(server.received(AD_REPORT).get(1).contains("\"state\":0"));
    }

    @Test
    public void ownAppInterstitialShowsTheFirstAppNotInstalledAndOpensItsMarketPage() {
        // the ad config of an own-app interstitial promoting two apps, the first of them installed
        server.route(AD_CONFIG, body -> "{\"code\":\"200\",\"data\":{\"id\":7,\"advertSource\":1,\"advertType\":2,"
                + "\"advertSeatCode\":\"home_insert_code\",\"advertSelfAdPkgs\":\"com.dranemex.picmaster&com.mgmoblie.clean\"}}");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.dranemex.picmaster";
        // A bare PackageInfo is enough for the shadow to report the first listed package as
        // installed, so the page must move on to the second.
        shadowOf(app.getPackageManager()).installPackage(installed);
        new InsertAdLoader().show(app, "home_insert_code", "home");
        InsertPageActivity insertPage = launch(nextStarted(500));

        // The interstitial hands over to the own-app page and finishes itself within up to 3000 ms
        // of looper time.
        Intent selfAd = nextStarted(3000);
        assertEquals(SelfInsertAdActivity.class.getName(), selfAd.getComponent().getClassName());
        assertTrue(insertPage.isFinishing());
        SelfInsertAdActivity page = launch(selfAd);
        // The name shown is the one for the second, not-installed package.
        assertNotNull(findText(root(page), "悟空清理大师"));
        findText(root(page), "立即清理").performClick();

        Intent market = nextStarted(100);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI names the second package, confirming the installed one was skipped.
        assertEquals("market://details?id=com.mgmoblie.clean", market.getDataString());
    }

    @Test
    public void rewardPagePlaysItsLoadingAnimationFindsNoVideoAndClosesWithoutReward() {
        List<MessageEvent> results = new ArrayList<>();
        // EventBus finds the annotated method by reflection on this anonymous class; the tag must
        // match the one the reward page posts on success, or no event could ever arrive.
        Object caller = new Object() {
            @Subscriber(tag = "safebox_video_success_message", mode = ThreadMode.MAIN)
            public void onVideoResult(MessageEvent event) {
                results.add(event);
            }
        };
        EventBusManager.getInstance().register(caller);
        // as the restore screen's unlock asks for it
        ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                .withString("key_for_full_code", "pic_restore_scan_result_unlock_video_code")
                .withString(PrefKeys.TO_TYPE, "unlock_comefraom_pic_restore")
                .navigation(app);
        Intent intent = nextStarted(500);
        assertEquals(RewardOrFullVideoAdActivity.class.getName(), intent.getComponent().getClassName());
        RewardOrFullVideoAdActivity page = launch(intent);
        LottieAnimationView loading = page.findViewById(R.id.animation_view);
        // The loading animation must be running within 1000 ms of real time, before the no-fill
        // closes the page.
        assertTrue(runUntil(loading::isAnimating, 1000));

        assertTrue(runUntil(page::isFinishing, 3000));
        assertTrue(server.received(AD_CONFIG).get(0).contains("pic_restore_scan_result_unlock_video_code"));
        // The failure must also reach the log tag used for analytics events.
        assertTrue(ShadowLog.getLogsForTag("UMengAgent").stream().anyMatch(log -> log.msg.contains("reward_video_fail")));
        // no video watched: nothing unlocked, no result for the caller
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.videoUnlockKey, 0));
        assertTrue(results.isEmpty());
        EventBusManager.getInstance().unregister(caller);
    }

    @Test
    public void functionReportReachesTheServer() {
        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction("photo_restore");
        info.setPageScene("home");
        // The report is sent in the background; the two fields set above must appear as JSON
        // fields in the recorded body.
        FunctionReportUtils.getInstance().reportFunctionRequest(info);

        assertTrue(runUntil(() -> !server.received("/api/app/function/report").isEmpty(), 3000));
        String body = server.received("/api/app/function/report").get(0);
        assertTrue(body.contains("\"pageFunction\":\"photo_restore\""));
        assertTrue(body.contains("\"pageScene\":\"home\""));
    }
}
