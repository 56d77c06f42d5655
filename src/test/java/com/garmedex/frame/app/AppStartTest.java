/*
 * Checks the app's start-up wiring. It confirms the Application is the MVP framework's
 * BaseApplication and that ManifestParser yields the common SDK's ConfigModule first, followed by
 * the frame, vip, picture-restore and permission modules. It also checks that the common, frame
 * and permission application hooks each stored this same Application in their static holders. A
 * Timber tree then collects log messages while a FragmentActivity with one fragment runs its whole
 * lifecycle, to prove the lifecycle callbacks are registered.
 */
package com.garmedex.frame.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranemex.module.picrestore.app.PicRestoreGlobalConfiguration;
import com.dranemex.permissionsdk.app.PermissionApplication;
import com.garmedex.frame.app.app.FrameApplication;
import com.garmedex.armscomponent.commonsdk.core.GlobalConfiguration;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.ManifestParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import timber.log.Timber;

/**
 * The manifest's Application is the MVP framework's; it runs the ConfigModules named in the
 * manifest, the common SDK's first, and each module's hooks take effect.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void uproot() {
        // Timber's trees are static, so without this the collecting tree planted in the test would
        // keep receiving messages in later tests in the same JVM.
        Timber.uprootAll();
    }

    @Test
    public void applicationRunsTheManifestsConfigModules() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // The parser rebuilds the module list from the manifest's metadata in declaration order,
        // which is the order the assertions on index 0 and on moduleIndex rely on.
        List<ConfigModule> modules = new ManifestParser(app).parse();
        assertTrue(modules.get(0) instanceof GlobalConfiguration);
        // the frame module's comes after it, so its error listener is the one the app keeps
        assertTrue(moduleIndex(modules, com.garmedex.frame.app.app.GlobalConfiguration.class) > 0);
        List<Class<?>> moduleClasses = new ArrayList<>();
        // Compares module classes, not instances, because containsAll uses equals and the parsed
        // modules are fresh objects.
        modules.forEach(module -> moduleClasses.add(module.getClass()));
        assertTrue(moduleClasses.containsAll(List.of(com.dranemex.module.vip.app.GlobalConfiguration.class,
                PicRestoreGlobalConfiguration.class, com.dranemex.permissionsdk.app.GlobalConfiguration.class)));

        // the common SDK's, the frame module's and the permission module's app hooks ran on this
        // Application
        assertSame(app, CommonApplication.getAppContext());
        assertSame(app, FrameApplication.getApplication());
        assertSame(app, PermissionApplication.getContext());

        // the activity and fragment callbacks of the common SDK and the vip module are registered
        List<String> logs = new ArrayList<>();
        // Planted only now, so it captures only what is logged from here on, namely the activity
        // and fragment created below.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(message);
            }
        });
        // setup() drives create, start, resume and visible. commitNow attaches the fragment
        // synchronously, so its creation callback has fired before the activity is paused, stopped
        // and destroyed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "f").commitNow();
        controller.pause().stop().destroy();
        // Each expected text is the activity's string form joined to a fixed suffix, and must
        // equal a logged message exactly, spacing included.
        assertTrue(logs.contains(activity + " Base- onActivityCreated"));
        assertTrue(logs.contains(activity + "Vip - onActivityCreated"));
        // Only the suffix is matched, because the prefix of the fragment message is not built from
        // a value the test holds.
        assertTrue(logs.stream().anyMatch(message -> message.endsWith("Vip - onFragmentCreated")));
    }

    /**
     * Scans in order and returns the index of the first module that is an instance of the class,
     * or -1. Both -1 and 0 fail the "> 0" check above, so the frame module must be present and
     * come after the first module.
     */
    private static int moduleIndex(List<ConfigModule> modules, Class<?> moduleClass) {
        for (int i = 0; i < modules.size(); i++) {
            if (moduleClass.isInstance(modules.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
