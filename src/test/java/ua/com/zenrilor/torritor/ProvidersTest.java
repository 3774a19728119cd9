/*
 * Drives MainActivity under Robolectric against the weather server that AppHarness starts, with
 * the device placed at 50.45, 30.52. Every test reaches the app through a few paths: messages to
 * the service Messenger with MainActivity's reply Messenger attached, sendStringToService,
 * requestDataPull, and the shared preferences the settings page writes. The tests read the active
 * LocationResult's fields directly and even rewind them, so its update times are the state the
 * test and the app share. idleUntil polls those fields until the app's asynchronous work has
 * caught up.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Message;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.Arrays;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.weather.ui.FlushForecastAction;
import app.weather.ui.WeatherIconProvider;
import standin.StandInServer;

/** J8: weather from each provider through its connector to the stand-in, cached 15 minutes, in the units the settings choose. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    /**
     * Built in setUp and stopped in tearDown, so each test gets its own server and activity.
     */
    private AppHarness harness;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness().device(50.45, 30.52);
        // startMain returns the controller; only the activity it created is kept.
        main = harness.startMain().get();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /**
     * Sends the code as the what field and obj as the payload, with replyTo set so the service's
     * answers come back through MainActivity's own reply Messenger.
     */
    private void send(int what, Object obj) throws RemoteException {
        Message msg = Message.obtain(null, what, obj);
        msg.replyTo = main.replyMessenger;
        main.serviceMessenger.send(msg);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * True only once the place is the active one and all three of its update times are at or after
     * t0; the == check requires the very same LocationResult object, not an equal copy.
     */
    private boolean freshSince(LocationResult place, long t0) {
        return main.getActiveLocation() == place && place.currentConditionsUpdateTime >= t0
                && place.hourlyForecastLastUpdate >= t0 && place.dailyForecastLastUpdate >= t0;
    }

    /** The weather channel option of Settings: the preference, then its flush action. */
    private void chooseChannel(int channel) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        // The settings page is built lazily after its tab is selected, so the wrapper is waited
        // for, up to 5000 ms, before the flush action is given the Settings view.
        AppHarness.idleUntil(() -> main.findViewById(R.id.settings_tab_wrapper) != null, 5000);
        // The channel is stored before the flush action runs.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("weather_channel", channel).apply();
        new FlushForecastAction((Settings) main.findViewById(R.id.settings_tab_wrapper)).invoke();
    }

    @Test
    public void eachProviderFillsCurrentHourlyAndDailyForTwoPlaces() throws Exception {
        LocationResult first = main.getActiveLocation();
        LocationResult second = new LocationResult();
        second.name = "Lviv";
        second.lat = 49.84;
        second.lng = 24.03;
        // The second place reaches the service under message code 16 before any channel is tried;
        // later steps select it by name and wait for it to become the active location.
        send(16, second);
        // Channels 1 to 4 each get a full round; t0 is taken before switching, so data cached
        // under the previous channel cannot pass freshSince.
        for (int channel = 1; channel <= 4; channel++) {
            long t0 = System.currentTimeMillis();
            chooseChannel(channel);
            // The second place is asked for first, so each round starts by moving away from the
            // place that was active.
            for (LocationResult place : new LocationResult[] {second, first}) {
                main.sendStringToService(place.name);
                assertTrue("channel " + channel + " " + place.name, AppHarness.idleUntil(() -> freshSince(place, t0), 20000));
                assertEquals(channel, WeatherIconProvider.instance.channelId());
                // A sanity range only: any value strictly between -60 and 60 passes, whatever unit
                // is set.
                assertTrue(place.currentConditions.temperatureValue > -60 && place.currentConditions.temperatureValue < 60);
                // At least 12 hourly and 5 daily entries must arrive from every channel.
                assertTrue(place.hourlyForecast.forecasts.size() >= 12);
                assertTrue(place.dailyForecast.forecasts.size() >= 5);
                if (channel == 1) {
                    // AccuWeather's air and pollen entries give their category text, not their own names.
                    DailyForecastItem.AirQuality air = place.dailyForecast.forecasts.get(0).airQuality;
                    assertTrue(Arrays.asList("Low", "Moderate", "High", "Very High", "Extreme").containsAll(
                            Arrays.asList(air.airQualityText, air.grassText, air.uvIndexText)));
                }
                // The header and temperature are read from the views, so this checks that the
                // screen followed the switch, not just the model.
                assertTrue(AppHarness.idleUntil(() -> text(R.id.current_condition_header).equals(place.name), 5000));
                assertTrue(text(R.id.current_tempreature).endsWith("°"));
            }
        }
    }

    @Test
    public void dataIsFetchedAgainOnlyAfterFifteenMinutes() throws Exception {
        // The harness start has already fetched this place, so all three of its update times begin
        // recent.
        LocationResult place = main.getActiveLocation();
        long fetched = place.currentConditionsUpdateTime;
        // Rewound by 14 minutes, the hourly data is still inside the 15-minute window, so the pull
        // must not refetch anything.
        place.hourlyForecastLastUpdate -= 14 * 60000;
        main.requestDataPull();
        // The predicate never holds, so this just lets the main looper run for the whole second.
        AppHarness.idleUntil(() -> false, 1000);
        assertEquals(fetched, place.currentConditionsUpdateTime);
        assertFalse(place.isHourlyForecastExpired());

        // Going back 15 minutes plus one second for current conditions and 16 minutes for daily
        // puts both just past the window, while hourly stays about 14 minutes old.
        place.currentConditionsUpdateTime -= 15 * 60000 + 1000;
        place.dailyForecastLastUpdate -= 16 * 60000;
        assertTrue(place.isCurrentConditionsExpired() && place.isDailyForecastExpired());
        long t0 = System.currentTimeMillis();
        main.requestDataPull();
        assertTrue(AppHarness.idleUntil(() -> place.currentConditionsUpdateTime >= t0 && place.dailyForecastLastUpdate >= t0, 10000));
        // Hourly, still inside its window, keeps its old stamp, which shows that each part expires
        // on its own.
        assertTrue(place.hourlyForecastLastUpdate < t0);
    }

    @Test
    public void conversionsFollowTheUnitsTheSettingsChoose() throws Exception {
        // The getters are called after each apply, and the same object answers in the new units,
        // so the unit preferences are read at call time.
        CurrentConditionsForecast c = main.getActiveLocation().currentConditions;
        SharedPreferences.Editor units = PreferenceManager.getDefaultSharedPreferences(main).edit();
        // Setting 2 for all six units; the factors below convert Celsius to Fahrenheit, kilometres
        // to miles, hectopascals to inches of mercury, millimetres to inches and metres to feet.
        units.putInt("measure_units_temperature", 2).putInt("measure_units_wind", 2).putInt("measure_units_pressure", 2)
                .putInt("measure_units_visibility", 2).putInt("measure_units_precipitation", 2)
                .putInt("measure_units_ceiling", 2).apply();
        assertEquals(c.temperatureValue * 1.8 + 32, c.getTemperature(), 1e-9);
        assertEquals(c.windValue * 0.621371F, c.getWindSpeed(), 1e-9);
        assertEquals(c.pressureValue * 0.02953, c.getPressure(), 1e-9);
        assertEquals(c.visibilityValue * 0.621371F, c.getVisibility(), 1e-9);
        assertEquals(c.precipitationValue / 25.4F, c.getPrecipitation(), 1e-9);
        assertEquals(c.ceilingValue * 3.28084F, c.getCeiling(), 1e-9);

        // Fixed inputs make the next checks exact: 40 for wind and one standard atmosphere,
        // 1013.25, for pressure.
        c.windValue = 40;
        c.pressureValue = 1013.25;
        units.putInt("measure_units_wind", 3).putInt("measure_units_pressure", 3).apply();
        // Under wind setting 3 the value 40 maps to exactly 6.0; pressure setting 3 gives 760
        // within 0.1.
        assertEquals(6.0, c.getWindSpeed(), 0);
        assertEquals(760.0, c.getPressure(), 0.1);
        // Wind setting 5 divides by 3.6, so 40 gives about 11.11; pressure setting 4 gives about
        // 14.70.
        units.putInt("measure_units_wind", 5).putInt("measure_units_pressure", 4).apply();
        assertEquals(40 / 3.6, c.getWindSpeed(), 1e-9);
        assertEquals(14.70, c.getPressure(), 0.01);
        // Wind setting 4 divides by 1.852; pressure setting 5 returns the stored 1013.25
        // unchanged.
        units.putInt("measure_units_wind", 4).putInt("measure_units_pressure", 5).apply();
        assertEquals(40 / 1.852, c.getWindSpeed(), 1e-9);
        assertEquals(1013.25, c.getPressure(), 0);
    }

    @Test
    public void failedFetchShowsTheErrorToastAndTheAppKeepsWorking() throws Exception {
        LocationResult place = main.getActiveLocation();
        // Captured before the failure, so the screen can be shown to keep its last good value.
        String shown = text(R.id.current_tempreature);
        harness.server.stop();
        // Message 25 goes out before the failing pull; the check below finds the
        // current-conditions stamp at 0 afterwards.
        send(25, null);
        main.requestDataPull();
        assertTrue(AppHarness.idleUntil(() -> "Internet error".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(shown, text(R.id.current_tempreature));
        assertEquals(0, place.currentConditionsUpdateTime);

        // Port 0 lets StandInServer take a free port; its baseUrl reaches the app through the
        // torritor.server system property before the next pull.
        StandInServer again = StandInServer.start(0);
        try {
            System.setProperty("torritor.server", again.baseUrl());
            main.requestDataPull();
            assertTrue(AppHarness.idleUntil(() -> !place.isCurrentConditionsExpired() && !place.isDailyForecastExpired(), 10000));
        } finally {
            // Stopped in finally, so a failed wait does not leave this server running; the
            // harness's own server was already stopped above.
            again.stop();
        }
    }
}
