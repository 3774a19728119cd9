/*
 * Talks to DataService as a second client through MainActivity's serviceMessenger. start()
 * registers a Messenger with message 1, waits for reply 19, then waits until every "Location
 * changed" log under Util is matched by a "Correct location" log and checks that one auto location
 * is stored. reply(what) idles until a message with that code arrives, then clears every stored
 * reply, so each test pairs each send with the single reply it expects. The tests cover adding,
 * selecting and deleting places, saving the store when the service is destroyed, refreshing on
 * device moves, and alarm-started background runs that must stop and release their wake lock.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import app.weather.ui.LocationManager;
import kotlinx.coroutines.Job;

/** J6 messages, J7 location store, J9 auto location, J10 background refresh. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    private AppHarness harness;
    private DataService service;
    private ActivityController<MainActivity> controller;
    /**
     * Filled by the client handler on the main looper, and emptied by reply() and list().
     */
    private final List<Message> replies = new ArrayList<>();
    private final Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The copy is needed because the platform recycles the message once handleMessage
            // returns.
            replies.add(Message.obtain(msg));
        }
    });

    @Before
    public void setUp() throws Exception {
        // No device position is set here; tests that need one call device() themselves.
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    private MainActivity start() throws RemoteException {
        controller = harness.startMain();
        service = harness.service;
        MainActivity main = controller.get();
        // Cleared first so that reply(19) sees only the answer to this registration.
        replies.clear();
        Message register = Message.obtain(null, 1);
        register.replyTo = client;
        main.serviceMessenger.send(register);
        // Code 19 is the answer that confirms the registration.
        reply(19);
        // Each device position that the start asked for is resolved, and the list holds one auto location.
        assertTrue(AppHarness.idleUntil(() -> logs("Correct location") == logs("Location changed"), 10000));
        // Exactly one auto location is stored after the start.
        assertEquals(1, list(main).stream().filter(place -> ((LocationResult) place).isAutoLocation).count());
        return main;
    }

    private static long logs(String start) {
        return ShadowLog.getLogsForTag("Util").stream().filter(item -> item.msg.startsWith(start)).count();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Every message carries replyTo, so the service answers this client.
     */
    private void send(MainActivity main, int what, Object obj) throws RemoteException {
        Message msg = Message.obtain(null, what, obj);
        msg.replyTo = client;
        main.serviceMessenger.send(msg);
    }

    /** The payload of the next reply with this code. */
    private Object reply(int what) {
        // The one-element array lets the lambda hand back the match. If several messages share the
        // code, the last one wins.
        Message[] found = new Message[1];
        assertTrue("reply " + what, AppHarness.idleUntil(() -> {
            for (Message m : replies) {
                if (m.what == what) {
                    found[0] = m;
                }
            }
            return found[0] != null;
        }, 10000));
        // Clears every stored reply, including replies with other codes, so the next reply() waits
        // for a fresh one.
        replies.clear();
        return found[0].obj;
    }

    private List<?> list(MainActivity main) throws RemoteException {
        replies.clear();
        // Message 12 asks for the stored places, which come back as reply 13.
        send(main, 12, null);
        return (List<?>) reply(13);
    }

    @Test
    public void messagesAddSelectAndDeleteLocationsAndTheStoreSurvivesARestart() throws Exception {
        harness.device(50.45, 30.52);
        MainActivity main = start();
        String auto = main.getActiveLocation().name;

        LocationResult lviv = new LocationResult();
        lviv.name = "Lviv";
        lviv.lat = 49.84;
        lviv.lng = 24.03;
        // Adding (16) is answered with 17. Selecting by name (10) is answered with 14, carrying
        // the same object that was sent, and then 9.
        send(main, 16, lviv);
        reply(17);
        send(main, 10, "Lviv");
        assertSame(lviv, reply(14));
        reply(9);
        // Waits until Lviv has its current conditions and the header shows its name.
        assertTrue(AppHarness.idleUntil(() -> lviv.hasCurrentConditions() && "Lviv".equals(text(main, R.id.current_condition_header)), 10000));
        assertEquals(2, list(main).size());
        // The condition is always false, so this idles the full 500 ms. Exactly one reply 9 must
        // come back for message 6.
        send(main, 6, null);
        AppHarness.idleUntil(() -> false, 500);
        assertEquals(1, replies.stream().filter(m -> m.what == 9).count());

        // The user leaves: the activity goes, and with its binding the service, which saves.
        controller.pause().stop().destroy();
        // onDestroy is called directly after the activity goes, and the store is then written to
        // locationsJSON.
        service.onDestroy();
        assertTrue(AppHarness.idleUntil(() -> harness.app.getFileStreamPath("locationsJSON").exists(), 5000));
        // The destroyed service's own scope ends too.
        assertTrue(AppHarness.idleUntil(() -> service.getCoroutineContext().get(Job.Key).isCancelled(), 5000));
        // A second start reads the saved store, so Lviv comes back as active, with its daily
        // forecast and both places.
        MainActivity again = start();
        assertEquals("Lviv", again.getActiveLocation().name);
        assertTrue(again.getActiveLocation().hasDailyForecast());
        assertEquals("Lviv", text(again, R.id.current_condition_header));
        assertEquals(2, list(again).size());

        // Message 18 deletes by name and answers with the remaining list as reply 13. The auto
        // location then becomes active and the header returns to it.
        send(again, 18, "Lviv");
        List<?> left = (List<?>) reply(13);
        assertEquals(1, left.size());
        assertEquals(auto, ((LocationResult) left.get(0)).name);
        assertTrue(((LocationResult) left.get(0)).isActive);
        assertTrue(AppHarness.idleUntil(() -> auto.equals(text(again, R.id.current_condition_header)), 10000));
    }

    @Test
    public void aSmallMoveRefreshesTheAutoLocationAndALargeOneResolvesItAnew() throws Exception {
        harness.device(50.45, 30.52);
        MainActivity main = start();
        LocationResult auto = main.getActiveLocation();
        assertTrue(auto.isAutoLocation);

        // Message 25 is sent, then t0 is taken, then the device is moved by a few thousandths of a
        // degree. Message 15 makes the service check the position.
        send(main, 25, null);
        long t0 = System.currentTimeMillis();
        harness.device(50.453, 30.524);
        send(main, 15, null);
        // Both update times reach t0 on the same object, and lat stays at 50.45, so a small move
        // refreshes the place in place.
        assertTrue(AppHarness.idleUntil(() -> auto.currentConditionsUpdateTime >= t0 && auto.dailyForecastLastUpdate >= t0, 10000));
        assertSame(auto, main.getActiveLocation());
        assertEquals(50.45, auto.lat, 0);

        harness.device(49.84, 24.03);
        // A move to (49.84, 24.03) is answered with a non-null reply 22.
        send(main, 15, null);
        assertNotNull(reply(22));
        // The active place becomes a new auto location, and the list then holds only it, so the
        // old auto location is replaced rather than kept.
        assertTrue(AppHarness.idleUntil(() -> main.getActiveLocation() != auto && main.getActiveLocation().hasCurrentConditions()
                && main.getActiveLocation().name.equals(text(main, R.id.current_condition_header)), 10000));
        LocationResult moved = main.getActiveLocation();
        assertTrue(moved.isAutoLocation);
        assertEquals(49.84, moved.lat, 0);
        List<?> places = list(main);
        assertEquals(1, places.size());
        assertSame(moved, places.get(0));
    }

    private void startFromAlarm() {
        // The alarm's PendingIntent keeps the service intent, which must carry inbackground=true.
        // The service is then started from exactly that intent.
        DataService.Companion.scheduleAlarm(harness.app, false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) harness.app.getSystemService(Context.ALARM_SERVICE));
        Intent intent = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertTrue(intent.getBooleanExtra("inbackground", false));
        ServiceController<DataService> run = Robolectric.buildService(DataService.class, intent).create().startCommand(0, 1);
        // The wake lock is held during the run. The run must call stopSelf within 20 s, and after
        // destroy the wake lock must be released.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(AppHarness.idleUntil(() -> shadowOf(run.get()).isStoppedBySelf(), 20000));
        run.destroy();
        assertTrue(AppHarness.idleUntil(() -> !ShadowPowerManager.getLatestWakeLock().isHeld(), 5000));
    }

    /** When the alarm that starts this service fires, or -1. */
    private long alarmFor(Class<?> service) {
        // Scans every scheduled alarm and returns the trigger time of the first whose intent
        // targets the named class.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) harness.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            ComponentName component = shadowOf(alarm.operation).getSavedIntent().getComponent();
            if (component != null && service.getName().equals(component.getClassName())) {
                return alarm.triggerAtTime;
            }
        }
        return -1;
    }

    @Test
    public void anAlarmRefreshesInTheBackgroundSavesReschedulesAndStops() throws Exception {
        harness.device(50.45, 30.52);
        // Both settings are on so that the run also schedules the notification and alert alarms.
        PreferenceManager.getDefaultSharedPreferences(harness.app).edit()
                .putBoolean("notification", true).putBoolean("alert", true).apply();
        long t0 = System.currentTimeMillis();
        startFromAlarm();

        // The background run wrote the store, so a LocationManager made from the app context reads
        // back an auto location updated at or after t0.
        LocationResult saved = new LocationManager(harness.app).getActiveLocation();
        assertTrue(saved.isAutoLocation && saved.currentConditionsUpdateTime >= t0);
        assertTrue(saved.hasHourlyForecast() && saved.hasDailyForecast());
        assertTrue(alarmFor(NotificationService.class) >= 0);
        assertTrue(alarmFor(AlertService.class) >= 0);
        // The next refresh alarm is at least one update interval after t0.
        assertTrue(alarmFor(DataService.class) >= t0 + LocationManager.Companion.getUpdateIntervalMs(harness.app));
        boolean widgets = false;
        for (Intent sent : shadowOf(harness.app).getBroadcastIntents()) {
            // The && only reads the component of update broadcasts, and one of them must target
            // WidgetSet44.
            widgets |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())
                    && WidgetSet44.class.getName().equals(sent.getComponent().getClassName());
        }
        assertTrue(widgets);
    }

    @Test
    public void aBackgroundRunOfASavedAutoLocationEndsWithoutThePermission() {
        harness.device(50.45, 30.52);
        startFromAlarm();
        // The first run saved an auto location. With coarse location denied, the second run must
        // still stop and release its wake lock, which startFromAlarm() asserts.
        shadowOf(harness.app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        startFromAlarm();
    }

    @Test
    public void aBackgroundRunWithoutLocationsStopsAndReleasesItsWakeLock() {
        startFromAlarm();
        // With no device and no places, the run stops without writing the store.
        assertFalse(harness.app.getFileStreamPath("locationsJSON").exists());
    }
}
