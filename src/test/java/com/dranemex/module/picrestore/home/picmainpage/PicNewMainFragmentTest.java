/*
 * Drives the home screen's photo-recovery tab under Robolectric and checks which pages it starts.
 * Each test opens the home activity through LaunchDriver, taps views found from the tab's root
 * view, and reads the started Intents from the shadow application's queue. setUp prepares
 * LaunchDriver, starts the app server and maps two ARouter paths to the empty Activity classes
 * declared here, so a routed navigation appears as an Intent naming one of those classes. tearDown
 * clears the server URL property and stops the server. The helpers share the home field, so
 * openHome must run before any tap.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import static com.garmedex.frame.app.LaunchDriver.findText;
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
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.module.picrestore.mvp.ui.PicVideoPopActivity;
import com.dranemex.module.vip.VipDriver;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequestActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.LaunchDriver;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.jess.arms.integration.EventBusManager;

import example.appserver.AppServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The photo-recovery home tab as a new user meets it on the home screen, against the app's server
 * stand-in: the header and the tiles through the storage permission step to the recovery screen
 * with their modes, the VIP entries, the change-icon entry, the delete tile's unlock-by-video
 * popup, and the events the tab listens to.
 */
@RunWith(RobolectricTestRunner.class)
public class PicNewMainFragmentTest {

    /** Stand-ins for the routed pages other modules hold, to see which one is asked for. */
    public static class VipPage extends Activity {
    }

    /**
     * Target of the /vip/EasypayPreferentialActivity route, which only the coupon-banner test
     * registers; tests compare started Intents against its class name.
     */
    public static class CouponPage extends Activity {
    }

    /**
     * Mapped in setUp to /frame/FrameChangeIconActivity, so every test can recognise the
     * change-icon tile's navigation by this class name.
     */
    public static class ChangeIconPage extends Activity {
    }

    /**
     * Mapped in setUp to /frame/RewardOrFullVideoAdActivity; the unlock popup's button must start
     * this page.
     */
    public static class RewardAdPage extends Activity {
    }

    /**
     * The Robolectric application. Its shadow records started activities and services and holds
     * the permission state that answer and grantStorage change.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server for each test, started in setUp and stopped in tearDown. switchOn reroutes one
     * of its endpoints for the current test only.
     */
    private AppServer server;
    /**
     * Null until openHome runs. tab, text and tap all dereference it, so calling any of them
     * before openHome throws.
     */
    private FrameHomeActivity home;

    @Before
    public void setUp() throws Exception {
        LaunchDriver.prepare();
        server = LaunchDriver.startServer();
        // Routes that several tests need are added here. Routes that only one test needs, such as
        // the VIP and coupon pages, are added inside that test before openHome.
        addRoute("/frame/FrameChangeIconActivity", "frame", ChangeIconPage.class);
        addRoute("/frame/RewardOrFullVideoAdActivity", "frame", RewardAdPage.class);
    }

    @After
    public void tearDown() {
        // Clears the server URL system property along with stopping the server, so the next test
        // does not start with this test's URL still set in the JVM.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void homeShowsTheHeaderAndTheTiles() throws Exception {
        openHome();

        // Each label must appear somewhere in the tab's view tree. The label doubles as the
        // assertion message, so a failure names the text that is missing.
        for (String text : Arrays.asList("正在寻找误删、丢失照片...", "一键恢复照片", "会员", "照片清理", "微信照片恢复", "QQ照片恢复", "视频恢复", "微信视频恢复", "图标伪装", "密码设置")) {
            assertNotNull(text, findText(tab(), text));
        }
        // once the header's search animation has played, a slogan replaces its title
        List<String> slogans = Arrays.asList("每一张照片都是珍贵的记忆", "有的故事已经结束，但回忆还在", "时光匆匆，珍贵的记忆犹如星辰", "照片让时光里的故事永不褪色");
        // Gives the header up to 5000 ms to replace its title with one of the four slogans.
        // runUntil's boolean result is asserted, so a timeout fails the test.
        assertTrue(runUntil(() -> slogans.contains(text(R.id.pic_new_main_top_tv)), 5000));
    }

