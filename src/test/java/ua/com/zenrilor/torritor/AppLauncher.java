package ua.com.zenrilor.torritor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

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
        StandInServer server = StandInServer.start(0);
        System.setProperty("torritor.server", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
            Location position = new Location(LocationManager.NETWORK_PROVIDER);
            position.setLatitude(Double.parseDouble(System.getProperty("lat", "50.45")));
            position.setLongitude(Double.parseDouble(System.getProperty("lng", "30.52")));
            position.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position);

            // The host starts the bound service, as Android does on bindService.
            DataService service = Robolectric.setupService(DataService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataService.class),
                    service.onBind(new Intent(app, DataService.class)));

            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            View temperature = null;
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                temperature = activity.findViewById(R.id.current_tempreature);
                if (temperature instanceof TextView && ((TextView) temperature).getText().length() > 0) {
                    break;
                }
                Thread.sleep(100);
                SystemClock.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            System.out.println("=== Home page (" + System.getProperty("lat", "50.45") + ", " + System.getProperty("lng", "30.52") + ")");
            print(root, activity);
            shoot(root, new File("target/home.png"));
        } finally {
            server.stop();
        }
    }

    static void print(View view, Context context) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID && ((TextView) view).getText().length() > 0) {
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
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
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
