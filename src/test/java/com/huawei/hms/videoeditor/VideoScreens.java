/*
 * Holds the static helpers the video tests call in a fixed order: startServer in setUp, then
 * firstStart, then taps and start lookups in the test body. Every helper drives Robolectric's main
 * looper itself, through LaunchDriver.run and runUntil or by idling it, and reads starts from the
 * shadow application's queue. A start taken by one helper is gone for the next.
 */
package com.huawei.hms.videoeditor;

import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.VipDriver;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;
import com.garmedex.frame.app.LaunchDriver;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

import example.appserver.AppServer;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the video package's tests share: the server, the switch list of a first start, taps, routes. */
final class VideoScreens {
    private VideoScreens() {
    }

    /** A fresh router and the fast-click guard's clock, and the server stand-in with the setting at it. */
    static AppServer startServer() throws IOException, ReflectiveOperationException {
        // prepare comes first; the server returned is running and must be stopped by the caller's
        // tearDown.
        LaunchDriver.prepare();
        return LaunchDriver.startServer();
    }

    /** A first start from the launcher, which stores the server's switch list (the VIP switch on). */
    static void firstStart() {
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Waits up to 5000 ms for the switchKeyInfo preference to be written; a timeout fails
        // here, so later assertions never run against an empty switch list.
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("switchKeyInfo", null) != null, 5000));
        // Drains every start queued so far, so the next started call in a test sees only what the
        // test itself caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the consent page it opened is another test's job
        }
    }

    /** A tap after the fast-click guard's window (500 ms) has passed; the main looper then runs. */
    static void tap(View view) {
        // 600 ms exceeds the 500 ms guard window, so a tap right after another is not dropped as a
        // double click.
        run(600);
        // performClick is true only when a click listener ran, so a view with no listener fails
        // here.
        assertTrue(view.performClick());
        run(100);
    }

    /** The activity the app started last, or null, after the main looper ran maxMillis at most. */
    static Intent started(long maxMillis) {
        return LaunchDriver.nextStarted(maxMillis);
    }

    /**
     * The start of the given screen among those the app asked for (an interstitial it opens on the
     * way is passed over), or null once the main looper ran maxMillis.
     */
    static Intent started(Class<?> screen, long maxMillis) {
        // The wall-clock deadline is maxMillis plus 2000 ms: with maxMillis 1000 the search gives
        // up 3000 ms after it began. Each pass takes one start, waiting up to 100 ms, and a start
        // of another screen is consumed and dropped.
        for (long end = System.currentTimeMillis() + maxMillis + 2000; System.currentTimeMillis() < end; ) {
            Intent next = LaunchDriver.nextStarted(100);
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Buys VIP on the VIP page the app opened (its intent), with the test's own paid call to the
     * payment stand-in; afterwards the server reports the user as VIP and the app has stored it.
     */
    static void buyVip(Intent vipPageIntent) {
        Application app = RuntimeEnvironment.getApplication();
        EasypayVipSecondMessageActivity vip = launch(vipPageIntent);
        TextView firstPlan = vip.findViewById(com.dranemex.module.vip.R.id.easypay_vip_tc_info_1);
        // A non-empty first plan text is taken as the page having loaded its plans before the
        // payment.
        assertTrue(runUntil(() -> firstPlan.getText().length() > 0, 5000));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what opened before the payment (the page's own ad pages) is not this test's
        }
        VipDriver.payAsTest(vip, com.dranemex.module.vip.R.id.easypay_pay_button);
        // Returns only once the VIP service reports VIP, within 5000 ms, so a following tap sees
        // the bought state.
        assertTrue(runUntil(() -> ARouter.getInstance().navigation(VipInfoService.class).isVip(), 5000));
    }

    /**
     * The text of the last toast: its own, or that of the text view in its layout (the toasts of
     * the served ToastUtils).
     */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with text is reported as is, and with no toast at all the same call answers; a
        // toast built on a custom view has no text, so its message view is read instead.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * The route's screen started, or, while it is not in the app, ARouter's debug toast names it
     * (ARouter's interceptors run on its own threads before the start).
     */
    static void assertRouteRequested(String path, String activityName) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Each pass idles the main looper, takes one start and checks the toast, then sleeps 10
        // ms, for at most 10 seconds of wall time.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            // && binds tighter than ||, so either a start whose class name ends in activityName or
            // a toast containing path passes; String.valueOf turns a missing toast text into
            // "null", which cannot contain a path such as /vip/EasypayVipSecondMessageActivity.
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().endsWith(activityName)
                    || String.valueOf(toastText()).contains(path)) {
                return;
            }
        }
        throw new AssertionError(path + " was not requested");
    }
}
