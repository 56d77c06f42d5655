/*
 * Runs the launch path as a printed walkthrough rather than with assertions. It prepares
 * LaunchDriver, starts a local AppServer, then repeatedly launches whatever screen the previous
 * one started, printing each screen's class and shown texts and tapping the agree text on the
 * consent page. The loop stops at the home screen, or when nothing starts within 15000 ms of
 * looper time. The last screen's decor view is then rendered into an ARGB bitmap and written as a
 * PNG. The finally block clears the server property and stops the server even if a step throws.
 */
package com.garmedex.frame.app;

import static com.garmedex.frame.app.LaunchDriver.findText;
import static com.garmedex.frame.app.LaunchDriver.launch;
import static com.garmedex.frame.app.LaunchDriver.nextStarted;
import static com.garmedex.frame.app.LaunchDriver.run;
import static com.garmedex.frame.app.LaunchDriver.texts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;

import example.appserver.AppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as from its launcher icon, under Robolectric with the real Application and the
 * app's server stand-in: prints each screen the app opens with the texts it shows, agrees on the
 * consent page, and writes a picture of the last screen (the home screen) to
 * target/screenshots/start.png. Run with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LaunchDriver.prepare();
        AppServer server = LaunchDriver.startServer();
        System.out.println("server stand-in at " + server.url());
        try {
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (next != null) {
                screen = launch(next);
                // Half a second of looper time lets layout settle and network replies land before
                // the texts are read.
                run(500);
                View root = screen.getWindow().getDecorView();
                System.out.println("== " + screen.getClass().getSimpleName());
                texts(root).forEach(text -> System.out.println("   " + text));
                if (screen instanceof FrameHomeActivity) {
                    break;
                }
                if (screen instanceof ProtocolActivity) {
                    System.out.println("   (tap 同意)");
                    findText(root, "同意").performClick();
                }
                // A null result ends the loop; screen still holds the last launched activity,
                // which is the one drawn below.
                next = nextStarted(15000);
            }
            File picture = new File("target/screenshots/start.png");
            // The path is relative to the working directory; mkdirs creates the folder when
            // missing, and its result is not checked.
            picture.getParentFile().mkdirs();
            View decor = screen.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. Drawing real pixels relies on the
            // class's NATIVE graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(picture)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("last screen: " + picture.getAbsolutePath());
        } finally {
            System.clearProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
            server.stop();
        }
    }
}
