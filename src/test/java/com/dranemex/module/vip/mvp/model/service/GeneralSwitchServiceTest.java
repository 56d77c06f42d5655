/*
 * Checks that the switch service fetched by its router path is the same object the router returns
 * by interface. With nothing stored it answers each switch's default, and it follows a switch list
 * put under switchKeyInfo later. setUp first gives CommonApplication and a freshly reset ARouter
 * this test's Application.
 */
package com.dranemex.module.vip.mvp.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Modules reach the switch service by its route and read the switch list the app stored. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSwitchServiceTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CommonApplication.init(app);
        // ARouter keeps its state per JVM: start it afresh with this test's Application
        ARouter.openDebug();
        ARouter.init(app);
        ARouter.getInstance().destroy();
        // The second init binds the router to this Application after destroy() dropped the earlier
        // state.
        ARouter.init(app);
    }

    @Test
    public void routeServiceAnswersFromTheStoredSwitchList() {
        GeneralSwitchService service =
                (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        // Path and interface lookups return one shared instance.
        assertSame(service, ARouter.getInstance().navigation(GeneralSwitchService.class));

        // nothing stored yet: each switch gives its own default
        assertTrue(service.isOpenVip());
        assertFalse(service.isShow_PhotoRecovery_Switch());

        // stored as the switch request's answer is stored
        PrefsUtil.getInstance().putObject("switchKeyInfo", JsonUtils.fromJson("{\"code\":\"200\",\"data\":["
                + "{\"code\":\"open-vip\",\"status\":\"0\"},"
                + "{\"code\":\"show-photoRecovery\",\"status\":\"1\"},"
                + "{\"code\":\"open-vippay-showad\",\"status\":\"1\",\"attach\":\"{\\\"retentioMethod\\\":\\\"coupon\\\"}\"}]}",
                GeneralSwitchBean.class));

        // The same service object now answers otherwise, so it reads the stored list on each call
        // rather than once.
        assertFalse(service.isOpenVip());
        assertTrue(service.isShow_PhotoRecovery_Switch());
        assertEquals("coupon", service.open_VipPay_showAdOrCoupon());
    }
}
