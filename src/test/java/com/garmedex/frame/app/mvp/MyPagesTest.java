/*
 * Robolectric tests that drive the home shell's own pages with real taps and check which screen,
 * web page, route or system setting each tap reaches. Every test starts from the launcher with the
 * protocol already agreed. setUp starts a fresh AppServer whose routes a test may replace, and
 * tearDown clears the server URL property and stops that server. homeScreen and myPage build the
 * starting state, and serveSwitch must run before them because the launcher reads the switch list
 * as it starts. The helpers started, assertWebPage and assertRouteRequested read back what a tap
 * started.
 */
package com.garmedex.frame.app.mvp;

import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.nextStarted;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.garmedex.frame.app.LaunchDriver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonHeightItemView;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.LaunchDriver;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.jess.arms.integration.EventBusManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

import example.appserver.AppServer;

import java.io.IOException;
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
 * The home shell's own pages, each reached from the home screen as a user reaches it: "My",
 * settings, about and its web pages, permission settings, change icon and the app-install tab,
 * against the app's server stand-in (a guest without VIP, the VIP switch on).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is made in setUp, so any route set by serveSwitch lasts only for the current
     * test.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        LaunchDriver.prepare();
        server = LaunchDriver.startServer();
    }

    @After
    public void tearDown() {
        // The server URL property is cleared so that no later test picks up the address of this
        // test's stopped server.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    /**
     * A returning user: the launcher stores the server's switch list, then the home screen fetches
     * the user's VIP info.
     */
    private ActivityController<FrameHomeActivity> homeScreen() {
        // This is stored before setup(), because setup() already runs the launcher through
        // onCreate, onStart and onResume.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        ActivityController<MainEntryActivity> launcher = Robolectric.buildActivity(MainEntryActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The launcher is torn down only after both things have happened: the switch list is
        // stored and the launcher has finished itself.
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("switchKeyInfo", null) != null
                && launcher.get().isFinishing(), 5000));
        // Taking the launcher through pause, stop and destroy leaves no live launcher behind the
        // home screen that the tests drive.
        launcher.pause().stop().destroy();
        ActivityController<FrameHomeActivity> home =
                Robolectric.buildActivity(FrameHomeActivity.class, new Intent(app, FrameHomeActivity.class)).setup();
        // The home screen's VIP fetch counts as done once vipKeyInfo is stored, and the
        // VIP-dependent checks in the tests rely on it.
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("vipKeyInfo", null) != null, 5000));
        run(200);
        // the splash the launcher went on to
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // By now the started-activity queue is drained, so the first activity a test finds there
        // came from its own taps.
        return home;
    }

    /** The home screen's "My" tab, once it shows the user. */
    private Activity myPage() {
        FrameHomeActivity home = homeScreen().get();
        // The same rl_secondbtn button opens the app-install tab when the self-ad switch is on, as
        // the last test shows.
        home.findViewById(R.id.rl_secondbtn).performClick();
        assertTrue(runUntil(() -> "游客".equals(text(home, R.id.frame_my_userName)), 5000));
        return home;
    }

    /** The server's switch list with one switch set (and its attachment, when given). */
    private void serveSwitch(String code, String status, String attach) throws IOException {
        JsonArray switches;
        // It starts from the default switch list in AppServer's resources, so every other switch
        // keeps its usual value.
        try (Reader reader = new InputStreamReader(AppServer.class.getResourceAsStream("data/switches.json"),
                StandardCharsets.UTF_8)) {
            switches = JsonParser.parseReader(reader).getAsJsonArray();
        }
        for (JsonElement element : switches) {
            JsonObject item = element.getAsJsonObject();
            // Every item with this code is changed; an unknown code changes nothing, and the list
            // is served exactly as it was read.
            if (code.equals(item.get("code").getAsString())) {
                item.addProperty("status", status);
                // attach is written only when one is given; otherwise the item keeps whatever
                // attachment the resource already had.
                if (attach != null) {
                    item.addProperty("attach", attach);
                }
            }
        }
        // The answer takes the form {"code":"200","data":[...switches]}, with the code sent as a
        // string.
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.add("data", switches);
        // The JSON is serialised once, and the route ignores the request body, so every switch
        // request gets this same text.
        String json = answer.toString();
        server.route("/api/app/switch/config", body -> json);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, after the fast-click window of the tap before. */
    private static void tap(Activity activity, int id) {
        // The wait comes before the click, so back-to-back taps are always spaced; pages that are
        // clicked directly with performClick skip this wait.
        run(600);
        activity.findViewById(id).performClick();
    }

    private static Intent started(Class<? extends Activity> type) {
        // When nothing is started, the null is reported with the expected simple name before the
        // class is compared.
        Intent next = nextStarted(1000);
        assertNotNull(type.getSimpleName() + " was not started", next);
        // The fully qualified name is compared, so an activity with the same simple name in
        // another package fails.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private void assertWebPage(Intent page, int url) {
        assertEquals(SimpleWebActivity.class.getName(), page.getComponent().getClassName());
        // SimpleWebActivity takes its URL from the webView extra, and that extra must equal the
        // app's string resource.
        assertEquals(app.getString(url), page.getStringExtra("webView"));
    }

    /**
     * The route's screen started, or, while it is not in the app, ARouter's debug toast names it
     * (ARouter's interceptors run on its own threads before the start; frames run meanwhile, as a
     * pending traversal holds the main thread's messages until its frame).
     */
    private void assertRouteRequested(String path) {
        // The last path segment serves as the activity's simple name; for example,
        // /vip/EasypayVipSecondMessageActivity gives EasypayVipSecondMessageActivity.
        String activityName = path.substring(path.lastIndexOf('/') + 1);
        // Either outcome passes: a started component whose class name ends with that segment, or a
        // toast whose text holds the full path. && binds tighter than ||, and String.valueOf turns
        // a missing toast into "null", so contains never throws.
        assertTrue(path + " was not requested", runUntil(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().endsWith(activityName)
                    || String.valueOf(ShadowToast.getTextOfLatestToast()).contains(path);
        }, 10_000));
    }

    @Test
    public void myPageShowsTheGuestAndRefreshesItFromTheServer() {
        Activity home = myPage();

        assertEquals(app.getString(R.string.frame_my_userInfo), text(home, R.id.frame_my_userInfo));
        assertEquals(app.getString(R.string.frame_my_activate_now), text(home, R.id.frame_pay_button));
        assertEquals(View.VISIBLE, home.findViewById(R.id.frame_vip_frameLayout).getVisibility());
        // Counting the VIP info requests first means get(asked) is the first request sent after
        // the tap, namely the refresh.
        int asked = server.received("/api/app/vip/info").size();
        tap(home, R.id.frame_my_loin_right_button);
        assertTrue(runUntil(() -> server.received("/api/app/vip/info").size() > asked, 5000));
        assertTrue(server.received("/api/app/vip/info").get(asked).contains("\"forceFlush\":1"));
    }

    @Test
    public void myPageRowsOpenTheAgreementsAboutSettingsServiceAndTheVipPage() throws Exception {
        // The online service row is turned on for users without VIP, and the guest has none; the
        // row is checked as visible further down.
        serveSwitch("open-noVip_onlineservice-switch", "1", null);
        Activity home = myPage();

        // Each agreement row opens SimpleWebActivity with its own URL resource, and every intent
        // is taken from the queue before the next tap.
        tap(home, R.id.frame_my_vip);
        assertWebPage(nextStarted(1000), R.string.mobile_vip_agreement_url);
        tap(home, R.id.frame_automatic_vip);
        assertWebPage(nextStarted(1000), R.string.mobile_automatic_vip_agreement_url);
        tap(home, R.id.fragment_my_vip_problem);
        assertWebPage(nextStarted(1000), R.string.mobile_vip_agreement_pro_url);
        tap(home, R.id.frame_my_about);
        started(FrameAboutActivity.class);
        tap(home, R.id.frame_my_setting);
        started(FrameSettingActivity.class);
        tap(home, R.id.frame_pay_button);
        assertRouteRequested("/vip/EasypayVipSecondMessageActivity");
        // The toast is reset so that the second route check cannot pass on the toast left by the
        // first tap.
        ShadowToast.reset();
        tap(home, R.id.frame_vip_frameLayout);
        assertRouteRequested("/vip/EasypayVipSecondMessageActivity");
        assertEquals(View.VISIBLE, home.findViewById(R.id.frame_my_onlineservice).getVisibility());
        tap(home, R.id.frame_my_onlineservice);
        assertRouteRequested("/vip/EasypayWxCustomServiceActivity");
    }

    @Test
    public void tappingTheUserNameCopiesItAndACouponShowsTheBannerForTenSeconds() {
        Activity home = myPage();

        tap(home, R.id.frame_my_userName);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A tap on the user name puts the shown guest name on the system clipboard.
        assertEquals("游客", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View banner = home.findViewById(R.id.myframe_new_main_top_free_linearLayout);
        assertEquals(View.GONE, banner.getVisibility());
        // A MessageEvent(1) posted on the event bus under the tag free_vip_message is what makes
        // the coupon banner appear.
        EventBusManager.getInstance().post(new MessageEvent(1), "free_vip_message");
        run(100);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's inner layout is the part that requests the preferential route.
        home.findViewById(R.id.public_freepopup_main_linearLayout).performClick();
        assertRouteRequested("/vip/EasypayPreferentialActivity");
        // run(10000) alone covers the ten seconds the banner stays; the earlier waits only add to
        // that time.
        run(10000);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void settingsRowsOpenThePermissionsTheWebPagesAndAboutAndBackCloses() {
        Activity home = myPage();
        tap(home, R.id.frame_my_setting);
        // The intent that was started is launched, so the settings page itself can be driven;
        // run(200) lets it settle before the title is read.
        FrameSettingActivity settings = launch(started(FrameSettingActivity.class));
        run(200);

        assertEquals(app.getString(R.string.frame_setting_setting), text(settings, R.id.public_toolbar_title));
        // Rows are clicked directly, and each started intent is taken before the next click, so a
        // failure points to the row that started nothing.
        settings.findViewById(R.id.frame_setting_pre).performClick();
        started(FramePermissionsSettingActivity.class);
        settings.findViewById(R.id.frame_setting_other).performClick();
        assertWebPage(nextStarted(1000), R.string.other_info_share_list_url);
        settings.findViewById(R.id.frame_setting_privacy).performClick();
        assertWebPage(nextStarted(1000), R.string.user_privacy_policy_default_url);
        settings.findViewById(R.id.frame_setting_personal_information).performClick();
        assertWebPage(nextStarted(1000), R.string.personal_info_display_list_url);
        settings.findViewById(R.id.frame_my_abstract).performClick();
        assertWebPage(nextStarted(1000), R.string.mobile_abstract_agreement_url);
        settings.findViewById(R.id.frame_my_about).performClick();
        started(FrameAboutActivity.class);
        // The toolbar's back button finishes the settings page.
        settings.findViewById(R.id.public_toolbar_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndItsLinksLoadTheirPages() {
        Activity home = myPage();
        tap(home, R.id.frame_my_about);
        FrameAboutActivity about = launch(started(FrameAboutActivity.class));

        // The label shows a fixed prefix followed by the version_name resource.
        assertEquals("版本名：" + app.getString(R.string.version_name), text(about, R.id.frame_about_version_name));
        // Each pair holds a view id and the URL resource that the view's click should load.
        int[][] links = {{R.id.frame_about_agreement, R.string.app_user_agreement_url},
                {R.id.frame_about_privacy, R.string.user_privacy_policy_default_url}};
        for (int[] link : links) {
            about.findViewById(link[0]).performClick();
            SimpleWebActivity web = launch(started(SimpleWebActivity.class));
            WebView page = web.findViewById(R.id.frame_simple_web_view);
            // getLastLoadedUrl is Robolectric's record of WebView.loadUrl, so this checks the page
            // really loads the URL, not just the extra.
            assertEquals(app.getString(link[1]), shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void permissionSettingsShowTheDevicesGrantsAndHandTheAdSwitchesToTheSdks() {
        // The grants are set before any page is built, so the permission page sees storage as
        // granted when it first reads them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = myPage();
        tap(home, R.id.frame_my_setting);
        FrameSettingActivity settings = launch(started(FrameSettingActivity.class));
        run(200);
        settings.findViewById(R.id.frame_setting_pre).performClick();
        FramePermissionsSettingActivity permissions = launch(started(FramePermissionsSettingActivity.class));

        // photo recovery asks for storage; location is not granted
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.frame_permissions_storage).getVisibility());
        // The camera row is hidden altogether and not just shown as off.
        assertEquals(View.GONE, permissions.findViewById(R.id.frame_permissions_camera).getVisibility());
        assertEquals(app.getString(R.string.frame_permissions_on), text(permissions, R.id.frame_permissions_storage_tx));
        assertEquals(app.getString(R.string.frame_permissions_off), text(permissions, R.id.frame_permissions_position_tx));
        permissions.findViewById(R.id.frame_permissions_position).performClick();
        // A tap on the ungranted location row opens the system's app-details settings for this
        // package.
        Intent system = shadowOf(permissions).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), system.getData());

        CommonHeightItemView personal = permissions.findViewById(R.id.item_personalized_recommend);
        CommonHeightItemView programmatic = permissions.findViewById(R.id.item_programed_advertisement);
        // Personalised recommendation starts switched on.
        assertTrue(personal.getToggle().isChecked());
        personal.getToggle().performClick();
        programmatic.getToggle().performClick();
        // Both values read false even with true as the default, which proves the toggles wrote
        // them rather than leaving them unset.
        assertFalse(PrefsUtil.getInstance().getBoolean(PrefKeys.PERSONAL_RECOMMEND, true));
        assertFalse(PrefsUtil.getInstance().getBoolean(PrefKeys.PROGRAMMATIC_RECOMMEND, true));
        // the GDT SDK's setting: 1 leaves personalised ads out
        assertEquals(1, GlobalSetting.getPersonalizedState());
        // the page shows the stored choice next time
        FramePermissionsSettingActivity again = launch(new Intent(app, FramePermissionsSettingActivity.class));
        assertFalse(((CommonHeightItemView) again.findViewById(R.id.item_personalized_recommend)).getToggle().isChecked());
    }

    /** The change-icon page, opened from the home tab's change-icon entry. */
    private ActivityController<FrameChangeIconActivity> changeIconPage(FrameHomeActivity home) {
        // The change-icon entry has to pass comeFrom=home_page in its intent.
        home.findViewById(R.id.pic_new_main_bottom_relativeLayout7).performClick();
        Intent page = started(FrameChangeIconActivity.class);
        assertEquals("home_page", page.getStringExtra("comeFrom"));
        // The page is built with a controller so the test can later pause and stop it along with
        // the home screen.
        ActivityController<FrameChangeIconActivity> controller = Robolectric.buildActivity(FrameChangeIconActivity.class, page).setup();
        run(200);
        return controller;
    }

    /**
     * An alias component is named as the package name followed by a suffix such as .compassAlias.
     */
    private ComponentName alias(String name) {
        return new ComponentName(app.getPackageName(), app.getPackageName() + name);
    }

    @Test
    public void changeIconAppliesThePickedIconWhenTheAppLeavesWithACountLeft() {
        // One free change is stored before launch, so confirming the pick applies it instead of
        // opening the VIP page.
        PrefsUtil.getInstance().putInt(PrefKeys.FREE_CHANGE_ICON_TIMES, 1);
        ActivityController<FrameHomeActivity> home = homeScreen();
        ActivityController<FrameChangeIconActivity> page = changeIconPage(home.get());
        RecyclerView icons = page.get().findViewById(R.id.frame_change_recyclerview);

        // There are twelve icons; the first carries the default label and a background, which
        // marks it as the current choice.
        assertEquals(12, icons.getAdapter().getItemCount());
        assertEquals("默认", ((TextView) icons.getChildAt(0).findViewById(R.id.change_icon_txt)).getText().toString());
        assertNotNull(icons.getChildAt(0).getBackground());
        // A click on index 3 moves the background to the compass icon.
        icons.getChildAt(3).performClick();
        run(100);
        assertEquals(app.getString(R.string.public_name_compass),
                ((TextView) icons.getChildAt(3).findViewById(R.id.change_icon_txt)).getText().toString());
        assertNotNull(icons.getChildAt(3).getBackground());
        // frame_bottom_llyt is the confirm button for the picked icon.
        page.get().findViewById(R.id.frame_bottom_llyt).performClick();
        // the icon changes once the user leaves the app
        PackageManager packageManager = app.getPackageManager();
        // Right after the confirm nothing has switched yet, because the app is still in front.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, packageManager.getComponentEnabledSetting(alias(".compassAlias")));
        // Stopping both activities sends the app to the background, and that is when the change
        // gets applied.
        home.pause().stop();
        page.pause().stop();

        // The compass alias is now enabled and the default disabled, so the launch intent resolves
        // to the compass alias; the free count drops from 1 to 0 and the chosen alias is stored.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(alias(".compassAlias")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(alias(".defaultAlias")));
        assertEquals(alias(".compassAlias"), packageManager.getLaunchIntentForPackage(app.getPackageName()).getComponent());
        assertEquals(0, PrefsUtil.getInstance().getInt(PrefKeys.FREE_CHANGE_ICON_TIMES, 0));
        assertEquals(".compassAlias", PrefsUtil.getInstance().getString("current_alias_key", null));
    }

    @Test
    public void lockedChangeIconOpensTheVipPageAndKeepsTheIcon() {
        // No free count is stored here, so for the guest the pick is locked behind VIP.
        ActivityController<FrameHomeActivity> home = homeScreen();
        ActivityController<FrameChangeIconActivity> page = changeIconPage(home.get());
        RecyclerView icons = page.get().findViewById(R.id.frame_change_recyclerview);

        icons.getChildAt(3).performClick();
        page.get().findViewById(R.id.frame_bottom_llyt).performClick();
        assertRouteRequested("/vip/EasypayVipSecondMessageActivity");
        home.pause().stop();
        page.pause().stop();

        // The compass alias keeps its default state, and the launch intent still resolves to the
        // default alias.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                app.getPackageManager().getComponentEnabledSetting(alias(".compassAlias")));
        assertEquals(alias(".defaultAlias"), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent());
    }

    @Test
    public void appInstallTabShowsTheFirstAppNotInstalledAndItsButtonOpensTheMarket() throws Exception {
        // The attachment lists two packages joined by &, and the first is installed below, so the
        // tab shows the second package's app.
        serveSwitch("open-tab-item-selfAd", "1", "{\"selfAdPkgName\":\"com.dranemex.picmaster&com.mgmoblie.clean\"}");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.dranemex.picmaster";
        shadowOf(app.getPackageManager()).installPackage(installed);
        FrameHomeActivity home = homeScreen().get();

        // With the self-ad switch on, the home pager has three pages.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.frame_home_scroll_pager)).getAdapter().getCount());
        assertEquals("悟空清理大师", text(home, R.id.tv_secondbtn));
        home.findViewById(R.id.rl_secondbtn).performClick();
        run(200);
        assertEquals("悟空清理大师", text(home, R.id.app_head_title));
        assertEquals("无需会员！深度清理！高效清理！", text(home, R.id.app_head_content));
        assertEquals("立即清理", text(home, R.id.jump_button));
        LottieAnimationView animation = home.findViewById(R.id.app_content_anim);
        // Lottie loads its composition asynchronously, so the test waits both for the composition
        // and for playback to start.
        assertTrue(runUntil(() -> animation.getComposition() != null && animation.isAnimating(), 5000));

        home.findViewById(R.id.jump_button).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The button opens the market details page of the package that is not installed.
        assertEquals(Uri.parse("market://details?id=com.mgmoblie.clean"), market.getData());
    }
}
