/*
 * Checks that ARouter, once initialised under Robolectric in debug mode, holds an instance of the
 * app's RouterInterceptor in its internal interceptor list. The test reads that list by reflection
 * and keeps polling it until a match shows up or ten seconds pass.
 */
package com.garmedex.frame.app.app;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ARouter finds the app's interceptor through the build's generated route tables. */
@RunWith(RobolectricTestRunner.class)
public class RouterInterceptorTest {

    @Test
    public void initRegistersTheAppInterceptor() throws Exception {
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Warehouse is not public API, so its static interceptors field is looked up by name, and
        // get(null) works because the field is static.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("interceptors");
        field.setAccessible(true);
        boolean found = false;
        // interceptors are created and initialised on ARouter's thread pool
        for (long end = System.currentTimeMillis() + 10_000; !found && System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (IInterceptor interceptor : (List<IInterceptor>) field.get(null)) {
                // The |= keeps found true once any entry matches; the outer loop then stops at its
                // next check, after one more 20 ms sleep.
                found |= interceptor instanceof RouterInterceptor;
            }
        }
        assertTrue(found);
    }
}
