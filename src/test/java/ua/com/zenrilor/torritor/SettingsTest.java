/*
 * Exercises the Settings page of MainActivity: its panes and back button, its switches and its
 * option dialogs, and how the choices reach stored preferences, scheduled alarms and the home
 * page. setUp opens tab 4, then puts a recording Messenger in front of the service Messenger.
 * Every message the page sends is logged by its what code in sent and still delivered. Tests click
 * rows and idle the main looper. They read SharedPreferences, and AlarmManager's scheduled alarms
 * through Robolectric shadows, and compare the labels of chosen Settings.Option items with the
 * texts shown.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import app.weather.ui.LocationManager;


/** The settings tab (J21), reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppHarness harness;
    private MainActivity activity;
    private Settings settings;
    private SharedPreferences prefs;
    /**
     * Filled by the recording handler in arrival order, with repeats kept.
     */
    private final List<Integer> sent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness().device(50.45, 30.52);
        activity = harness.startMain().get();
        // The application context's default preferences, the ones the assertions read.
        prefs = PreferenceManager.getDefaultSharedPreferences(harness.app);
        settings = page(4, R.id.settings_tab_wrapper);
        // Records what reaches DataService and hands it on.
        Messenger service = activity.serviceMessenger;
        // Because the field is replaced after the page is built, only messages sent after setUp
        // are recorded.
        activity.serviceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg.what);
                try {
                    // Message.obtain(msg) sends a copy, because the message being handled is still
                    // in use by the looper and cannot be sent again.
                    service.send(Message.obtain(msg));
                } catch (RemoteException e) {
                    // send declares RemoteException, which handleMessage cannot throw, so it is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /**
     * Switches the pager without smooth scrolling, then waits up to 5000 ms for the view to exist;
     * the generic return lets callers assign the result to Settings or Switch without a cast.
     */
    private <T extends View> T page(int position, int id) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        assertTrue(AppHarness.idleUntil(() -> activity.findViewById(id) != null, 5000));
        return activity.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent targets the given service class, or
     * null when none is scheduled.
     */
    private ScheduledAlarm alarm(Class<?> service) {
        AlarmManager alarms = (AlarmManager) harness.app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private AlertDialog dialogOf(int row) {
        click(row);
        // The dialog opened by the click is taken as the latest one ShadowDialog has seen.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void panesOpenAndBackReturnsVersionAndRows() {
        View[] panes = {settings.mainContent, settings.alertContent, settings.measureUnitsContent};
        int[] rows = {R.id.settings_main_wrapper, R.id.settings_alert_wrapper, R.id.settings_measure_units_wrapper};
        // On the landing page there is no back button.
        assertEquals(View.GONE, settings.backButton.getVisibility());
        // Each row opens its own pane and hides the landing page; the in-page back button restores
        // both and hides itself.
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(View.VISIBLE, panes[i].getVisibility());
            assertEquals(View.GONE, settings.landingPage.getVisibility());
            assertEquals(View.VISIBLE, settings.backButton.getVisibility());
            settings.backButton.performClick();
            assertEquals(View.GONE, panes[i].getVisibility());
            assertEquals(View.VISIBLE, settings.landingPage.getVisibility());
            assertEquals(View.GONE, settings.backButton.getVisibility());
        }
        // After the system back the next pane still offers its back button.
        click(R.id.settings_main_wrapper);
        activity.onBackPressed();
        click(R.id.settings_alert_wrapper);
        assertEquals(View.VISIBLE, settings.backButton.getVisibility());

        // The version row shows 1.0.
        assertEquals("1.0", text(R.id.settings_version));

        click(R.id.settings_upgrade_wrapper);
        assertEquals(UpgradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The positive button on the location dialog requests only coarse location.
        AlertDialog location = dialogOf(R.id.settings_location_permission_wrapper);
        location.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // The rate dialog asks the second rate-me question, and its positive button opens the
        // app's market page.
        AlertDialog rate = dialogOf(R.id.settings_review_wrapper);
        assertEquals(activity.getString(R.string.rate_me_question_2),
                ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void switchesStoreAndScheduleProOnlyStayLocked() {
        // Turning notifications on stores true and schedules NotificationService; turning them off
        // stores false and removes that alarm.
        click(R.id.setting_notifications);
        assertTrue(prefs.getBoolean("notification", false));
        assertNotNull(alarm(NotificationService.class));
        click(R.id.setting_notifications);
        assertFalse(prefs.getBoolean("notification", true));
        assertNull(alarm(NotificationService.class));

        // Alerts behave the same way with AlertService.
        click(R.id.setting_alerts);
        assertTrue(prefs.getBoolean("alert", false));
        assertNotNull(alarm(AlertService.class));
        click(R.id.setting_alerts);
        assertNull(alarm(AlertService.class));

        // Autolocation starts on: one click stores false and sends exactly one message, code 23.
        click(R.id.setting_carrent_location);
        assertFalse(prefs.getBoolean("autolocation", true));
        assertEquals(Arrays.asList(23), sent);
        // Attached again (as on leaving the tab and coming back), the switches replay and store nothing.
        AppHarness.reattach(settings);
        idle();
        assertEquals(Arrays.asList(23), sent);
        assertFalse(prefs.getBoolean("autolocation", true));

        // After one click each, wifi_content reads false and sound_effect reads true.
        click(R.id.setting_wifi_content);
        click(R.id.setting_sound_effect);
        assertFalse(prefs.getBoolean("wifi_content", true));
        assertTrue(prefs.getBoolean("sound_effect", false));

        // Unpaid: the precipitation alert and the thresholds are locked and nothing is stored for them.
        Switch precipitation = activity.findViewById(R.id.setting_precipitation);
        assertFalse(precipitation.isEnabled());
        for (int bar : new int[] {R.id.setting_alert_temperature, R.id.setting_alert_wind,
                R.id.setting_alert_visibility, R.id.setting_alert_uvindex}) {
            assertFalse(activity.findViewById(bar).isEnabled());
        }
        // setChecked does not check isEnabled, so the switch really toggles, yet neither key is
        // written.
        precipitation.setChecked(!precipitation.isChecked());
        assertFalse(prefs.contains("alert_precipitation"));
        assertFalse(prefs.contains("alert_precipitation_pro"));

        // Pro: the switch (on, as the page keeps it) stores its own copy, even where the unpaid key
        // already holds the new state.
        precipitation.setChecked(true);
        // commit rather than apply, so false is on disk before the page is rebuilt.
        prefs.edit().putBoolean("alert_precipitation", false).commit();
        LocationManager.sFlag = true;
        // Leaving and returning rebuilds the settings page, so it picks up the new flag.
        page(0, R.id.main_wrapper);
        Switch pro = page(4, R.id.settings_tab_wrapper).findViewById(R.id.setting_precipitation);
        assertTrue(pro.isEnabled());
        assertTrue(pro.isChecked());
        // One click turns the kept-on switch off, and the pro key receives false.
        pro.performClick();
        assertFalse(prefs.getBoolean("alert_precipitation_pro", true));
    }

    /**
     * Reads the Option at that position from the dialog's adapter before clicking it, so the
     * caller can compare its label and value with what was stored.
     */
    private Settings.Option choose(int row, int position) {
        AlertDialog dialog = dialogOf(row);
        Settings.Option option = (Settings.Option) dialog.getListView().getAdapter().getItem(position);
        dialog.getListView().performItemClick(null, position, position);
        idle();
        return option;
    }

    @Test
    public void optionsStoreShowAndActUnitsShowOnHomePage() {
        // Position 0 of the interval list stores 15, and DataService is rescheduled about 15
        // minutes ahead; a one-minute margin absorbs the time the test takes.
        Settings.Option interval = choose(R.id.setting_update_interval_button, 0);
        assertEquals(15, prefs.getInt("update_interval", 0));
        assertEquals(interval.label, text(R.id.setting_update_interval_value));
        long due = alarm(DataService.class).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(String.valueOf(due), Math.abs(due - 15 * 60000) < 60000);

        // With notifications on, each unit change is expected to reschedule NotificationService.
        prefs.edit().putBoolean("notification", true).apply();
        String[] keys = {"temperature", "precipitation", "pressure", "wind", "visibility", "ceiling"};
        // Each row holds the dialog's button, the text that shows the value, and the list position
        // to pick.
        int[][] rows = {
            {R.id.setting_temperature_units_button, R.id.setting_measure_units_temperature_value, 1},
            {R.id.setting_precipitation_units_button, R.id.setting_measure_units_precipitation_value, 1},
            {R.id.setting_pressure_units_button, R.id.setting_measure_units_pressure_value, 2},
            {R.id.setting_wind_units_button, R.id.setting_measure_units_wind_value, 2},
            {R.id.setting_visibility_units_button, R.id.setting_measure_units_visibility_value, 1},
            {R.id.setting_ceiling_units_button, R.id.setting_measure_units_ceiling_value, 1},
        };
        for (int i = 0; i < rows.length; i++) {
            // Cancelled before every choice, so an alarm found afterwards must come from that
            // change.
            NotificationService.Companion.cancelAlarm(harness.app);
            Settings.Option unit = choose(rows[i][0], rows[i][2]);
            assertEquals(unit.optionValue, prefs.getInt("measure_units_" + keys[i], 0));
            assertEquals(unit.label, text(rows[i][1]));
            assertNotNull(keys[i], alarm(NotificationService.class));
        }

        // Back on the home page the values come in the new units.
        page(0, R.id.main_wrapper);
        // The temperature unit is waited for; the other texts are checked once it has updated.
        assertTrue(AppHarness.idleUntil(() -> text(R.id.current_temperature_unit).equals("F"), 5000));
        assertTrue(text(R.id.current_precipitation).endsWith("in"));
        assertTrue(text(R.id.current_pressure).endsWith("mmHg"));
        assertTrue(text(R.id.current_wind).endsWith("m/s"));
        assertTrue(text(R.id.current_visibility).endsWith("mi"));
        assertTrue(text(R.id.current_ceiling).endsWith("ft"));

        page(4, R.id.settings_tab_wrapper);
        // Cleared so that only the channel change's messages are compared.
        sent.clear();
        Settings.Option channel = choose(R.id.setting_channels_button, 1);
        // Picking list position 1 stores 2.
        assertEquals(2, prefs.getInt("weather_channel", 0));
        assertEquals(channel.label, text(R.id.setting_channels_value));
        // The channel change sends 25, then 4, 5 and 6, in that order.
        assertEquals(Arrays.asList(25, 4, 5, 6), sent);
        page(0, R.id.main_wrapper);
        // The home page credits the chosen channel by its label.
        assertEquals("Powered by " + channel.label, text(R.id.powered_by));
    }
}
