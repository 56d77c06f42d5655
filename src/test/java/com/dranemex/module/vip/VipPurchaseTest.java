/*
 * Robolectric tests that drive the VIP purchase screens end to end. Each test starts from
 * LaunchDriver and VipDriver, the AppServer started in setUp, and ARouter routes. It then checks
 * views, toasts, the requests the server recorded by path, and the VIP state kept in PrefsUtil.
 * The helpers read view text (including text nested in a toast's own view), swap the server's
 * switch-config answer so the home screen opens the coupon page, and open that page's plan
 * drop-down. Orders end unpaid except where a test calls EasyPayUtils.payNextOrderForTest or
 * VipDriver.payAsTest.
 */
package com.dranemex.module.vip;

import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.nextStarted;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.easypay.EasyPayUtils;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSuccessActivity;
import com.dranemex.module.vip.mvp.ui.activity.VipFreePopupActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.frame.app.LaunchDriver;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;

import example.appserver.AppServer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The VIP purchase as a new user meets it, from the home screen against the server stand-in: the
 * plans, a purchase that the payment stand-in leaves unpaid, the coupon it offers, and a purchase a
 * test lets through.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    /**
     * Robolectric's application, used as the context for ARouter navigation, for shadowOf lookups
     * of started services and popups, and for the package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server for each test; several tests stop it partway through to check offline
     * behaviour, and tearDown calls stop on it regardless.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        LaunchDriver.prepare();
        // The returned server records request bodies per path (received) and lets a test replace
        // the answer for a path (route); most assertions below rest on those two calls.
        server = LaunchDriver.startServer();
    }

    @After
    public void tearDown() {
        // Clearing the property means a later test does not start with this test's server address
        // already set.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    private static String text(Activity activity, int id) {
        // Casts without a check, so the id must name a TextView or subclass; an id missing from
        // the activity's tree ends in a NullPointerException rather than an assertion failure.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The text of the last toast (the app's toasts put their text in their own view).
     */
    static String lastToast() {
        return textIn(ShadowToast.getLatestToast().getView());
    }

    /**
     * Depth-first search in child order that returns the text of the first TextView met, even when
     * that text is empty; it returns null only when the tree holds no TextView.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textIn(group.getChildAt(i));
                // A child subtree with no TextView yields null, so the search moves on to the next
                // sibling; a layout holding an ImageView and then a TextView therefore gives the
                // TextView's text.
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private VipInfoService vipInfoService() {
        // Looks the service up by its route path on each call; the cast only holds if that route
        // resolves to a VipInfoService.
        return (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    }

    @Test
    public void myPayButtonShowsTheServersPlans() {
        EasypayVipSecondMessageActivity vip = VipDriver.openVipPageFromMy(VipDriver.home());

        // Checking for a plans request shows the cards were filled from this server's answer.
        assertTrue(server.received("/api/app/vip/plans").size() > 0);
        assertEquals("月度会员", text(vip, R.id.easypay_vip_tc_info_1));
        assertEquals("年度会员", text(vip, R.id.easypay_vip_tc_info_2));
        assertEquals("连续包月", text(vip, R.id.easypay_vip_tc_info_3));
        assertEquals("88", text(vip, R.id.easypay_vip_tc_num_2));
        assertEquals("原价￥198", text(vip, R.id.easypay_vip_tc_moeny_2));
        // The fourth card stays hidden because only three plans are filled.
        assertEquals(View.GONE, vip.findViewById(R.id.easypay_vip_tc_relativeLayout_4).getVisibility());
        // the server's preselected plan sets the button and both pay rows (WeChat checked)
        assertEquals("立即开通(约0.24元/天)", text(vip, R.id.easypay_pay_button));
        assertEquals("超值推荐", text(vip, R.id.easypay_vip_top_tv_2));
        assertTrue(vip.findViewById(R.id.easypay_zfb_pay_linearLayout).isShown());

        // the auto-renewal plan: Alipay only, its renewal text and the two-link agreement
        vip.findViewById(R.id.easypay_vip_tc_relativeLayout_3).performClick();
        // Choosing the auto-renewal card hides the WeChat row, leaving Alipay as the only way to
        // pay.
        assertFalse(vip.findViewById(R.id.easypay_wx_pay_linearLayout).isShown());
        assertEquals("到期按15元/月自动续费，可随时取消", text(vip, R.id.easypay_zdxf_textView));
        assertTrue(text(vip, R.id.easypay_pay_info_message).contains("《会员续费说明》"));
    }

    @Test
    public void withTheServerDownThePageShowsThePlansItGotLast() {
        VipDriver.openVipPageFromMy(VipDriver.home()).finish();
        // The server is stopped only after one full load, so the second page can fill its cards
        // only from what that first load kept.
        server.stop();

        ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity").withString("toType", "vip_pop_comefrome_myframe")
                .navigation(app);
        // The intent ARouter just started is taken with nextStarted, waiting up to 2000 ms, and
        // handed to launch.
        EasypayVipSecondMessageActivity vip = launch(nextStarted(2000));

        // The load is asynchronous; asserting runUntil's result makes a timeout fail here instead
        // of in the equality check below.
        assertTrue(runUntil(() -> text(vip, R.id.easypay_vip_tc_info_2).length() > 0, 5000));
        assertEquals("年度会员", text(vip, R.id.easypay_vip_tc_info_2));
    }

    @Test
    public void withTheServerDownFromTheStartACardTapChangesNothing() {
        server.stop();
        ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity").withString("toType", "vip_pop_comefrome_myframe")
                .navigation(app);
        EasypayVipSecondMessageActivity vip = launch(nextStarted(2000));
        // Gives the failing plans request up to three seconds to finish before the card is tapped.
        run(3000);

        vip.findViewById(R.id.easypay_vip_tc_relativeLayout_1).performClick();
        // With no plans loaded, tapping a card must not finish the page.
        assertFalse(vip.isFinishing());
    }

    @Test
    public void unpaidPurchaseSaysWhyKeepsTheGuestAndOffersTheServersCoupon() {
        EasypayVipSecondMessageActivity vip = VipDriver.openVipPageFromMy(VipDriver.home());

        vip.findViewById(R.id.easypay_wx_pay_linearLayout).performClick();
        vip.findViewById(R.id.easypay_pay_button).performClick();

        // the order was made, WeChat (not installed here) answered failed: the offer is the coupon page
        Intent offer = nextStarted(5000);
        assertNotNull(offer);
        assertEquals(EasypayPreferentialActivity.class.getName(), offer.getComponent().getClassName());
        // The first order sent names the year plan, which the server preselected and the test left
        // unchanged.
        assertTrue(server.received("/api/app/vip/pay").get(0).contains("\"productId\":\"vip_year\""));
        assertTrue(server.received("/api/app/function/report").stream()
                .anyMatch(report -> report.contains("\"failReason\":\"未安装微信\"")));
        assertEquals("支付失败", lastToast());
        // The stored VIP record still reads "0", so the failed payment left the user a non-member.
        assertEquals("0", PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class).getVip());
        assertFalse(vipInfoService().isVip());
    }

    /**
     * The switch list of the server's data file with the home popup set to the coupon.
     */
    private void serveHomeCouponPopup() throws Exception {
        JsonArray switches;
        // The data file is read from the classpath relative to AppServer's package, so it is the
        // same list the server serves by default.
        try (Reader reader = new InputStreamReader(AppServer.class.getResourceAsStream("data/switches.json"), StandardCharsets.UTF_8)) {
            switches = JsonParser.parseReader(reader).getAsJsonArray();
        }
        for (JsonElement entry : switches) {
            // getAsString throws if an entry has no "code"; every other entry is left as read.
            if ("home-vip-pop-up".equals(entry.getAsJsonObject().get("code").getAsString())) {
                // addProperty with a String stores the popup setting as a JSON string inside the
                // entry, not as a nested object.
                entry.getAsJsonObject().addProperty("attach", "{\"popCode\":\"coupon\"}");
            }
        }
        // The request body is ignored: every switch-config request from now on gets the same
        // edited list, serialized by JsonArray.toString.
        server.route("/api/app/switch/config", body -> "{\"code\":\"200\",\"data\":" + switches + "}");
    }

    /**
     * The coupon page the home screen's coupon popup opens.
     */
    private EasypayPreferentialActivity couponPageFromHome() throws Exception {
        // The route must be in place before home() so the home screen's switch request already
        // sees the coupon popup.
        serveHomeCouponPopup();
        VipDriver.home();
        Intent page = nextStarted(5000);
        assertNotNull(page);
        assertEquals(EasypayPreferentialActivity.class.getName(), page.getComponent().getClassName());
        EasypayPreferentialActivity coupon = launch(page);
        // One second for the coupon page to load its coupon and plans before tests read it.
        run(1000);
        return coupon;
    }

    /**
     * The coupon page's plan list (its drop-down), opened from the plan row.
     */
    private static ListView planList(EasypayPreferentialActivity coupon) {
        coupon.findViewById(R.id.easypay_preferential_taocan_linearLayout).performClick();
        // Lets the drop-down show before the latest popup window is read from the application's
        // shadow.
        run(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The list lives in the popup's content view, not in the activity's tree, so
        // coupon.findViewById would not find it.
        return popup.getContentView().findViewById(R.id.lv_vip_classify);
    }

    @Test
    public void homeCouponPopupOpensTheCouponPageWithTheServersCouponUnpaidByAlipay() throws Exception {
        EasypayPreferentialActivity coupon = couponPageFromHome();

        assertEquals("10", text(coupon, R.id.easypay_preferential_num_textView));
        assertEquals("会员专享优惠券", text(coupon, R.id.easypay_preferential_top_title_textView));
        assertEquals("开通任意会员套餐可用", text(coupon, R.id.easypay_preferential_info_textView));
        // the countdown to the coupon's end (30 minutes from the server's first answer)
        assertEquals("29", text(coupon, R.id.easypay_preferential_time_tv3));
        ListView plans = planList(coupon);
        // The drop-down lists the same three plans as the VIP page, with the monthly plan first.
        assertEquals(3, plans.getAdapter().getCount());
        assertEquals("月度会员", ((VipTypeList.VipTypeListBean) plans.getAdapter().getItem(0)).getProductName());
        // getView builds a fresh row for position 0; the click passes position 0 and id 0,
        // selecting the monthly plan.
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        assertTrue(coupon.findViewById(R.id.easypay_preferential_wx_pay_linearLayout).isShown());

        coupon.findViewById(R.id.easypay_preferential_zfb_pay_linearLayout).performClick();
        run(600);
        coupon.findViewById(R.id.easypay_preferential_pay_button).performClick();
        // The fail report arrives after the order, so once it is seen the order request is already
        // recorded.
        assertTrue(runUntil(() -> server.received("/api/app/function/report").stream()
                .anyMatch(report -> report.contains("\"failReason\":\"支付宝支付不可用\"")), 5000));

        String order = server.received("/api/app/vip/pay").get(0);
        // The order carries both the chosen monthly plan and the coupon's id.
        assertTrue(order.contains("\"productId\":\"vip_month\"") && order.contains("\"couponId\":\"coupon_first\""));
        assertEquals("支付失败", lastToast());
        assertFalse(vipInfoService().isVip());
    }

    @Test
    public void couponPagesAutoRenewalPlanIsSignedByAlipay() throws Exception {
        EasypayPreferentialActivity coupon = couponPageFromHome();
        ListView plans = planList(coupon);
        // Position 2 is the auto-renewal plan, which again hides the WeChat row.
        plans.performItemClick(plans.getAdapter().getView(2, null, plans), 2, 2);

        assertFalse(coupon.findViewById(R.id.easypay_preferential_wx_pay_linearLayout).isShown());
        assertEquals("到期按15元/月自动续费，可随时取消", text(coupon, R.id.easypay_preferential_zdxf_textView));
        run(600);
        coupon.findViewById(R.id.easypay_preferential_pay_button).performClick();
        assertTrue(runUntil(() -> server.received("/api/app/vip/pay").size() == 1, 5000));
        String order = server.received("/api/app/vip/pay").get(0);
        // The order text is the failure message, so a mismatch shows what was sent; payType "2"
        // and isAgreement "1" mark an Alipay agreement order.
        assertTrue(order, order.contains("\"productId\":\"vip_month_auto\"") && order.contains("\"payType\":\"2\"")
                && order.contains("\"isAgreement\":\"1\""));
    }

    @Test
    public void signingAnAutoRenewalTheTestLetsThroughEndsOnTheSuccessPage() {
        EasypayVipSecondMessageActivity vip = VipDriver.openVipPageFromMy(VipDriver.home());
        vip.findViewById(R.id.easypay_vip_tc_relativeLayout_3).performClick();

        // Must run before the pay tap; it lets the next order through, and the server then
        // receives a pay notification.
        EasyPayUtils.payNextOrderForTest();
        vip.findViewById(R.id.easypay_pay_button).performClick();
        assertTrue(runUntil(() -> server.received("/api/app/pay/notify").size() == 1, 5000));
        String order = server.received("/api/app/vip/pay").get(0);
        assertTrue(order.contains("\"productId\":\"vip_month_auto\"") && order.contains("\"isAgreement\":\"1\""));
        // back from the signing, the page opens the signing confirmation and closes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(vip);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(vip);
        Intent confirm = nextStarted(2000);
        assertEquals(EasypaySigningActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(vip.isFinishing());
        EasypaySigningActivity signing = launch(confirm);
        run(600);
        // Confirming on the signing page opens the success page, finishes the signing page and
        // makes the user a member.
        signing.findViewById(R.id.easypay_tv_confirm).performClick();

        Intent success = nextStarted(5000);
        assertEquals(EasypayVipSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(signing.isFinishing());
        assertTrue(vipInfoService().isVip());
    }

    @Test
    public void customServiceNeedsTheWeChatApp() {
        // The route is opened with no extras.
        ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity").navigation(app);
        Intent page = nextStarted(2000);
        Activity service = launch(page);

        // The page finishes itself on launch and explains by toast, since the test device has no
        // WeChat.
        assertTrue(service.isFinishing());
        assertEquals("未安装微信", lastToast());
    }

    @Test
    public void freePopupAnnouncesTheStoredCouponWithTheSwitchTexts() {
        // the switch list (stored by the launcher) gives the popup's texts and time to the home screen
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("switchKeyInfo", null) != null, 5000));
        // The launcher's next intent is only taken, not launched; the home screen is instead built
        // and set up directly so the test holds its controller.
        assertNotNull(nextStarted(2000));
        ActivityController<FrameHomeActivity> home = Robolectric.buildActivity(FrameHomeActivity.class,
                new Intent(app, FrameHomeActivity.class)).setup();
        // Waits until the home screen has stored the VIP info.
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("vipKeyInfo", null) != null, 5000));
        // a coupon the server gave, stored as the coupon query stores it
        VipManager.getInstance().queryCouponThenNavigate(false, "FUNCTION_HOME_COUPON_POPUP",
                "FUNCTIONINFOTYPE_PREFERETIA", "vip_pop_comefrome_home_pay", "close_vip_dialog_from_home_enter_pay_code");
        // The coupon query stores the coupon and opens the coupon page, whose intent is taken
        // here.
        assertEquals(EasypayPreferentialActivity.class.getName(), nextStarted(5000).getComponent().getClassName());

        // back on the home screen, the photo-recovery tab starts the free service
        home.pause().resume();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VipFreeService.class.getName(), started.getComponent().getClassName());
        // Starts the service by hand with flags 0 and start id 1, as Robolectric does not run
        // started services by itself.
        Robolectric.buildService(VipFreeService.class, started).create().startCommand(0, 1);
        // Nothing starts for nine seconds, but the popup starts within the next two, so its delay
        // falls between 9 and 11 seconds.
        assertNull(nextStarted(9000));
        Intent popupIntent = nextStarted(2000);
        assertEquals(VipFreePopupActivity.class.getName(), popupIntent.getComponent().getClassName());
        VipFreePopupActivity popup = launch(popupIntent);

        assertEquals("会员优惠券已到账", text(popup, R.id.vip_freepopup_title_tv));
        assertEquals("限时立减，点击查看", text(popup, R.id.vip_freepopup_info_tv));
        popup.findViewById(R.id.vip_freepopup_main_linearLayout).performClick();
        assertEquals(EasypayPreferentialActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        // Tapping the popup opens the coupon page and closes the popup.
        assertTrue(popup.isFinishing());
    }

    @Test
    public void testsPaidPurchaseOpensTheSuccessPageAndTheUserIsVip() {
        EasypayVipSecondMessageActivity vip = VipDriver.openVipPageFromMy(VipDriver.home());

        // payAsTest lets the order through, taps the given button and returns the success page it
        // reaches.
        EasypayVipSuccessActivity success = VipDriver.payAsTest(vip, R.id.easypay_pay_button);

        VipInfoList.VipInfoListBean stored = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        assertEquals("1", stored.getVip());
        assertTrue(vipInfoService().isVip());
        // A paid VIP purchase does not make the user an ad VIP.
        assertFalse(vipInfoService().isAdVip());
        // The success page shows the first ten characters of the stored expiry time; a vipTime
        // shorter than ten characters would throw here.
        assertEquals("会员有效期至:" + stored.getVipTime().substring(0, 10),
                text(success, R.id.easypay_vip_success_bot_msg));
        // a later payment is unpaid again: the test's call let one through
        assertFalse(EasyPayUtils.takeTestPayment());
    }
}
