/*
 * Shared helpers for the Robolectric tests that run the real app. prepare resets static state and
 * stops frames from advancing the clock, and startServer points the app at a local AppServer
 * through a system property; callers clear that property and stop the server afterwards. launch
 * builds and starts the activity an intent names. run, nextStarted and runUntil move the paused
 * main looper in small steps, sleeping briefly between them so that network threads can post their
 * results. texts and findText walk a view tree for shown TextViews.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import example.appserver.AppServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Drives the app as a user would under Robolectric: starts the server stand-in and points the app
 * at it, starts the screens the app asks for, lets the main looper run (and the network threads
 * answer), and reads what a screen shows. Used by the launch tests and by StartExample.
 */
public final class LaunchDriver {

    private LaunchDriver() {
    }

    /**
     * Before a run: the main looper's clock moves only as the driver lets it (frames do not advance
     * it on their own, so an endless animation cannot eat a screen's time), and ARouter, which
     * keeps its state per JVM, starts afresh with this run's Application. The fast-click guards keep
     * their last click times statically, on an earlier test's clock: they are reset.
     */
    public static void prepare() throws ReflectiveOperationException {
        // Both names must match AppUtils' static fields exactly, or getDeclaredField throws, which
        // prepare passes on as ReflectiveOperationException. The fields are static, so setLong
        // takes a null receiver.
        for (String name : new String[] {"sLastClickTime", "sLastTwoSecondClickTime"}) {
            java.lang.reflect.Field lastClick = AppUtils.class.getDeclaredField(name);
            lastClick.setAccessible(true);
            lastClick.setLong(null, -1);
        }
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // openDebug comes before init, as ARouter requires. Destroying after the first init drops
        // state an earlier Application left in this JVM, and the second init binds ARouter to this
        // run's Application.
        ARouter.openDebug();
        ARouter.init(app);
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    /**
     * Starts the app's server stand-in and sets the one setting to it.
     */
    public static AppServer startServer() throws IOException {
        // Port 0 lets the system pick a free port; url() reports the port actually bound, so
        // separate runs do not collide.
        AppServer server = AppServer.start(0);
        System.setProperty(RetrofitUrlManager.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    /**
     * The launcher fetches the switch list from the server, as at every start; then the home
     * screen opens with its first tab. The pages they opened on their own are passed over.
     */
    public static FrameHomeActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the launcher's side effect, the switch-list fetch, matters; the activity it returns
        // is not kept.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("switchKeyInfo", null) != null, 5000));
        FrameHomeActivity home = launch(new Intent(app, FrameHomeActivity.class));
        run(500);
        // Each call removes one recorded start, so the empty loop drains the queue and later
        // nextStarted calls see only new starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the launcher and the home screen opened on their own
        }
        return home;
    }

    /**
     * Starts (create, start, resume, visible) the activity an intent names; for an activity-alias
     * (a launcher entry), the activity it stands for.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            // MATCH_DISABLED_COMPONENTS lets disabled entries and aliases resolve too; a component
            // missing from the manifest falls back to its own class name.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), PackageManager.MATCH_DISABLED_COMPONENTS);
            // Non-null only for an activity-alias, whose target is the class that actually runs.
            if (info.targetActivity != null) {
                name = info.targetActivity;
            }
        } catch (PackageManager.NameNotFoundException notInManifest) {
            // started by its class
        }
        try {
            Class<T> type = (Class<T>) Class.forName(name);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component naming no loadable class fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper run, maxMillis of its time in 100 ms steps, until the app starts an
     * activity; that activity's intent, or null. Between steps the network threads get time to
     * answer.
     */
    public static Intent nextStarted(long maxMillis) {
        Application app = RuntimeEnvironment.getApplication();
        // The bound is inclusive. maxMillis 500 means six checks and up to 600 ms of looper time;
        // 0 means one check followed by one 100 ms advance.
        for (long waited = 0; waited <= maxMillis; waited += 100) {
            // Runs work already due at the current time before checking, so a start triggered by
            // the caller's last action is seen without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Real sleep gives network threads time to post to the main looper before its clock
            // moves on.
            pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /**
     * Lets the main looper run millis of its time, giving the network threads time to answer.
     */
    public static void run(long millis) {
        // Rounds up to whole 100 ms steps: run(150) advances 200 ms, and run(0) advances nothing
        // but still runs due work below.
        for (long waited = 0; waited < millis; waited += 100) {
            pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs whatever became due at the final time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run, a frame (16 ms) of its time at a step, taking what the network
     * threads hand it, until done holds, for at most maxMillis of real time; whether it holds.
     */
    public static boolean runUntil(BooleanSupplier done, long maxMillis) {
        // The deadline is wall-clock time. Each pass sleeps at least 20 ms and advances the looper
        // 16 ms, so a 5000 ms limit gives at most about 250 passes, roughly 4000 ms of looper
        // time.
        long end = System.currentTimeMillis() + maxMillis;
        // A condition that already holds returns true without running the looper at all.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return true;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can see it; the stepping loop simply goes
            // on.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The texts of the shown text views under root, in layout order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped. Subclasses such as buttons count, since the check is on the
        // TextView type.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first, parent before children, children in index order, which gives the layout
        // order the Javadoc promises.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The shown text view under root whose text is text.
     */
    public static TextView findText(View root, String text) {
        // contentEquals compares characters, so styled or spanned text matches on its plain
        // characters alone. A child of a hidden parent is never shown, so it never matches even
        // though the descent continues.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                // Returns the first match in depth-first order; later views with the same text are
                // never reached.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
