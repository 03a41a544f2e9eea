/*
 * Runs under Robolectric as a JUnit test but acts as a launcher. It starts StubServer and builds
 * the activity class named by the launch property, first tapping an IndexActivity tab if one is
 * asked for. It then lets the main looper run for three seconds, prints the shown texts and saves
 * a PNG of the decor view. The finally block stops the server even when launching fails, so the
 * port is freed.
 */
package com.daldanex.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.daldanex.shoppingguide.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * The start: runs the activity named by -Dlaunch (extras from -Dextra.NAME=VALUE, IndexActivity's
 * tab from -Dtab=N) with the stub server up, prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("launch")));
            // Every system property prefixed extra. becomes a string extra, so -Dextra.push_cid=3
            // puts push_cid as "3".
            for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
                String name = property.getKey().toString();
                if (name.startsWith("extra.")) {
                    intent.putExtra(name.substring("extra.".length()), property.getValue().toString());
                }
            }
            // setup() takes the activity through create, start, resume and visible, so its window
            // is laid out before anything is read.
            Activity activity = Robolectric.buildActivity(Class.forName(System.getProperty("launch")).asSubclass(Activity.class), intent).setup().get();
            if (System.getProperty("tab") != null) {
                // The cast expects the launched activity to be a FragmentActivity with
                // IndexActivity's tab bar.
                AppTestSupport.selectIndexTab((FragmentActivity) activity, Integer.parseInt(System.getProperty("tab")));
            }
            // Real time passes between idles so that answers from server threads can reach the
            // main queue.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen texts: " + AppTestSupport.shownTexts(root));
            // The xhdpi qualifier means 2 px per dp, so a full-screen 360 by 640 dp decor view
            // gives a 720 by 1280 px bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Native graphics mode makes this draw actual pixels.
            root.draw(new Canvas(bitmap));
            // The target directory is taken relative to the working directory and must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }
}
