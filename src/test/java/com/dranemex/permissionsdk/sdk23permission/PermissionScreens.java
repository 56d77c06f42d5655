/*
 * Helpers shared by the sdk23permission tests. app() resets the router for the current
 * Application, open() turns the newest recorded start into a live activity, and text() reads a
 * TextView's text by its id.
 */
package com.dranemex.permissionsdk.sdk23permission;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the permission tests share: a fresh router, and the screens the app starts. */
final class PermissionScreens {
    /**
     * No instances; the class holds static helpers only.
     */
    private PermissionScreens() {
    }

    /** ARouter keeps its state per JVM: start it afresh with this test's Application. */
    static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.openDebug();
        ARouter.init(app);
        // init, then destroy, then init again: the first init creates the instance that destroy
        // clears, and the second init sets the router up fresh for this Application.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        return app;
    }

    /** The last activity the app started (Robolectric hands them out newest first), created and resumed. */
    static <T extends Activity> T open(Class<T> type) {
        // Reading consumes the entry, so each call returns the next older start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        // Fails with both class names when a different activity was started last.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(intent.getComponent().getClassName() + " started, not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The view must exist and be a TextView; a missing id fails with a NullPointerException at
     * getText.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
