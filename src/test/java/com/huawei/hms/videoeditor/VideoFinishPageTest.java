/*
 * Opens the finish page through its ARouter route with two string extras, picks that page's start
 * out of the app's starts and launches it, then checks its headline. It then reads the two
 * function cards and taps the first whose title maps to a known screen, expecting that screen to
 * start and the finish page to close. setUp runs the local server and a first start before each
 * test; tearDown clears the URL property and stops the server.
 */
package com.huawei.hms.videoeditor;

import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.huawei.hms.videoeditor.VideoScreens.started;
import static com.huawei.hms.videoeditor.VideoScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.activity.RemoveWatermarkActivity;
import com.huawei.hms.videoeditor.activity.VideoPromptVideoCopyActivity;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.finishdone.FinishPageFoMymvActivity;

import example.appserver.AppServer;

import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The video package's finish page, opened by its route: with no ad to show it offers two other
 * functions, and a function's card opens that function's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoPackageApp.class)
public class VideoFinishPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoScreens.startServer();
        VideoScreens.firstStart();
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void functionCardOpensThatFunctionsScreen() {
        // Navigation only asks for the start; the page's intent is taken from the started ones on
        // the next line, passing over anything opened on the way.
        ARouter.getInstance().build("/wifi/FinishPageForMymvActivity")
                .withString("clean_comefrom", "finish_comefrom_mymv_product_title")
                .withString("clean_content", "finish_content_mymv_product_title")
                .navigation(app);
        FinishPageFoMymvActivity finish = launch(started(FinishPageFoMymvActivity.class, 2000));
        // Lets the main looper run 200 ms so the launched page fills its views before the headline
        // is read.
        run(200);
        assertEquals("标题已智能生成", ((TextView) finish.findViewById(R.id.tv_cleaned)).getText().toString());

        // two of the three other functions; at least one of them has its screen here
        Map<String, Class<?>> screens = Map.of("视频去水印", RemoveWatermarkActivity.class,
                "视频提取文案", VideoPromptVideoCopyActivity.class);
        // Each pair is a card's clickable container id, then its title id: card[0] is tapped and
        // card[1] is read.
        int[][] cards = {{R.id.rl_item_main_content_1, R.id.tv_item_main_title_1},
                {R.id.rl_item_main_content_2, R.id.tv_item_main_title_2}};
        for (int[] card : cards) {
            String title = ((TextView) finish.findViewById(card[1])).getText().toString();
            // A card title must be non-empty and differ from the excluded function name; the title
            // doubles as the assertion message.
            assertTrue(title, !title.isEmpty() && !"智能生成标题".equals(title));
            if (screens.containsKey(title)) {
                tap(finish.findViewById(card[0]));
                assertNotNull(title, started((Class<?>) screens.get(title), 1000));
                // Starting the function is expected to finish this page as well; return ends the
                // test at the first card with a known screen, so a second matching card is never
                // tapped.
                assertTrue(finish.isFinishing());
                return;
            }
        }
        // Reached only when neither card's title is a key of screens.
        throw new AssertionError("no card with a screen");
    }
}
