/*
 * Walks the first-run path of the real app under Robolectric against a local AppServer. setUp
 * resets static state through LaunchDriver.prepare and points the app's Retrofit base URL at the
 * server through a system property; tearDown clears that property and stops the server. Each test
 * launches screens with LaunchDriver.launch and advances the paused main looper with run,
 * nextStarted or runUntil. It then asserts on the intents the app starts, the keys PrefsUtil
 * holds, the request bodies the server recorded per path, and the texts that are shown. Tests that
 * begin mid-chain seed the state an earlier step would have left, such as the agreement flag.
 */
package com.garmedex.frame.app;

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
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.picrestore.home.picmainpage.PicNewMainFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;
import com.garmedex.frame.app.mvp.ui.fragment.MyFragment;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import example.appserver.AppServer;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launch chain as a new user meets it: the launcher, the consent page, the splash, the home
 * screen with its tabs, against the app's server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        LaunchDriver.prepare();
        server = LaunchDriver.startServer();
    }

    @After
    public void tearDown() {
        // The property is JVM-wide, so leaving it set would point later tests at this run's
        // stopped server.
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    /**
     * Resolves the package's launcher intent, asserts it lands on MainEntryActivity (launch
     * follows an activity-alias to its target), then waits up to 2000 ms of looper time for the
     * screen that entry starts next.
     */
    private Intent startFromLauncher() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainEntryActivity.class, launch(launcher).getClass());
        return nextStarted(2000);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void firstStartShowsTheConsentPage() {
        Intent next = startFromLauncher();

        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        // the launcher asked for the package type's switch list and stored the answer
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("switchKeyInfo", null) != null, 5000));
        assertFalse(server.received("/api/app/switch/config").isEmpty());
        ProtocolActivity consent = launch(next);
        run(200);
        // The title combines a fixed prefix with the app-name resource, so the lookup follows
        // whatever that resource holds.
        assertNotNull(findText(root(consent), "欢迎使用" + app.getString(R.string.public_app_name)));
        assertNotNull(findText(root(consent), "同意"));
    }

    @Test
    public void agreeLeadsThroughTheSplashToTheHomeTabs() {
        // Starts the consent page directly, skipping the launcher, so no switch request is in
        // flight.
        ProtocolActivity consent = launch(new Intent(app, ProtocolActivity.class));
        run(200);
        findText(root(consent), "同意").performClick();

        // Checked right after the click with no looper time passed, so the flag must be written
        // within the click itself.
        assertTrue(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        Intent splashIntent = nextStarted(500);
        assertEquals(NormalSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // Coming from the consent page, the entrance is a direct extra with jumpEntrance 2. From
        // the launcher it is nested in a Bundle with jumpEntrance 1 (see
        // secondStartSkipsTheConsentPage).
        assertEquals(2, ((EntranceEntity) splashIntent.getSerializableExtra("ENTRANCE_KEY")).getJumpEntrance());
        launch(splashIntent);
        // the splash waits for its ad; the ad SDK has none, so it goes home after its own timeout
        assertNull(nextStarted(500));
        // one tick a second: the backup ad's turn (none here, so home) comes at the 6th tick,
        // also once the ad config has arrived
        assertNull(nextStarted(3500));
        // By now about 600 + 3600 ms of looper time have passed: nextStarted(500) takes six 100 ms
        // steps and nextStarted(3500) takes thirty-six. This call allows up to about 12100 ms more
        // for the home intent.
        Intent homeIntent = nextStarted(12000);
        assertEquals(FrameHomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        // The activation report is sent in the background once the splash has moved on, so its
        // arrival is awaited in real time.
        assertTrue(runUntil(() -> !server.received("/api/app/activation/report").isEmpty(), 5000));
        // The first ad-config request recorded is the splash's, identified by its ad code.
        assertTrue(server.received("/api/app/ad/config").get(0).contains("open_protocol_kp"));

        FrameHomeActivity home = launch(homeIntent);
        // the home screen stored the switch list, then the user's VIP info (a guest here)
        assertTrue(runUntil(() -> PrefsUtil.getInstance().getString("vipKeyInfo", null) != null, 5000));
        // The server answers a guest with vip "0", and that is what the stored bean must carry.
        assertEquals("0", PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class).getVip());
        run(200);
        ViewPager pager = home.findViewById(R.id.frame_home_scroll_pager);
        // Two pages, one per tab button checked below; the first page holds the picture-restore
        // fragment.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PicNewMainFragment));
        assertEquals("首页", ((TextView) home.findViewById(R.id.tv_firstbtn)).getText().toString());
        assertEquals("我的", ((TextView) home.findViewById(R.id.tv_secondbtn)).getText().toString());
        // Tapping the second tab's container moves the pager to index 1; run(200) lets the
        // fragment for that page be attached.
        home.findViewById(R.id.rl_secondbtn).performClick();
        run(200);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment));
    }

    @Test
    public void secondStartSkipsTheConsentPage() {
        // Seeds the flag the agree button writes, so the launcher routes straight to the splash.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);

        Intent next = startFromLauncher();

        assertEquals(NormalSplashActivity.class.getName(), next.getComponent().getClassName());
        // From the launcher, the entrance travels inside a nested Bundle under
        // BaseViewModel.ParameterField.BUNDLE, whereas the consent page puts it directly on the
        // intent; both use the key "ENTRANCE_KEY".
        Bundle nested = next.getBundleExtra(BaseViewModel.ParameterField.BUNDLE);
        assertEquals(1, ((EntranceEntity) nested.getSerializable("ENTRANCE_KEY")).getJumpEntrance());
    }

    @Test
    public void disagreeShowsTheRetentionPanel() {
        ProtocolActivity consent = launch(new Intent(app, ProtocolActivity.class));
        run(200);

        findText(root(consent), "不同意").performClick();
        run(200);

        // findText matches only shown views, so a null here means the first panel's button was
        // hidden or removed, not merely covered.
        assertNull(findText(root(consent), "不同意"));
        assertNotNull(findText(root(consent), "温馨提示"));
        assertNotNull(findText(root(consent), "同意并继续"));
        assertNotNull(findText(root(consent), "退出应用"));
        // Declining must not write the agreement flag.
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
    }

    @Test
    public void eachLinkOpensTheWebPageWithItsUrl() {
        ProtocolActivity consent = launch(new Intent(app, ProtocolActivity.class));
        run(200);
        // Finds the privacy paragraph by its formatted text; its ClickableSpans are the four
        // links.
        TextView privacy = findText(root(consent), app.getString(R.string.frame_text_private_content,
                app.getString(R.string.public_app_name)));
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        // The test pairs span i with urls[i], so the links must come back from getSpans in this
        // order.
        int[] urls = {R.string.user_privacy_policy_default_url, R.string.app_user_agreement_url,
                R.string.other_info_share_list_url, R.string.personal_info_display_list_url};

        assertEquals(4, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(privacy);
            // With 0 ms the driver still checks once, after running due work; the web page is
            // expected to have been started by the click itself.
            Intent page = nextStarted(0);
            assertEquals(SimpleWebActivity.class.getName(), page.getComponent().getClassName());
            SimpleWebActivity web = launch(page);
            WebView webView = web.findViewById(R.id.frame_simple_web_view);
            // The shadow reports the last URL passed to loadUrl, which must be the link's own
            // resource string.
            assertEquals(app.getString(urls[i]), shadowOf(webView).getLastLoadedUrl());
            // the next tap comes after the fast-click window
            run(600);
        }
    }

    @Test
    public void launcherMovesOnWhenTheServerIsDown() {
        // Stopped before the launcher runs, so the switch request fails to connect.
        server.stop();

        Intent next = startFromLauncher();

        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        // Half a second more of looper time lets any late reply land; the key staying empty shows
        // a failed fetch stores nothing.
        run(500);
        assertNull(PrefsUtil.getInstance().getString("switchKeyInfo", null));
    }

    @Test
    public void backTwiceLeavesTheHomeScreen() {
        FrameHomeActivity home = launch(new Intent(app, FrameHomeActivity.class));
        run(200);

        // No looper time passes between the two presses: the first must leave the activity open,
        // and the second must finish it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