    @Test
    public void headerGoesThroughThePermissionStepToPhotoRecovery() throws Exception {
        openHome();
        // Unlike the tile test, storage is not granted here, so the tap has to go through the
        // request page and its explanation page.
        assertFalse(GuideType.isGranted());

        tap(R.id.pic_new_main_top_but);
        // the system dialog over the explanation page
        Intent request = shadowOf(app).getNextStartedActivity();
        // The explanation page is started right after the request Intent. It is launched so the
        // test can later see it finish once the answer is given.
        PermissionMessageActivity explanation = launch(shadowOf(app).getNextStartedActivity());
        // Grants the permission with askAgain false. askAgain is only read on a denial, where it
        // becomes the rationale flag.
        answer(request, true, false);

        // The header must open scan mode 1 with page mode 1 and comeFrom home_page. None of the
        // rows in the tile table below uses that pair of modes.
        assertRecoveryScreen(1, 1);
        assertTrue(explanation.isFinishing());
    }

    @Test
    public void eachTileOpensTheRecoveryScreenWithItsModes() throws Exception {
        // With storage already granted, each tap goes straight to the recovery screen and no
        // request page is started in between.
        grantStorage();
        openHome();

        // Each row holds a view id, the expected pic_scan_mode and the expected
        // pic_restore_page_mode. For example, relativeLayout2 must send scan mode 1 with page mode
        // 2; it is the only tile with page mode 2.
        int[][] tiles = {{R.id.pic_new_main_bottom_relativeLayout2, 1, 2}, {R.id.pic_new_main_bottom_relativeLayout3, 2, 1},
                {R.id.pic_new_main_bottom_relativeLayout4, 3, 1}, {R.id.pic_new_main_bottom_relativeLayout5, 4, 1},
                {R.id.pic_new_main_bottom_relativeLayout6, 5, 1}};
        // All five taps happen on one tab. tap first advances 600 ms, so each tap falls outside
        // the fast-click window of the one before it.
        for (int[] tile : tiles) {
            tap(tile[0]);
            assertRecoveryScreen(tile[1], tile[2]);
        }
    }

