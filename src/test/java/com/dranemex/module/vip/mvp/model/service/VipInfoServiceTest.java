/*
 * Checks that the VIP info service reached by its router path is a VipInfoServiceImpl, shared with
 * the interface lookup, and that it answers non-VIP with no info stored. It then stores a
 * free-popup time and a coupon id and starts the free service by hand. Moving the main looper's
 * clock shows the service posts one "free_vip_message" event exactly when the time runs out and
 * marks the coupon as shown.
 */
package com.dranemex.module.vip.mvp.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Constants;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.jess.arms.integration.EventBusManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.Subscriber;

/**
 * Modules reach the VIP info service by its route once the Application has started; with no VIP
 * info stored it answers non-VIP, and its free service announces a stored coupon once.
 */
@RunWith(RobolectricTestRunner.class)
public class VipInfoServiceTest {

    /**
     * Collects every event posted under the "free_vip_message" tag while registered.
     */
    public static class CouponBanner {
        final List<MessageEvent> shown = new ArrayList<>();

        @Subscriber(tag = "free_vip_message")
        public void onVipSuccessEvent(MessageEvent event) {
            shown.add(event);
        }
    }

    @Test
    public void routeServiceAnswersNonVipAndAnnouncesTheCouponAfterTheFreeTime() {
        VipInfoService service = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        assertTrue(service instanceof VipInfoServiceImpl);
        assertSame(service, ARouter.getInstance().navigation(VipInfoService.class));
        assertNull(service.getVipInfo());
        assertFalse(service.isVip());
        // With nothing stored the user still counts as an ad VIP.
        assertTrue(service.isAdVip());

        // A value of 5 means the event comes after 5 s of looper time: none after 4 s, and one
        // after the fifth.
        PrefsUtil.getInstance().putInt(Constants.VIP_SHOWVIPFREEPOPUPACTIVITYTIME, 5);
        // The coupon id becomes the key of a boolean that is set to true once the coupon is
        // announced.
        PrefsUtil.getInstance().putString("vip_CouponPriceId", "coupon-7");
        CouponBanner banner = new CouponBanner();
        EventBusManager.getInstance().register(banner);
        try {
            Application app = RuntimeEnvironment.getApplication();
            service.startFreeService();
            // Robolectric only records the start request, so the service is created and started by
            // hand.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(VipFreeService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(VipFreeService.class, started).create().startCommand(0, 1);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue(banner.shown.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, banner.shown.size());
            assertTrue(PrefsUtil.getInstance().getBoolean("coupon-7", false));
        } finally {
            // Unregistered even when an assertion fails, so the subscriber does not outlive the
            // test.
            EventBusManager.getInstance().unregister(banner);
        }
    }
}
