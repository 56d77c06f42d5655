/*
 * Test helpers that walk the app's screens to reach and complete a VIP purchase, built on
 * LaunchDriver's launch, nextStarted and runUntil. home() waits for the stored VIP info.
 * openVipPageFromMy() takes that home screen through the pay tab to the VIP page. payAsTest() arms
 * one paid order before tapping Pay and waits for the success page, and becomePaidVip() chains the
 * three. Each step asserts its own waits, so a test fails at the step that stalled.
 */
package com.dranemex.module.vip;

import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.nextStarted;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dranemex.easypay.EasyPayUtils;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSuccessActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Drives the VIP purchase as a user does, from the home screen, for the VIP tests and for tests of
 * screens that behave otherwise for a VIP. Call after LaunchDriver.prepare() and
 * LaunchDriver.startServer(). {@link #becomePaidVip()} is the whole paid purchase: the test's own
 * call EasyPayUtils.payNextOrderForTest() lets that one payment through the payment stand-in, the
 * server stand-in then reports the user as VIP, and the app stores that ("vipKeyInfo"), so
 * VipInfoService.isVip() answers true.
 */
public final class VipDriver {

    /**
     * Static helpers only; no instances.
     */
    private VipDriver() {
    }

    /**
     * The home screen, once it has stored the server's VIP info (and with it the device's user id,
     * which the purchase requests carry).
     */
    public static FrameHomeActivity home() {
        FrameHomeActivity home = launch(new Intent(RuntimeEnvironment.getApplication(), FrameHomeActivity.class));
        // Waits up to 5000 ms; a timeout fails the test here rather than in a later step that
        // needs the stored info.
        assertEquals(true, runUntil(() -> PrefsUtil.getInstance().getString("vipKeyInfo", null) != null, 5000));
        return home;
    }

    /**
     * Taps the "My" tab's pay button and opens the VIP page it routes to, once the page shows the
     * server's plans.
     */
    public static EasypayVipSecondMessageActivity openVipPageFromMy(FrameHomeActivity home) {
        home.findViewById(R.id.rl_secondbtn).performClick();
        // The result is not asserted; the pager check below fails instead if the button never
        // shows.
        runUntil(() -> home.findViewById(R.id.frame_pay_button) != null
                && home.findViewById(R.id.frame_pay_button).isShown(), 2000);
        ViewPager pager = home.findViewById(R.id.frame_home_scroll_pager);
        // The My page sits at index 1 of the home pager.
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.frame_pay_button).performClick();
        // Null after 2000 ms means no activity was started.
        Intent page = nextStarted(2000);
        assertNotNull("the pay button opened no page", page);
        EasypayVipSecondMessageActivity vip = launch(page);
        TextView firstPlan = vip.findViewById(com.dranemex.module.vip.R.id.easypay_vip_tc_info_1);
        // Empty text means the plans have not arrived; the wait is up to 5000 ms.
        assertEquals(true, runUntil(() -> firstPlan.getText().length() > 0, 5000));
        return vip;
    }

    /**
     * Taps Pay on the VIP page (its selected plan and pay row) with the test's own paid call first;
     * returns the success page, which the page opens once the server reports the user as VIP.
     */
    public static EasypayVipSuccessActivity payAsTest(Activity vipPage, int payButton) {
        // Must come before the tap: it lets through only the next order, and the tap creates that
        // order.
        EasyPayUtils.payNextOrderForTest();
        vipPage.findViewById(payButton).performClick();
        Intent success = null;
        // Polls in 100 ms slices for up to 10 s and keeps the first started page, whatever it is;
        // the class check below fails if another page opened first.
        long end = System.currentTimeMillis() + 10000;
        while (success == null && System.currentTimeMillis() < end) {
            success = nextStarted(100);
        }
        assertNotNull("no success page", success);
        assertEquals(EasypayVipSuccessActivity.class.getName(), success.getComponent().getClassName());
        return launch(success);
    }

    /**
     * The whole paid purchase from the home screen: afterwards the stored VIP info is the server's,
     * a VIP ("1").
     */
    public static void becomePaidVip() {
        EasypayVipSecondMessageActivity vip = openVipPageFromMy(home());
        payAsTest(vip, com.dranemex.module.vip.R.id.easypay_pay_button);
    }
}
