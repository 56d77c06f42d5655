/*
 * Walks the restore finish flow under Robolectric against an AppServer that records the request
 * bodies it receives. The test starts the animation page through ARouter and launches each started
 * intent itself with LaunchDriver. At each step it checks what the page shows, which page it
 * starts next and with which extras, and that the ad config request names the restore ad code. A
 * throwaway subscriber on the EventBusManager singleton records the home message that the result
 * page sends.
 */
package com.seldeno.adlibrary.finishpage.ui;

import static com.garmedex.frame.app.LaunchDriver.findText;
import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.nextStarted;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.frame.app.LaunchDriver;
import com.garmedex.frame.app.ad.insert.InsertPageActivity;
import com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.R;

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
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * A restore's finish flow as the restore screen opens it (route and extras of
 * PicRestoreRefactorPresenter): the animation with its label, the result page with the count and,
 * the ad SDK having no ad, the function buttons; "home" tells the screens behind to close.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        LaunchDriver.prepare();
        server = LaunchDriver.startServer();
    }

    @After
    public void tearDown() {
        // Cleared after every test, so whatever value this property holds does not carry into the
        // next test.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    private static View root(Activity activity) {
        // The decor view, so findText searches the whole window and not only the content frame.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void restoreFinishGoesFromTheAnimationToTheResultWithTheCountAndHome() {
        // These are the route and extras the restore screen uses; the count 3 is what the result
        // page later shows in "3张照片已成功恢复".
        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                .withLong("finishpage_deal_data_num", 3)
                .navigation(app);
        // nextStarted hands back the intent that ARouter started, and launch builds the activity
        // from it.
        FinishPageForAnimationActivity animation = launch(nextStarted(500));
        assertNotNull(findText(root(animation), "照片恢复"));
        LottieAnimationView animationView = animation.findViewById(R.id.finish_page_animation);
        // The label is checked first; then the Lottie view must actually be playing, because the
        // end of the animation is what opens the result page.
        assertTrue(runUntil(animationView::isAnimating, 1000));

        // the animation ends: the result page opens with the task and its count
        Intent resultIntent = nextStarted(5000);
        assertEquals(FinishPageForPicActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals("finishpage_comefrom_restorepic", resultIntent.getStringExtra("finishpage_come_from"));
        // The animation page closes itself once it has handed over, so it does not stay behind the
        // result page.
        assertTrue(animation.isFinishing());
        // meanwhile the result page's ads were asked for (a guest sees ads)
        assertTrue(runUntil(() -> server.received("/api/app/ad/config").stream()
                .anyMatch(body -> body.contains("\"adCode\":\"pic_finish_for_restore\"")), 3000));

        FinishPageForPicActivity result = launch(resultIntent);
        assertNotNull(findText(root(result), "3张照片已成功恢复"));
        assertNotNull(findText(root(result), "已保存至手机相册"));
        assertNotNull(findText(root(result), "继续恢复"));
        // the finish interstitial opens over it, finds no ad and closes; the result page stays
        Intent insert = nextStarted(100);
        assertEquals(InsertPageActivity.class.getName(), insert.getComponent().getClassName());
        assertEquals("finishpage_insert_restore_code", insert.getStringExtra("key_for_insert_code"));
        InsertPageActivity insertPage = launch(insert);
        assertTrue(runUntil(insertPage::isFinishing, 3000));
        assertFalse(result.isFinishing());

        List<MessageEvent> toHome = new ArrayList<>();
        // An anonymous object stands in for the restore screen. It is registered only now, so the
        // event it records can come only from the click below.
        Object restoreScreen = new Object() {
            @Subscriber(tag = "finishpage_to_home_message", mode = ThreadMode.MAIN)
            public void onToHomeEvent(MessageEvent event) {
                toHome.add(event);
            }
        };
        EventBusManager.getInstance().register(restoreScreen);
        findText(root(result), "返回首页").performClick();

        assertEquals(1, toHome.size());
        assertEquals(1, toHome.get(0).type);
        assertTrue(result.isFinishing());
        // leaving, the page asks for its back video (the reward page, which has none either)
        Intent video = nextStarted(100);
        assertEquals(RewardOrFullVideoAdActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("pic_finish_for_restore_backfinish", video.getStringExtra("key_for_full_code"));
        // Unregistered by hand, because the bus is a singleton shared with every other test in the
        // run.
        EventBusManager.getInstance().unregister(restoreScreen);
    }
}
