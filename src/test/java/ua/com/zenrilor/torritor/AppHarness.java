/*
 * Drives the app under Robolectric. The constructor starts StandInServer, publishes its base URL
 * in the torritor.server system property and resets the process-wide statics. device then grants
 * coarse location and gives the network provider a fix, and startMain binds DataService and builds
 * MainActivity before polling the home page. stop must be called afterwards to shut the server and
 * remove the property. idleUntil and until are the polling loops: the first drains only messages
 * due now, the second also moves the looper's clock.
 */
package ua.com.zenrilor.torritor;

import static app.weather.ui.LocationManager.sFlag;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import app.weather.ui.WeatherIconProvider;
import standin.StandInServer;

/**
 * The host's part for the launcher and the tests: the stand-in server and the setting that points the app at
 * it, the device's location permission and position, the bound DataService that Android would start, and a
 * main looper that runs until the app has done its work.
 */
public final class AppHarness {
    public final StandInServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    /** The data service that the last startMain bound. */
    public DataService service;

    public AppHarness() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("torritor.server", server.baseUrl());
        // The provider, the activity and the pro flag (sFlag) are statics of the process; each run starts without them.
        WeatherIconProvider.instance = null;
        MainActivity.instance = null;
        sFlag = false;
    }

    /** Grants the location permission and sets the device's position. */
    public AppHarness device(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location position = new Location(LocationManager.NETWORK_PROVIDER);
        position.setLatitude(lat);
        position.setLongitude(lng);
        position.setTime(System.currentTimeMillis());
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position);
        return this;
    }

    /** Starts DataService and hands its binder to bindService, as Android does. */
    public DataService bindDataService() {
        DataService service = Robolectric.setupService(DataService.class);
        // Registering the binder under DataService's component makes the activity's bindService
        // receive this same instance, so service is the one MainActivity binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataService.class),
                service.onBind(new Intent(app, DataService.class)));
        return service;
    }

    /**
     * Binds the data service, starts MainActivity and runs until the home page shows a temperature and its place
     * (30 s at most): the temperature can come from the hourly forecast before the current conditions name the place.
     */
    public ActivityController<MainActivity> startMain() {
        service = bindDataService();
        // setup drives the activity through create, start, resume and making it visible before the
        // polling begins.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        if (!idleUntil(() -> {
            View temperature = activity.findViewById(R.id.current_tempreature);
            TextView place = activity.findViewById(R.id.current_condition_header);
            // The temperature view is checked with instanceof because findViewById may return no
            // view or one of another type; both texts must be non-empty.
            return temperature instanceof TextView && ((TextView) temperature).getText().length() > 0
                && place != null && place.getText().length() > 0;
        }, 30000)) {
            throw new AssertionError("the home page shows no temperature or place");
        }
        return controller;
    }

    /** Runs the main looper, letting background threads work, until the condition holds or time runs out. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // idle runs every message already due on the paused main looper without moving its
            // clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so even a timeout of 0 gets one idle
            // and one check.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The 50 ms sleep gives background threads real time to post their results to the
                // looper.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Like idleUntil, but moves the main looper's clock on 20 ms a step, so delayed work runs too. */
    public static boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition is tested first, so one that already holds returns true without touching
        // the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each step moves the clock 20 ms, so a message posted 100 ms ahead runs on about the
            // fifth step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** Takes the view out of its parent and puts it back, as leaving a tab and coming back detaches and attaches it. */
    public static void reattach(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
    }

    public void stop() {
        server.stop();
        System.clearProperty("torritor.server");
    }
}
