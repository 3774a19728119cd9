/*
 * Starts MainActivity through AppHarness at (50.45, 30.52) and checks three views against the data
 * service's active location: the daily graph, the radar tab and the air-quality panel. The daily
 * test draws the graph through a recording Canvas (drawn) to compare its labels with the service's
 * forecast items, then taps day flags to open and close the air-quality pop-up. The radar test
 * uses the WebView's client object as a marker of a load, to prove a reload happens only when the
 * place changes or the view is rebuilt. moveTo() adds and activates a place with the same two
 * messages the add button sends, and waits until the activity reports it.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ua.com.zenrilor.torritor.AppHarness.until;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.weather.ui.DailyForecastEntry;

/** Issue 8: the daily page (J14), the radar tab (J15) and the air-quality panel (J16), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DailyRadarAirTest {
    private AppHarness harness;
    private DataService service;
    private MainActivity activity;
    private TabLayout tabs;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness().device(50.45, 30.52);
        // startMain() fills harness.service, so the service is read only after the activity has
        // started.
        activity = harness.startMain().get();
        service = harness.service;
        tabs = activity.findViewById(R.id.tabs);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private LocationResult serviceActive() {
        // Reads the service's own active location, the object the screens are drawn from, so the
        // test compares the views with the live data and not with a copy.
        return service.getLocationManager$torritor().getActiveLocation();
    }

    /** The texts a view draws. */
    static List<String> drawn(View view) {
        List<String> texts = new ArrayList<>();
        // The Canvas has no bitmap; only drawText(String, float, float, Paint) is overridden, so
        // text drawn through other overloads is not recorded.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    static void tap(View view, float x, float y) {
        // A down and an up at the same point and the same time make one tap with no movement.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String level(int code) {
        // Codes 1–2 map to good, 3–4 to moderate, and 5 and above to unhealthy; for example, code
        // 3 gives the moderate string.
        return activity.getString(code <= 2 ? R.string.good : code <= 4 ? R.string.moderate : R.string.unhealthy);
    }

    /** Adds a place and makes it active with the two messages the add button sends. */
    private void moveTo(String name, double lat, double lng) throws Exception {
        LocationResult place = new LocationResult();
        place.name = name;
        place.lat = lat;
        place.lng = lng;
        // Message 16 carries the place to add, and the plain name string then makes it active.
        activity.serviceMessenger.send(Message.obtain(null, 16, place));
        activity.sendStringToService(name);
        // Waits up to 10 s until the activity's active location carries the new name.
        assertTrue(until(() -> name.equals(activity.getActiveLocation().name), 10000));
    }

    @Test
    public void dailyPageShowsDaysSeriesAndAirQualityPopUp() {
        tabs.getTabAt(1).select();
        DailyGraph graph = activity.findViewById(R.id.daily_graph);
        List<DailyForecastItem> days = serviceActive().dailyForecast.forecasts;
        // The stored forecast holds ten days.
        assertEquals(10, days.size());
        // The first entry must point at the very DailyForecastItem the service holds, which shows
        // the graph was rebuilt from the current forecast.
        assertTrue(until(() -> graph.getMData().size() == days.size()
                && ((DailyForecastEntry) graph.getMData().items.get(0)).dailyForecast == days.get(0), 10000));

        List<String> texts = drawn(graph);
        for (DailyForecastItem day : days) {
            // Temperatures are drawn rounded with a degree sign; for example, 12.6 is drawn as
            // "13°".
            assertTrue(texts.contains(Math.round(day.day.getTemperature()) + "°"));
            assertTrue(texts.contains(Math.round(day.night.getTemperature()) + "°"));
        }
        DailyForecastEntry first = (DailyForecastEntry) graph.getMData().items.get(0);
        // The entries keep the unrounded temperatures, checked to within 0.001.
        assertEquals(days.get(0).day.getTemperature(), first.getDayTemperature(), 0.001);
        assertEquals(days.get(0).night.getTemperature(), first.getNightTemperature(), 0.001);
        activity.findViewById(R.id.daily_precipitation_button).performClick();
        // Type 2 is precipitation; waiting for the animation to end makes the drawn labels the
        // final ones.
        assertTrue(until(() -> graph.getCurrentType() == 2 && !graph.getAnimation(), 5000));
        texts = drawn(graph);
        for (DailyForecastItem day : days) {
            // Precipitation uses two decimals in the default locale; for example, 1.5 becomes
            // "1.50".
            assertTrue(texts.contains(String.format(Locale.getDefault(), "%.2f", day.day.getPrecipitation())));
            assertTrue(texts.contains(String.format(Locale.getDefault(), "%.2f", day.night.getPrecipitation())));
        }
        activity.findViewById(R.id.daily_wind_button).performClick();
        // Type 3 is wind, drawn with one decimal.
        assertTrue(until(() -> graph.getCurrentType() == 3 && !graph.getAnimation(), 5000));
        texts = drawn(graph);
        for (DailyForecastItem day : days) {
            assertTrue(texts.contains(String.format(Locale.getDefault(), "%.1f", day.day.getWindSpeed())));
            assertTrue(texts.contains(String.format(Locale.getDefault(), "%.1f", day.night.getWindSpeed())));
        }
        assertTrue(texts.contains(activity.getString(R.string.air_quality_header)));
        // In the wind view the night arrows sit above the air-quality header.
        float arrowBottom = (float) ReflectionHelpers.getField(graph, "windIconY") + (float) ReflectionHelpers.getField(graph, "iconSize");
        assertTrue(arrowBottom <= (float) ReflectionHelpers.getField(graph, "aqiHeaderTop"));

        // A tap on a day's flag opens the pop-up with that day's levels; a tap elsewhere closes it.
        ViewGroup popUp = activity.findViewById(R.id.air_quality_window);
        // For each day, a tap at the centre of its bounds shows that day's six levels. A tap at
        // (5, 5), near the top-left corner, then hides the pop-up before the next day is tried.
        for (int i = 0; i < days.size(); i++) {
            DailyForecastEntry entry = (DailyForecastEntry) graph.getMData().items.get(i);
            DailyForecastItem.AirQuality air = entry.dailyForecast.airQuality;
            tap(graph, entry.bounds.centerX(), entry.bounds.centerY());
            assertEquals(View.VISIBLE, popUp.getVisibility());
            assertEquals(level(air.airQualityCode), text(R.id.air_quality_text));
            assertEquals(level(air.grassCode), text(R.id.grass_text));
            assertEquals(level(air.moldCode), text(R.id.mold_text));
            assertEquals(level(air.ragweedCode), text(R.id.ragweed_text));
            assertEquals(level(air.treeCode), text(R.id.tree_text));
            assertEquals(level(air.uvIndexCode), text(R.id.uvindex_text));
            tap(graph, 5, 5);
            assertEquals(View.GONE, popUp.getVisibility());
        }

        // Emptied, the graph still measures; a daily page without its graph still attaches and takes its theme.
        graph.clearData();
        // Measuring with an unspecified width and an exact height of 400 must not throw once the
        // data is cleared.
        graph.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The page is built from an empty attribute set and still ends up with a ColorDrawable
        // background once attached.
        DailyForecast page = new DailyForecast(activity, Robolectric.buildAttributeSet().build());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(page);
        assertTrue(page.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void radarLoadsTheActivePlaceOnlyWhenItChanges() throws Exception {
        // Tab index 2 is the radar; its first load uses the device's latitude and longitude.
        tabs.getTabAt(2).select();
        WebView browser = activity.findViewById(R.id.radar_browser);
        assertEquals("https://www.windy.com/?temp,surface,50.45,30.52,7", shadowOf(browser).getLastLoadedUrl());
        // Each load installs a new client, so keeping this object lets the next checks tell
        // whether another load happened.
        Object page = shadowOf(browser).getWebViewClient();
        assertNotNull(page);

        // Back on the radar with the same place: no new load (each load sets a new client).
        tabs.getTabAt(3).select();
        tabs.getTabAt(2).select();
        assertSame(browser, activity.findViewById(R.id.radar_browser));
        assertSame(page, shadowOf(browser).getWebViewClient());

        // After the active place changes, returning to the tab loads the new coordinates into the
        // same WebView.
        moveTo("Porto", 41.15, -8.61);
        tabs.getTabAt(3).select();
        tabs.getTabAt(2).select();
        assertSame(browser, activity.findViewById(R.id.radar_browser));
        assertEquals("https://www.windy.com/?temp,surface,41.15,-8.61,7", shadowOf(browser).getLastLoadedUrl());
        assertNotSame(page, shadowOf(browser).getWebViewClient());

        // Detached (which destroys the WebView) and attached again: the page loads into a fresh one.
        AppHarness.reattach(activity.findViewById(R.id.radar));
        // The reattached radar holds a new WebView under the same id, and it loads the last active
        // place.
        WebView fresh = activity.findViewById(R.id.radar_browser);
        assertNotSame(browser, fresh);
        assertEquals("https://www.windy.com/?temp,surface,41.15,-8.61,7", shadowOf(fresh).getLastLoadedUrl());
    }

    @Test
    public void airQualityPanelShowsStationDataLegendAndPage() throws Exception {
        ViewGroup rows = activity.findViewById(R.id.air_conditions_data_wrapper);
        // Waits until the panel has its six pollutant rows and the service holds station data.
        assertTrue(until(() -> rows.getChildCount() == 6 && serviceActive().airQuality != null, 10000));
        WaqiConnector.Data data = serviceActive().airQuality;
        assertEquals(String.valueOf(data.aqi), text(R.id.air_conditions_header_value));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.air_conditions_header_wrapper).getVisibility());
        // The time line is the "updated" string, a colon and a space, then the station's time text
        // s.
        assertEquals(activity.getString(R.string.updated) + ": " + data.time.s, text(R.id.air_conditions_header_time));
        // Rows come in this fixed order, and each value is its iaqi field's v turned into text.
        String[] names = {"PM 10", "PM 2.5", "O3", "NO2", "SO2", "CO"};
        String[] values = {String.valueOf(data.iaqi.pm10.v), String.valueOf(data.iaqi.pm25.v), String.valueOf(data.iaqi.o3.v),
                String.valueOf(data.iaqi.no2.v), String.valueOf(data.iaqi.so2.v), String.valueOf(data.iaqi.co.v)};
        for (int i = 0; i < 6; i++) {
            View row = rows.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.air_condition_item_name)).getText().toString());
            assertEquals(values[i], ((TextView) row.findViewById(R.id.air_condition_item_value)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.air_condition_item_image)).getDrawable());
        }

        // Clicking the name in row 1 (PM 2.5) opens a legend dialog whose message begins "PM 2,5 -
        // ".
        rows.getChildAt(1).findViewById(R.id.air_condition_item_name).performClick();
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(legend.isShowing());
        assertTrue(((TextView) legend.findViewById(android.R.id.message)).getText().toString().startsWith("PM 2,5 - "));

        View info = activity.findViewById(R.id.air_conditions_info_button);
        assertTrue(info.isShown() && info.isEnabled());
        // The info button opens the station's page, which is its city URL with "/m" appended.
        info.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(data.city.url + "/m", open.getDataString());

        // A new active place: the panel fetches its station, and the service gets that data.
        moveTo("Porto", 41.15, -8.61);
        // The station URL ends with 41.16,-8.62, which differs from the place's own 41.15,-8.61,
        // so the match is on the station returned and not on the request.
        assertTrue(until(() -> serviceActive().airQuality != null
                && serviceActive().airQuality.city.url.endsWith("/station/41.16,-8.62"), 10000));
        // The header is redrawn from the new station's aqi.
        assertEquals(String.valueOf(serviceActive().airQuality.aqi), text(R.id.air_conditions_header_value));
    }
}
