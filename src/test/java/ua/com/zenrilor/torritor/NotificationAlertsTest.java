/*
 * Runs the ongoing-weather notification and the weather alerts through the app's own flow. Each
 * test switches the feature on in the settings page, checks or uses the alarm it schedules, leaves
 * the app so DataService stores the weather, then starts the service from that alarm's saved
 * intent and reads what NotificationManager received. The alerts test first probes the forecast
 * server for a position whose next hours trigger every alert, and sets the thresholds in
 * preferences before starting.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import app.weather.ui.LocationManager;

/** J25 ongoing notification and J26 weather alerts, each switched on in Settings and run by its alarm. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAlertsTest {
    private AppHarness harness;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Framework code reads the device clock (DateUtils.isToday): it shows the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Each test sets its own device position, so the harness is created here without one.
        harness = new AppHarness();
        // Shared by both tests to read posted notifications through Robolectric's shadow.
        notifications = (NotificationManager) harness.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void ongoingNotificationShowsTheWeatherAndGoesWhenSwitchedOff() {
        // A warm place: the icon rounds with Math.round, the text with %.0f; they differ only for -N.5.
        harness.device(6.45, 3.4);
        ActivityController<MainActivity> c = harness.startMain();
        settingsSwitch(c.get(), R.id.setting_notifications);
        // Switching the setting on schedules an alarm whose saved intent names
        // NotificationService.
        assertNotNull(alarmFor(NotificationService.class));
        leave(c);
        // Read after leave(), so it holds what DataService stored, the data the notification
        // service works from.
        LocationResult stored = new LocationManager(harness.app).getActiveLocation();
        fire(NotificationService.class);
        Notification n = shadowOf(notifications).getNotification(1);
        // The notification's RemoteViews are inflated into a real view so their texts can be read
        // by id.
        View view = n.contentView.apply(harness.app, new FrameLayout(harness.app));
        assertEquals(stored.currentConditions.getTemperatureText(), text(view, R.id.temperature));
        assertEquals(stored.currentConditions.weatherText, text(view, R.id.weather_name));
        assertEquals(stored.name + ", " + stored.countryId, text(view, R.id.location));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(stored.currentConditionsUpdateTime)), text(view, R.id.updated));
        assertEquals(stored.dailyForecast.forecasts.get(0).day.getTemperatureText(), text(view, R.id.temperature_max));
        assertEquals(stored.dailyForecast.forecasts.get(0).night.getTemperatureText(), text(view, R.id.temperature_min));
        // The small icon's resource name is "temp" plus the shown temperature without the degree
        // sign, for example "21°" gives temp21.
        assertEquals("temp" + text(view, R.id.temperature).replace("°", ""),
                harness.app.getResources().getResourceEntryName(n.getSmallIcon().getResId()));

        // A fresh activity is started because leave() destroyed the first one. Switching off must
        // cancel notification 1 and its alarm.
        settingsSwitch(harness.startMain().get(), R.id.setting_notifications);
        assertNull(shadowOf(notifications).getNotification(1));
        assertNull(alarmFor(NotificationService.class));
    }

    @Test
    public void alertsPostEachCheckOnceForTheSameText() throws Exception {
        double[] place = wetMorning();
        harness.device(place[0], place[1]);
        // Thresholds the stand-in's next hours cross: any temperature change, wind from 1, visibility
        // under 20 km, UV index from 1; precipitation is on by default.
        PreferenceManager.getDefaultSharedPreferences(harness.app).edit().putInt("alert_temperature", 0)
                .putInt("alert_wind", 1).putInt("alert_visibility", 20).putInt("alert_uvindex", 1).apply();
        ActivityController<MainActivity> c = harness.startMain();
        settingsSwitch(c.get(), R.id.setting_alerts);
        leave(c);
        fire(AlertService.class);
        // One notification per alert, with ids 2 to 6.
        assertEquals(5, shadowOf(notifications).size());
        assertTrue(alert(2).matches(harness.app.getString(R.string.tomorrow) + " \\d+° (warmer|colder)"));
        for (int id = 3; id <= 6; id++) {
            assertTrue(alert(id), alert(id).matches(".+ expected( tomorrow)? (at|from) \\d\\d:\\d\\d.*"));
        }
        assertTrue(alert(5).startsWith(harness.app.getString(R.string.low_visibility)));
        assertTrue(alert(6).contains(harness.app.getString(R.string.uvindex)));

        // With the notifications cleared, a second run posts nothing, because every alert text is
        // the same as in the first run.
        notifications.cancelAll();
        fire(AlertService.class);
        assertEquals(0, shadowOf(notifications).size());
    }

    /** A place where it is mid-morning now and where the stand-in's next hours hold rain and visibility under 20 km. */
    private double[] wetMorning() throws Exception {
        // Seconds since the epoch modulo a day, in hours. For example 13:30 UTC gives 13.5.
        double utcHour = System.currentTimeMillis() / 1000 % 86400 / 3600.0;
        // Longitude in tenths of a degree whose solar time is 10:00: lng/15 equals (46 − utcHour)
        // mod 24 − 12, so local time is utcHour + 34 − 24 = 10 hours. At utcHour 0 this gives
        // 150.0, and the range is −180 to under 180.
        double lng = Math.round(150 * ((46 - utcHour) % 24 - 12)) / 10.0;
        // Tries latitudes 0.0 to 89.9 in steps of 0.1 along that meridian.
        for (int i = 0; i < 900; i++) {
            URL url = new URL(harness.server.baseUrl() + "/forecast/key/" + i / 10.0 + "," + lng);
            JSONArray hours = new JSONObject(new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next())
                    .getJSONObject("hourly").getJSONArray("data");
            boolean wet = false, hazy = false;
            // Only hours 1 to 10 count; hour 0 is skipped.
            for (int h = 1; h < 11; h++) {
                wet |= hours.getJSONObject(h).getDouble("precipIntensity") > 0;
                hazy |= hours.getJSONObject(h).getDouble("visibility") <= 20;
            }
            if (wet && hazy) {
                return new double[]{i / 10.0, lng};
            }
        }
        throw new AssertionError("no latitude from 0 to 90 with rain and visibility under 20 km in the next hours at " + lng);
    }

    /** The user leaves the app; Android then ends the unbound DataService, which stores the weather. */
    private void leave(ActivityController<MainActivity> c) {
        c.pause().stop().destroy();
        harness.service.onDestroy();
        // Stopping counts as done only when DataService has logged "STOP", since storing the
        // weather happens asynchronously.
        AppHarness.idleUntil(() -> ShadowLog.getLogsForTag("DataService").stream().anyMatch(l -> "STOP".equals(l.msg)), 10000);
    }

    private static void settingsSwitch(MainActivity a, int id) {
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    private Intent alarmFor(Class<? extends Service> type) {
        AlarmManager alarms = (AlarmManager) harness.app.getSystemService(Context.ALARM_SERVICE);
        // Returns the first scheduled alarm whose saved intent targets the given service class, or
        // null when none is scheduled, which is how switching off is checked.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    private void fire(Class<? extends Service> type) {
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, using the alarm's own
        // intent.
        Robolectric.buildService(type, alarmFor(type)).create().startCommand(0, 1);
    }

    private String alert(int id) {
        // A notification with no text gives the string "null". A missing id fails with a
        // NullPointerException.
        return String.valueOf(shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A view missing from the layout reads as an empty string instead of failing.
        return view == null ? "" : view.getText().toString();
    }
}