    @Test
    public void aRefusalForGoodOpensTheRepairGuideAndNoScan() throws Exception {
        openHome();

        // Storage is not granted, so this tile starts the request page followed by the explanation
        // page.
        tap(R.id.pic_new_main_bottom_relativeLayout3);
        Intent request = shadowOf(app).getNextStartedActivity();
        PermissionMessageActivity explanation = launch(shadowOf(app).getNextStartedActivity());
        // A denial with askAgain false leaves the rationale flag false for every asked permission,
        // which is the permanent-refusal case.
        answer(request, false, false);

        assertTrue(explanation.isFinishing());
        // The permanent refusal must be stored as true under the PERMISSION_DENIED key in
        // PrefsUtil.
        assertTrue(PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false));
        // The repair guide must be the next page started. nextStartedOf then drains the queue for
        // up to a second, proving that no recovery screen follows.
        assertEquals(PermissionRepairGuideActivity.class.getName(), nextStarted(500).getComponent().getClassName());
        assertNull(nextStartedOf(PicRestoreRefactorActivity.class, 1000));
    }

    @Test
    public void crownVipRowAndCouponFloatOpenTheVipPage() throws Exception {
        // This route is added before openHome, so the crown icon, the VIP row and the coupon float
        // all resolve to VipPage.
        addRoute("/vip/EasypayVipSecondMessageActivity", "vip", VipPage.class);
        // a coupon the VIP module stored from the server's answer, valid for two more hours
        PrefsUtil.getInstance().putLong("vipFailureTime", System.currentTimeMillis() + 7200_000L);
        PrefsUtil.getInstance().putString("CouponPrice", "优惠券 ¥10");
        PrefsUtil.getInstance().putString("vip_CouponPriceId", "coupon-1");
        openHome();

        tap(R.id.pic_new_main_top_title_vip_img);
        Intent crown = nextStartedOf(VipPage.class, 2000);
        // The crown icon tags the VIP page with the FUNCTION_CROWN_ICON function and the
        // vip_pop_comefrome_home origin.
        assertEquals("FUNCTION_CROWN_ICON", crown.getStringExtra("pageFunction"));
        assertEquals("vip_pop_comefrome_home", crown.getStringExtra("toType"));

        tap(R.id.pic_new_main_top_title_vip_linearLayout);
        // The VIP row must open the same page with the same function as the crown icon.
        assertEquals("FUNCTION_CROWN_ICON", nextStartedOf(VipPage.class, 2000).getStringExtra("pageFunction"));

        // The float is visible only because a coupon with a future expiry was stored before the
        // tab opened.
        assertEquals(View.VISIBLE, tab().findViewById(R.id.frame_home_float_rly).getVisibility());
        assertEquals("优惠券 ¥10", text(R.id.frame_home_float_top_tv));
        // The pattern accepts 01:59:50 through 01:59:59, allowing up to ten seconds between
        // storing the expiry and reading the countdown.
        assertTrue(text(R.id.frame_home_float_bottom_tv).matches("01:59:5\\d"));
        tap(R.id.frame_home_float_rly);
        Intent coupon = nextStartedOf(VipPage.class, 2000);
        // The coupon float reaches the same VipPage as the crown entries. It is told apart by the
        // coupon pageStyle and the FUNCTION_PREFERETIA function.
        assertEquals("coupon", coupon.getStringExtra("pageStyle"));
        assertEquals("FUNCTION_PREFERETIA", coupon.getStringExtra("pageFunction"));
    }

    @Test
    public void changeIconTileOpensTheChangeIconPage() throws Exception {
        openHome();

        // Storage is not granted here, yet this tile must route straight to the change-icon page
        // with comeFrom home_page.
        tap(R.id.pic_new_main_bottom_relativeLayout7);

        assertEquals("home_page", nextStartedOf(ChangeIconPage.class, 2000).getStringExtra("comeFrom"));
    }

    @Test
    public void deleteTileGoesToTheUnlockPopupWhoseVideoButtonOpensTheRewardAd() throws Exception {
        // switchOn runs before openHome, so the server already answers with
        // home-delete-videoUnlock turned on when the app asks for its switch list.
        switchOn("home-delete-videoUnlock");
        grantStorage();
        openHome();

        // This is the tile with page mode 2 in the tile table. With the switch on and no VIP, it
        // must open the unlock popup instead of the recovery screen.
        tap(R.id.pic_new_main_bottom_relativeLayout2);
        PicVideoPopActivity popup = launch(nextStartedOf(PicVideoPopActivity.class, 2000));
        assertEquals("立即删除", ((TextView) popup.findViewById(R.id.pic_video_pop_vip_button)).getText().toString());
        assertEquals("看一次视频,当天无限次查看结果", ((TextView) popup.findViewById(R.id.pic_video_pop_gg_textView)).getText().toString());

        // The button checked above for its text is clicked here. It must start the reward page and
        // close the popup.
        popup.findViewById(R.id.pic_video_pop_vip_button).performClick();
        Intent reward = nextStartedOf(RewardAdPage.class, 2000);
        // The two extras tell the reward page which ad slot to use and which flow it came from.
        assertEquals("pic_home_delete_func_pop_unlock_video_ad", reward.getStringExtra("key_for_full_code"));
        assertEquals("unlock_comefrome_pic_home_delete_func", reward.getStringExtra(PrefKeys.TO_TYPE));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void aPaidVipDeletesWithoutThePopup() throws Exception {
        switchOn("home-delete-videoUnlock");
        grantStorage();
        // The user becomes a paid VIP before the tab opens, so the same switch and the same tap
        // skip the popup and open the delete scan.
        VipDriver.becomePaidVip();
        openHome();

        tap(R.id.pic_new_main_bottom_relativeLayout2);

        assertRecoveryScreen(1, 2);
    }

    @Test
    public void theWatchedVideoOpensTheDeleteScanAndLiftsTheLock() throws Exception {
        switchOn("home-delete-videoUnlock");
        grantStorage();
        openHome();
        tap(R.id.pic_new_main_bottom_relativeLayout2);
        assertNotNull(nextStartedOf(PicVideoPopActivity.class, 2000));

        // what the reward page posts once the video was watched, for the home delete unlock
        EventBusManager.getInstance().post(new MessageEvent(5), "safebox_video_success_message");
        assertRecoveryScreen(1, 2);

        // A second tap after the reward must go straight to the scan again, showing that the lock
        // stays lifted for later taps.
        tap(R.id.pic_new_main_bottom_relativeLayout2);
        assertRecoveryScreen(1, 2);
    }

    @Test
    public void aStoredCouponIsAnnouncedByTheFreeServiceOnTheTabAndOpensItsPage() throws Exception {
        addRoute("/vip/EasypayPreferentialActivity", "vip", CouponPage.class);
        // The coupon is set to stay valid for one hour, long enough to still be valid when the
        // free service announces it.
        PrefsUtil.getInstance().putLong("vipFailureTime", System.currentTimeMillis() + 3600_000L);
        PrefsUtil.getInstance().putString("CouponPrice", "优惠券 ¥10");
        PrefsUtil.getInstance().putString("vip_CouponPriceId", "coupon-1");
        openHome();
        View banner = tab().findViewById(R.id.pic_new_main_top_free_linearLayout);
        // The banner starts hidden. Only the service's announcement may show it.
        assertEquals(View.GONE, banner.getVisibility());

        // the tab started the VIP module's free service on resume; it runs as the system would run it
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric only records started services. The test therefore checks that the recorded
        // one is VipFreeService, builds it from that Intent and calls startCommand itself.
        assertEquals(VipFreeService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(VipFreeService.class, service).create().startCommand(0, 1);
        // it announces after the free time of the server's switch list
        run(PrefsUtil.getInstance().getInt("vip_showVipFreePopupActivityTime", 0) * 1000L + 200);

        assertEquals(View.VISIBLE, banner.getVisibility());
        // The announcement stores true under the coupon's id, coupon-1, as a boolean key.
        assertTrue(PrefsUtil.getInstance().getBoolean("coupon-1", false));
        // Clicking the popup body inside the tab must start the coupon page with the coupon
        // pageStyle.
        tab().findViewById(R.id.public_freepopup_main_linearLayout).performClick();
        assertEquals("coupon", nextStartedOf(CouponPage.class, 2000).getStringExtra("pageStyle"));
        // After ten more seconds the banner must hide again.
        run(10_000);
        assertEquals(View.GONE, banner.getVisibility());
    }

    // --- the user's steps ---

    private void openHome() {
        // Stores the opened home activity that every later helper reads.
        home = LaunchDriver.openHome();
    }

    private View tab() {
        // The root view of the scroll view is used, so lookups also reach views outside the scroll
        // view, such as the float.
        return home.findViewById(R.id.pic_new_main_scrollView).getRootView();
    }

    private String text(int id) {
        return ((TextView) tab().findViewById(id)).getText().toString();
    }

    /** A tap, after the fast-click window of the last one. */
    private void tap(int id) {
        // Waits 600 ms before every tap. Without this, back-to-back taps in one test would fall
        // inside the fast-click window.
        run(600);
        View view = tab().findViewById(id);
        // isShown also checks every ancestor, so a view under a hidden parent fails here instead
        // of receiving a click that nobody could make.
        assertTrue(view.isShown());
        view.performClick();
    }

    /** The system dialog the request page shows; the user answers it. */
    private void answer(Intent request, boolean grant, boolean askAgain) {
        // The queued Intent must be the request page. It is built here because Robolectric records
        // the start but does not run the activity.
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        // setup takes the page through resume, where it asks for the permissions. Its shadow
        // records that request.
        PermissionRequestActivity dialog = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        // The permissions the page actually asked for are answered, not a fixed list, so the check
        // follows whatever the page requests.
        String[] asked = shadowOf(dialog).getLastRequestedPermission().requestedPermissions;
        if (grant) {
            shadowOf(app).grantPermissions(asked);
        } else {
            shadowOf(app).denyPermissions(asked);
            // On a denial, askAgain becomes each asked permission's rationale flag. false is the
            // permanent refusal; true means the app may ask again.
            for (String permission : asked) {
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
            }
        }
        // One result per asked permission, all of the same kind. For example, two asked
        // permissions with grant false give {DENIED, DENIED}.
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The answer is delivered with the request code the page used, in the same form the system
        // uses after its dialog.
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode, asked, results);
    }

    /** Storage granted earlier, as the system keeps it. */
    private void grantStorage() {
        // Grants storage directly on the shadow application. No request page runs, and nothing is
        // recorded as asked.
        shadowOf(app).grantPermissions(GuideType.STORAGE_PERMISSIONS);
    }

    /**
     * getIntExtra falls back to 0 when an extra is missing. Every mode the tests expect is 1 or
     * more, so a missing extra always fails.
     */
    private void assertRecoveryScreen(int scanMode, int pageMode) {
        Intent recovery = nextStartedOf(PicRestoreRefactorActivity.class, 2000);
        assertNotNull(recovery);
        assertEquals(scanMode, recovery.getIntExtra("pic_scan_mode", 0));
        assertEquals(pageMode, recovery.getIntExtra("pic_restore_page_mode", 0));
        assertEquals("home_page", recovery.getStringExtra("comeFrom"));
    }

    /** The next page of that class the app starts within maxMillis, skipping others; or null. */
    private static Intent nextStartedOf(Class<?> page, long maxMillis) {
        // Polls nextStarted in 100 ms slices until maxMillis of wall-clock time have passed.
        // Intents for other pages, or without a component, are consumed and dropped, so later
        // calls never see them.
        for (long end = System.currentTimeMillis() + maxMillis; System.currentTimeMillis() < end; ) {
            Intent next = nextStarted(100);
            if (next != null && next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached only when the deadline passes without a match. Callers either assert null on
        // this or dereference the result.
        return null;
    }

    /** The server's switch list with the switch code turned on. */
    private void switchOn(String code) throws Exception {
        String switches;
        // Starts from the server's own data/switches.json resource, so every other switch keeps
        // the value the server sends by default.
        try (InputStream in = AppServer.class.getResourceAsStream("data/switches.json")) {
            switches = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the exact text {"code": "X", "status": "0"} is replaced, spacing included. The
        // assertFalse fails the test if that text is absent, for example when the switch is
        // already 1 or written with other spacing.
        String on = switches.replace("{\"code\": \"" + code + "\", \"status\": \"0\"}", "{\"code\": \"" + code + "\", \"status\": \"1\"}");
        assertFalse(on.equals(switches));
        // The edited list is wrapped in a body with code 200 under data. The request body is
        // ignored.
        server.route("/api/app/switch/config", body -> "{\"code\":\"200\",\"data\":" + on + "}");
    }

    private static void addRoute(String path, String group, Class<?> page) {
        // Registers a one-entry ARouter group that maps the path to the given Activity class as an
        // ACTIVITY route in the given group, with no parameter map.
        ARouter.getInstance().addRouteGroup(atlas ->
                atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, page, path, group, null, -1, Integer.MIN_VALUE)));
    }
}
