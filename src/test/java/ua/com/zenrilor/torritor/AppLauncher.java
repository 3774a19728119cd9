/*
 * A JUnit method run by Robolectric with native graphics, so drawing the window fills a real
 * bitmap. start reads the coordinates, with defaults, from system properties and lets AppHarness
 * bring the home page up. It then prints each visible, non-empty TextView that has an id and saves
 * the decor view as a PNG. The harness is stopped in finally, so a failed start still shuts the
 * server.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README), not a test: it plays the device's part only. It starts the stand-in server and
 * points the app at it, grants the location permission, sets the device position from -Dlat/-Dlng, starts the
 * app (MyApplication, then MainActivity) under Robolectric, runs the main looper until the home page shows
 * the weather, prints what the page shows and writes a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // -Dverbose=true sends Robolectric's log output to standard out.
        if (Boolean.getBoolean("verbose")) {
            ShadowLog.stream = System.out;
        }
        String lat = System.getProperty("lat", "50.45");
        String lng = System.getProperty("lng", "30.52");
        AppHarness harness = new AppHarness().device(Double.parseDouble(lat), Double.parseDouble(lng));
        try {
            MainActivity activity = harness.startMain().get();
            View root = activity.getWindow().getDecorView();
            System.out.println("=== Home page (" + lat + ", " + lng + ")");
            print(root, activity);
            shoot(root, new File("target/home.png"));
        } finally {
            harness.stop();
        }
    }

    static void print(View view, Context context) {
        // Returning here skips the whole subtree, so a visible child of a hidden group is not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID && ((TextView) view).getText().length() > 0) {
            // Each line is the id's entry name and the text, such as current_tempreature followed
            // by the temperature shown.
            System.out.println(context.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), context);
            }
        }
    }

    static void shoot(View root, File file) {
        try {
            // max with 1 keeps createBitmap from throwing on a view that has zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("No screenshot: " + e);
        }
    }
}
