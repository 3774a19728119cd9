/*
 * Exercises the home page under native graphics from a real start. frames() runs the main looper
 * in 16 ms steps, and whenever the window is dirty it draws it into a bitmap through a Canvas that
 * records text into labels and bitmap rotations into rotations. Those lists therefore always
 * describe the last frame drawn. click(), drag() and release() send input and then run frames, so
 * animations settle before anything is asserted. assertPanel() compares the panel's texts and icon
 * placement with one hour's forecast. The sound tests give every media source a fixed duration and
 * count OkHttp log lines for requests to the harness server's sound path.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.weather.ui.AdditionalInfoTextFitter;
import app.weather.ui.HourlyForecastItem;

/** The home page from the app's start: current conditions panel, hourly graph, pull to refresh, sound. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageTest {
    private AppHarness harness;
    private MainActivity activity;
    private HourlyGraph graph;
    /** What the last frame drew through drawText(String) (the graph's labels) and the arrows' rotations. */
    private final List<String> labels = new ArrayList<>();
    /**
     * Degrees in 0–359, one for each bitmap drawn through a matrix.
     */
    private final List<Long> rotations = new ArrayList<>();
    /**
     * Where drag() left the finger; release() lifts it at that point.
     */
    private float fingerX, fingerY;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness().device(50.45, 30.52);
        // Every media source reports a 500 ms duration and no preparation delay, so players
        // prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void panelShowsNowAndArrowsStepThroughTheHours() {
        start();
        List<HourlyForecastItem> hours = graph.getSliderFrames();
        // The index of the "now" frame among the slider frames; the panel starts on it.
        int now = hours.indexOf(graph.getNowFrame());
        assertPanel(hours.get(now));
        // The dew point equals getDevPoint(), and the feels-like value equals convertToFahrenheit
        // of realTemperatureValue.
        assertEquals(hours.get(now).forecast.getDevPoint(), hours.get(now).dewPoint, 0.001);
        assertEquals(hours.get(now).forecast.convertToFahrenheit(hours.get(now).forecast.realTemperatureValue), hours.get(now).feelsLikeTemperature, 0.001);
        assertEquals("C", text(R.id.current_temperature_unit));
        assertTrue(text(R.id.current_wind).endsWith("km/h") && text(R.id.current_pressure).endsWith("mb"));
        // The wind arrow is rotated by the wind direction in degrees.
        assertEquals((float) hours.get(now).forecast.windDirection, activity.findViewById(R.id.current_wind_direction).getRotation(), 0.01f);
        // Right up to the first hour whose details differ from the one before, then left once.
        int i = now + 1;
        // For example, with now = 3: if hours 4 and 5 share a wind text and 6 differs, i stops at
        // 5, four clicks reach hour 6, and one left click returns to 5.
        while (hours.get(i).forecast.getWindSpeedText().equals(hours.get(i + 1).forecast.getWindSpeedText())) {
            i++;
        }
        for (int k = now; k <= i; k++) {
            click(R.id.slide_right);
        }
        assertPanel(hours.get(i + 1));
        click(R.id.slide_left);
        assertPanel(hours.get(i));
    }

    @Test
    public void graphButtonsDragAndRewind() {
        start();
        // Detached and attached again, the graph still animates its type switches.
        AppHarness.reattach(graph);
        click(R.id.hourly_precipitation_button);
        // In precipitation mode the unit is "mm" and the Celsius unit is gone.
        assertTrue(labels.contains("mm") && !labels.contains("°C"));
        for (HourlyForecastItem hour : visibleHours()) {
            // Each visible hour's precipitation is drawn with two decimals in English.
            assertTrue(labels.contains(String.format(Locale.ENGLISH, "%.2f", hour.forecast.getPrecipitation())));
        }
        click(R.id.hourly_wind_button);
        assertTrue(labels.contains("km/h"));
        for (HourlyForecastItem hour : visibleHours()) {
            assertTrue(labels.contains(String.format("%.1f", hour.forecast.getWindSpeed())));
            // For example, a direction of 360.4 rounds to 360, which matches an arrow at 0.
            assertTrue(rotations.contains(Math.round(hour.forecast.windDirection) % 360));
        }
        click(R.id.hourly_temperature_button);
        assertTrue(labels.contains("°C"));
        for (HourlyForecastItem hour : visibleHours()) {
            assertTrue(labels.contains(Math.round(hour.forecast.getTemperature()) + "°"));
        }

        View scroll = activity.findViewById(R.id.hourly_scroll);
        List<HourlyForecastItem> hours = graph.getSliderFrames();
        HourlyForecastItem now = graph.getNowFrame();
        // The finger moves 160 px left in eight steps and stays down; the release then settles on
        // an hour later than now.
        drag(scroll, 150, 100, -160, 0);
        release(scroll);
        assertPanel(selected());
        assertTrue(selected().timestamp > now.timestamp);

        // Rewind brings the panel back to the "now" hour.
        click(R.id.hourly_rewind);
        assertPanel(now);

        // Dragging 200 px right, past the start, holds the offset at centerOffset while the finger
        // is down. The release brings it to 0 on the first hour.
        drag(scroll, 150, 100, 200, 0);
        assertEquals(graph.centerOffset, graph.getGraphOffset(), 0.01f);
        release(scroll);
        assertEquals(0f, graph.getGraphOffset(), 0.01f);
        assertPanel(hours.get(0));
    }

    @Test
    public void temperatureAxisSpansHoursAllBelowZero() {
        // Far from the equator in its winter, every hour is below zero.
        harness.device(Math.cos(2 * Math.PI * (LocalDate.now(ZoneOffset.UTC).getDayOfYear() - 15) / 365.25) >= 0 ? 80 : -80, 30.52);
        start();
        List<HourlyForecastItem> hours = graph.getSliderFrames();
        assertTrue(hours.stream().allMatch(hour -> hour.temperature < 0));
        HourlyForecastItem warmest = hours.stream().max(Comparator.comparingDouble(hour -> hour.temperature)).get();
        graph.scrollToTimestamp(warmest.timestamp);
        // The 1.5 s of frames let the scroll finish, after which the warmest point's y must be
        // within 1 px of graphEnd.
        frames(1500);
        // The warmest hour's value sits at the top of the plot.
        assertEquals((int) ReflectionHelpers.getField(graph, "graphEnd"), warmest.pointY, 1);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void detailLabelShrinksInPixelsToTheLargestSizeThatFits() {
        start();
        TextView label = activity.findViewById(R.id.current_wind);
        label.setText("12.5 km/h north-northwest, gusts 20.5 km/h");
        // For example, a 30.0 px text size gives 2·15−1 = 29, and 31.5 also gives 29, so fits is
        // always below the current size.
        float fits = 2 * (int) (label.getTextSize() / 2) - 1;
        Paint paint = new Paint(label.getPaint());
        paint.setTextSize(fits);
        // The exact width is the text's width at fits, rounded up, so fits is the largest size
        // that fits. xhdpi makes that pixel size differ from the sp value.
        label.measure(View.MeasureSpec.makeMeasureSpec((int) Math.ceil(paint.measureText(label.getText().toString())), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        new AdditionalInfoTextFitter(activity.findViewById(R.id.main_wrapper)).run();
        assertEquals(fits, label.getTextSize(), 0.01f);
    }

    @Test
    public void pullToRefreshAsksForDataAndStopsTheSpinner() {
        start();
        // The refresh layout is the direct parent of main_wrapper.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.main_wrapper).getParent();
        // Clearing the logs makes the counts below cover only this pull.
        ShadowLog.clear();
        // A 440 px pull down in 22 steps, enough to start a refresh.
        drag(swipe, 160, 20, 0, 440);
        release(swipe);
        assertTrue(swipe.isRefreshing());
        // Robolectric runs the spinner's animation without the view callback that ends it, so the host
        // hands the layout's refresh to its listener, as the layout would.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Within 15 s the spinner must stop, and each of the three requests must be logged exactly
        // once.
        assertTrue(AppHarness.until(() -> !swipe.isRefreshing(), 15000));
        for (String ask : new String[]{"current conditions", "hourly forecast", "daily forecast"}) {
            assertEquals(1L, count("DataService", "Request for " + ask));
        }
    }

    @Test
    public void soundIsFetchedOnceCachedAndPlayed() {
        ConnectivityManager connectivity = harness.app.getSystemService(ConnectivityManager.class);
        // Wi-Fi is connected, so the download is not blocked.
        shadowOf(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);
        start();
        CurrentConditions page = activity.findViewById(R.id.main_wrapper);
        rainNow();
        setting("sound_effect", true);
        activity.requestDataPull();
        MediaPlayer first = play(page, null);
        // The sound is saved under its name in the files directory, and the first player reads it
        // from there.
        File cached = new File(activity.getFilesDir(), page.getSoundHelper().soundName);
        assertTrue(cached.length() > 0);
        DataSource file = DataSource.toDataSource(activity, Uri.fromFile(cached));
        assertEquals(file, shadowOf(first).getDataSource());
        // A second pull plays through a new player from the same file, and the server is asked
        // only once.
        activity.requestDataPull();
        assertEquals(file, shadowOf(play(page, first)).getDataSource());
        assertEquals(1L, soundFetches());
    }

    @Test
    public void soundOnlyWithTheSettingAndOnWifiUnlessAllowed() {
        start();
        CurrentConditions page = activity.findViewById(R.id.main_wrapper);
        // No sound name is set before any pull.
        assertEquals(null, page.getSoundHelper().soundName);
        rainNow();
        setting("sound_effect", true);
        activity.requestDataPull();
        // Without Wi-Fi the downloader logs "Not on WiFi" once and fetches nothing.
        assertTrue(AppHarness.until(() -> count("Downloader", "Not on WiFi") == 1, 15000));
        assertEquals(0L, soundFetches());
        // Turning wifi_content off lets the next pull fetch and play the sound.
        setting("wifi_content", false);
        activity.requestDataPull();
        play(page, null);
        assertEquals(1L, soundFetches());
    }

    private void start() {
        activity = harness.startMain().get();
        graph = activity.findViewById(R.id.hourly_graph);
        // One second of frames draws the first layout before any test step.
        frames(1000);
    }

    /** The screen's part: runs the main looper frame by frame and draws the window when it asks for it. */
    private void frames(long ms) {
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so the window must already be laid out.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // For ms = 1000 this runs 63 steps, for t from 0 to 992.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (window.isDirty()) {
                // As the view root does before each frame it draws.
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                // Cleared only when a frame is drawn, so when nothing is dirty the previous
                // frame's lists stay in place.
                labels.clear();
                rotations.clear();
                window.draw(new Canvas(screen) {
                    @Override public void drawText(String text, float x, float y, Paint paint) {
                        labels.add(text);
                    }

                    @Override public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                        float[] m = new float[9];
                        matrix.getValues(m);
                        // atan2(skewY, scaleX) is the matrix's rotation; for example, a −90°
                        // rotation gives (−90 + 360) % 360 = 270.
                        rotations.add((Math.round(Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]))) + 360) % 360);
                    }
                });
            }
            try { Thread.sleep(2); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        frames(1000);
    }

    /** A finger put down on the view at (x, y) that moves by (dx, dy) in 20 px steps and stays down. */
    private void drag(View view, float x, float y, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fingerX = x, fingerY = y, 0));
        // Steps are |dx + dy| / 20, with the move meant to lie on one axis: dx = −160 and dy = 0
        // gives 8 steps of −20 px in x.
        for (int i = 1; i <= Math.abs(dx + dy) / 20; i++) {
            fingerX += Integer.signum(dx) * 20;
            fingerY += Integer.signum(dy) * 20;
            // Move times advance 16 ms per step, and one frame runs after each.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, fingerX, fingerY, 0));
            frames(16);
        }
    }

    private void release(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, fingerX, fingerY, 0));
        // 1.5 s of frames let the fling or snap after the lift finish.
        frames(1500);
    }

    /** The stand-in's sky follows the hour; rain (AccuWeather's icon 12) now, the graph's "now" item, has a sound at any hour. */
    private void rainNow() {
        // Changes the active location's current conditions in the service directly; the next pull
        // then uses icon 12.
        harness.service.getLocationManager$torritor().getActiveLocation().currentConditions.weatherIcon = 12;
    }

    /** Runs until the page's sound player is a started player other than the one given. */
    private MediaPlayer play(CurrentConditions page, MediaPlayer other) {
        MediaPlayer[] player = new MediaPlayer[1];
        // Polls up to 15 s for a player that is not null and not the one given, then requires it
        // to be STARTED.
        assertTrue(AppHarness.until(() -> (player[0] = page.getSoundHelper().player) != null && player[0] != other, 15000));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
        return player[0];
    }

    private List<HourlyForecastItem> visibleHours() {
        // The hour's index is compared as a horizontal position against the scroll window, with
        // both ends excluded.
        int left = activity.findViewById(R.id.hourly_scroll).getScrollX();
        return graph.getSliderFrames().stream()
                .filter(hour -> hour.index > left && hour.index < left + graph.getViewWidth()).collect(Collectors.toList());
    }

    private HourlyForecastItem selected() {
        // get() throws if no frame has the selected timestamp.
        return graph.getSliderFrames().stream().filter(hour -> hour.timestamp == graph.selectedTimestamp).findFirst().get();
    }

    /** The panel shows this hour's forecast: time, temperature, condition and details. */
    private void assertPanel(HourlyForecastItem hour) {
        // The time uses HH:mm in the default locale.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(hour.forecast.date)), text(R.id.current_condition_date));
        assertEquals(Math.round(hour.forecast.getTemperature()) + "°", text(R.id.current_tempreature));
        assertEquals(hour.forecast.weatherText, text(R.id.current_weather_name));
        assertEquals(hour.forecast.getWindSpeedText(), text(R.id.current_wind));
        assertEquals(hour.forecast.getRelativeHumidityText(), text(R.id.current_humidity));
        assertEquals(hour.forecast.getPrecipitationText(), text(R.id.current_precipitation));
        // The condition icon is drawn inside its own box (not where the graph last drew the same drawable).
        ImageView icon = activity.findViewById(R.id.current_icon);
        RectF drawn = new RectF(icon.getDrawable().getBounds());
        icon.getImageMatrix().mapRect(drawn);
        // The check allows 1 px on every side.
        assertTrue(drawn.toString(), new RectF(-1, -1, icon.getWidth() + 1, icon.getHeight() + 1).contains(drawn));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void setting(String key, boolean on) {
        // commit() writes synchronously, so the next data pull sees the setting.
        PreferenceManager.getDefaultSharedPreferences(harness.app).edit().putBoolean(key, on).commit();
    }

    private long soundFetches() {
        // Counts the logged GET request lines for the harness server's sound path.
        return count("OkHttp", "--> GET " + harness.server.baseUrl() + "/torritor/sound/");
    }

    private static long count(String tag, String text) {
        // Matches anywhere in the message, not only at its start.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }
}
