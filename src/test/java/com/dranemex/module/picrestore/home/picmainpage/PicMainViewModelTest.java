/*
 * Registers SecretSpace as an ARouter provider under the secret service's route and puts the page
 * fragment from its route into a plain FragmentActivity. It then clicks the row around the 密码设置
 * text and checks that SecretSpace.b() ran once and that no activity was started. The counter is
 * static, so setUp resets it before every test.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import static com.garmedex.frame.app.LaunchDriver.findText;
import static com.garmedex.frame.app.LaunchDriver.nextStarted;
import static com.garmedex.frame.app.LaunchDriver.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.frame.app.LaunchDriver;
import com.huawei.hms.videoeditor.ui.common.SecretInfoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The old home page (route /restore/PicMainFragment, which nothing opens): when the secret-space
 * module's service is there, the password entry hands the set-up to it and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class PicMainViewModelTest {

    /** A secret-space module that counts the set-ups it is asked for. */
    public static class SecretSpace implements SecretInfoService {
        /**
         * Static because ARouter creates the provider instance itself and the test never holds
         * that object, so the count lives on the class.
         */
        static int setUps;

        @Override
        public void b() {
            setUps++;
        }

        @Override
        public void init(Context context) {
        }
    }

    private final ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class);

    @After
    public void tearDown() {
        // the app's activity list outlives the test
        hostController.pause().stop().destroy();
    }

    @Before
    public void setUp() throws Exception {
        LaunchDriver.prepare();
        SecretSpace.setUps = 0;
        String path = "/calculator/service/SecretInfoService";
        // The group holds only this path, registered as a PROVIDER whose class is SecretSpace, so
        // a lookup of the path yields SecretSpace.
        ARouter.getInstance().addRouteGroup(atlas ->
                atlas.put(path, RouteMeta.build(RouteType.PROVIDER, SecretSpace.class, path, "calculator", null, -1, Integer.MIN_VALUE)));
    }

    @Test
    public void thePasswordEntryHandsTheSetUpToTheSecretService() {
        FragmentActivity host = hostController.setup().get();
        // The route resolves to a Fragment, and navigation() returns that instance instead of
        // starting anything.
        Fragment page = (Fragment) ARouter.getInstance().build("/restore/PicMainFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        run(200);

        // the menu entry whose title is the password's
        ((View) findText(host.getWindow().getDecorView(), "密码设置").getParent()).performClick();

        assertEquals(1, SecretSpace.setUps);
        // nextStarted gives null, so the entry started no screen of its own after handing off the
        // set-up.
        assertNull(nextStarted(500));
    }
}
