/*
 * Drives the app's home-screen widgets and their configuration screens under Robolectric the way a
 * launcher would. The nested Launcher shadow handles partial widget updates by merging them into
 * each widget's last views and applying the result. setUp keeps a broadcast action from fanning
 * out to every widget provider. Each test places widgets with place, which writes the chosen
 * layout to that widget's preference file, then lets useAndCloseApp run the app and its data
 * service. Checks look up a widget's current view on every call through text or getViewFor,
 * because the views can be rebuilt between updates.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.daimajia.slider.library.SliderLayout;

import app.weather.ui.ColorPickerDialog;
import app.weather.ui.LocationManager;
import app.weather.ui.WeatherWidgetBase;
import app.weather.ui.WidgetConfigActivity;

/** J27 home-screen widgets and J28 their configuration screen, driven as the launcher drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.Launcher.class)
public class WidgetsTest {
    /**
     * The launcher's part in a partial update, which Robolectric leaves out: the new actions join the widget's
     * last views, and those are applied to what it shows.
     */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            // Reads the shadow's private map from widget id to its record, then that record's last
            // full views; both are private fields of ShadowAppWidgetManager, reached by
            // reflection.
            Map<Integer, Object> widgets = ReflectionHelpers.getField(this, "widgetInfos");
            RemoteViews shown = ReflectionHelpers.getField(widgets.get(appWidgetId), "lastRemoteViews");
            // mergeRemoteViews adds the partial actions to the stored views in place, so a later
            // full re-inflation replays them too. Passing the merged views to updateAppWidget then
            // applies them to the displayed view.
            shown.mergeRemoteViews(views);
            updateAppWidget(appWidgetId, shown);
        }
    }

    private AppHarness harness;
    /**
     * Set in setUp; under this class's Config it is a Launcher, so partial updates go through the
     * merge above.
     */
    private ShadowAppWidgetManager launcher;
    /**
     * Header text of the main screen, filled by useAndCloseApp; each widget's location line must
     * start with it followed by ", ".
     */
    private String homePlace;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness().device(50.45, 30.52);
        // The host's part: Android hands an explicit broadcast to its own component only; Robolectric hands it to
        // every receiver of the action unless the receiver asks for a permission the sender lacks.
        for (ShadowApplication.Wrapper receiver : shadowOf(harness.app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof WeatherWidgetBase) {
                // No sender holds this made-up permission, so Robolectric's fan-out of an action
                // to all matching receivers skips the widget providers. Without it, a broadcast
                // meant for one provider would also reach the other four.
                receiver.broadcastPermission = "host.EXPLICIT_ONLY";
            }
        }
        launcher = shadowOf(AppWidgetManager.getInstance(harness.app));
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Starts the app, reads the home page, then closes it: the activity goes, and so does the data service. */
    private void useAndCloseApp() {
        ActivityController<MainActivity> main = harness.startMain();
        homePlace = ((TextView) main.get().findViewById(R.id.current_condition_header)).getText().toString();
        main.pause().stop().destroy();
        // The service's shutdown is called directly; the first test relies on it to ask every
        // widget to redraw.
        harness.service.onDestroy();
    }

    private int place(Class<? extends WeatherWidgetBase> provider, String layout) {
        // Every provider starts with R.layout.widget_11_basic; the layout the widget actually
        // draws is chosen through its preference file below.
        int id = launcher.createWidget(provider, R.layout.widget_11_basic);
        if (layout != null) {
            // Each widget has its own preference file named after its id, e.g. id 7 uses
            // "ua.com.zenrilor.torritor.Widget_7". commit writes synchronously, so the value is in
            // place before any update reads it. A null layout leaves the key unset for the
            // configuration screen to fill.
            harness.app.getSharedPreferences("ua.com.zenrilor.torritor.Widget_" + id, Context.MODE_PRIVATE).edit()
                .putString("widget_layout", layout).commit();
        }
        return id;
    }

    private String text(int id, int view) {
        // Looks the view up afresh on each call. Once the launcher recreates views on every
        // update, a view held from earlier shows stale content.
        return ((TextView) launcher.getViewFor(id).findViewById(view)).getText().toString();
    }

    @Test
    public void widgetsDrawTheActiveLocationReloadAndShowTheirConfigButton() throws Exception {
        // Providers and layouts are paired by index, and both loops assume five of each; ids[2] is
        // the air quality widget used below.
        Class<?>[] providers = {WidgetSet11.class, WidgetSet41.class, WidgetSet42.class, WidgetSet43.class, WidgetSet44.class};
        String[] layouts = {"widget_11_basic_0", "widget_41_daily_0", "widget_42_air_basic_0", "widget_43_basic_0",
            "widget_44_hourly_extended_0"};
        int[] ids = new int[5];
        for (int i = 0; i < 5; i++) {
            ids[i] = place(providers[i].asSubclass(WeatherWidgetBase.class), layouts[i]);
        }
        useAndCloseApp();
        // The data service's last act asks every widget to redraw.
        assertTrue(AppHarness.idleUntil(() -> text(ids[4], R.id.temperature).length() > 0, 20000));
        for (int i = 0; i < 5; i++) {
            // Accepts a whole number with an optional minus and the degree sign, e.g. "-3°" or
            // "21°", but not "21.5°".
            assertTrue(text(ids[i], R.id.temperature).matches("-?\\d+°"));
            assertTrue(text(ids[i], R.id.location).startsWith(homePlace + ", "));
        }
        // A launcher may inflate a widget anew from its last views at any time (a rotation, its own restart).
        launcher.setAlwaysRecreateViewsDuringUpdate(true);

        // A location whose air quality is not known yet: the reload button fetches it.
        LocationManager store = new LocationManager(harness.app);
        // With the saved air quality cleared, the air value can only reappear after the reload
        // service has fetched it.
        store.getActiveLocation().airQuality = null;
        store.getActiveLocation().isDirty = true;
        store.saveLocations();
        int air = ids[2];
        View widget = launcher.getViewFor(air);
        // performClick fires the click intent the widget set on its reload button. The view held
        // in widget serves only this click, because later views may be new objects.
        assertTrue(widget.findViewById(R.id.update).performClick());
        // The condition is never true, so this only waits out the full 200 and its result is
        // ignored.
        AppHarness.idleUntil(() -> false, 200);
        // The progress indicator arrives by a partial update. Seeing it next to the earlier
        // temperature shows that the merge in Launcher kept the earlier views.
        assertEquals(View.VISIBLE, launcher.getViewFor(air).findViewById(R.id.update_progress).getVisibility());
        assertTrue(text(air, R.id.temperature).matches("-?\\d+°"));
        Intent start;
        do {
            start = shadowOf(harness.app).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(WidgetService.class.getName()));
        assertTrue(start.getBooleanExtra("duac", false));
        // The recorded intent is run by hand, since Robolectric records startService calls without
        // running the service; flags 0 and start id 1 stand for a first start.
        ServiceController<WidgetService> reload = Robolectric.buildService(WidgetService.class, start).create()
            .startCommand(0, 1);
        // The reload counts as done once the service stops itself; destroying it then ends its
        // lifecycle.
        assertTrue(AppHarness.idleUntil(() -> shadowOf(reload.get()).isStoppedBySelf(), 20000));
        reload.destroy();
        assertTrue(AppHarness.idleUntil(() -> text(air, R.id.widget_air_quality_value).matches("\\d+"), 20000));
        assertEquals(View.GONE, launcher.getViewFor(air).findViewById(R.id.update_progress).getVisibility());

        // The config button: a tap on the trigger area shows it, a tap beside the cog hides it again.
        for (int i = 0; i < 5; i++) {
            // The trigger area flips the widget's ViewFlipper to child 1, which holds the config
            // button; the temperature must still be shown.
            assertTrue(launcher.getViewFor(ids[i]).findViewById(R.id.widget_config_trigger_area).performClick());
            AppHarness.idleUntil(() -> false, 100);
            ViewFlipper flipper = launcher.getViewFor(ids[i]).findViewById(R.id.widget_wrapper);
            assertEquals(1, flipper.getDisplayedChild());
            assertTrue(text(ids[i], R.id.temperature).matches("-?\\d+°"));
            assertTrue(launcher.getViewFor(ids[i]).findViewById(R.id.widget_config_button).performClick());
            Intent configure = shadowOf(harness.app).getNextStartedActivity();
            // E.g. WidgetSet11 must open ua.com.zenrilor.torritor.WidgetSet11ConfigureActivity,
            // carrying that widget's id.
            assertEquals(providers[i].getName() + "ConfigureActivity", configure.getComponent().getClassName());
            assertEquals(ids[i], configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
            assertTrue(launcher.getViewFor(ids[i]).findViewById(R.id.widget_config_button_wrapper).performClick());
            AppHarness.idleUntil(() -> false, 100);
            // Fetched again because the tap's update may have replaced the whole view tree.
            flipper = launcher.getViewFor(ids[i]).findViewById(R.id.widget_wrapper);
            assertEquals(0, flipper.getDisplayedChild());
        }
    }

    @Test
    public void hourlyGraphSpansItsBandForBelowZeroTemperatures() throws Exception {
        int id = place(WidgetSet44.class, "widget_44_basic_0");
        useAndCloseApp();
        assertTrue(AppHarness.idleUntil(() -> text(id, R.id.temperature).length() > 0, 20000));
        LocationManager store = new LocationManager(harness.app);
        // Each hour gets the running value after 0.5 is taken off, so the hours read -20.5, -21,
        // -21.5 and so on: all below zero, with the first the warmest.
        double temperature = -20;
        for (Forecast hour : store.getActiveLocation().hourlyForecast.forecasts) {
            hour.temperatureValue = temperature -= 0.5;
        }
        store.getActiveLocation().isDirty = true;
        store.saveLocations();
        // A fresh provider instance is driven directly with this one id, so the graph is redrawn
        // from the edited store.
        new WidgetSet44().onUpdate(harness.app, AppWidgetManager.getInstance(harness.app), new int[]{id});
        // The warmest hour is drawn at the top of the band, its label above it.
        Bitmap graph = ((BitmapDrawable) ((ImageView) launcher.getViewFor(id).findViewById(R.id.graph)).getDrawable())
            .getBitmap();
        int top = 0;
        // Scans down from the top for the first row with any non-zero pixel, since a fully
        // transparent pixel reads 0. A blank bitmap leaves top equal to the height, and the
        // assertion fails.
        while (top < graph.getHeight() && !rowDrawn(graph, top)) {
            top++;
        }
        // E.g. on a graph 300 pixels high, the first drawn row must lie above row 100.
        assertTrue("first drawn row " + top, top < graph.getHeight() / 3);
    }

    private static boolean rowDrawn(Bitmap bitmap, int y) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (bitmap.getPixel(x, y) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Types the colour as aarrggbb without a leading '#'. The dialog's text listener must have
     * turned it into the selected colour before Pick hands that colour on and closes the dialog.
     */
    private static void pickColour(View button, String hex) {
        assertTrue(button.performClick());
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        dialog.hexText.setText(hex);
        dialog.pickButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void configurationPicksLayoutBackgroundAndColoursAndApplyRedrawsTheWidget() throws Exception {
        useAndCloseApp();
        // The app has already run and place passes no layout, so the widget's layout comes only
        // from the configuration screen.
        int id = place(WidgetSet42.class, null);
        // The launcher starts the widget's own configuration screen for the new widget.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetSet42ConfigureActivity> screen =
            Robolectric.buildActivity(WidgetSet42ConfigureActivity.class, configure).setup();
        WidgetSet42ConfigureActivity activity = screen.get();
        SliderLayout layouts = activity.findViewById(R.id.widget_layout_slider);
        SliderLayout backgrounds = activity.findViewById(R.id.widget_image_slider);
        String[] offered = activity.getContentImages();
        // Size 42 offers two layouts. The selected layout follows the slider page, so page 1
        // selects offered[1].
        assertEquals(2, layouts.mSliderAdapter.getCount());
        assertEquals(offered[0], activity.selectedContent);
        layouts.mViewPager.setCurrentItem(1);
        assertEquals(offered[1], activity.selectedContent);
        backgrounds.mViewPager.setCurrentItem(1);
        assertEquals("background_42_1", activity.selectedBackground);
        // Background alpha 0x80 red and opaque green content; they must come back below as
        // 0x80FF0000 and 0xFF00FF00.
        pickColour(activity.findViewById(R.id.widget_config_bg_color_button), "80ff0000");
        pickColour(activity.findViewById(R.id.widget_config_content_color_button), "ff00ff00");
        activity.findViewById(R.id.widget_config_apply).performClick();

        // Apply must finish the screen with RESULT_OK and the widget id, as a launcher expects
        // from a configure activity, and save the chosen layout.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(offered[1], harness.app.getSharedPreferences("ua.com.zenrilor.torritor.Widget_" + id,
            Context.MODE_PRIVATE).getString("widget_layout", ""));
        assertTrue(AppHarness.idleUntil(() -> text(id, R.id.temperature).length() > 0, 20000));
        View widget = launcher.getViewFor(id);
        assertEquals(0xFF00FF00, ((TextView) widget.findViewById(R.id.temperature)).getCurrentTextColor());
        assertEquals(0x80FF0000, ((ColorDrawable) widget.findViewById(R.id.widget_wrapper).getBackground()).getColor());
        // The air quality block exists only in layouts whose name contains "_air_", so the check
        // holds whichever layout offered[1] is.
        assertEquals(offered[1].contains("_air_"), widget.findViewById(R.id.widget_air_quality_block) != null);
        assertEquals(R.drawable.background_42_1,
            shadowOf(widget.findViewById(R.id.widget_background_container).getBackground()).getCreatedFromResId());

        // The five configure activities offer the layouts of their own widget size.
        Class<?>[] screens = {WidgetSet11ConfigureActivity.class, WidgetSet41ConfigureActivity.class,
            WidgetSet42ConfigureActivity.class, WidgetSet43ConfigureActivity.class, WidgetSet44ConfigureActivity.class};
        for (Class<?> screenClass : screens) {
            // Characters 9 and 10 of the simple name are the size, e.g.
            // "WidgetSet42ConfigureActivity" gives "42".
            String size = screenClass.getSimpleName().substring(9, 11);
            // All five screens are built with the same configure intent, which carries the id of a
            // WidgetSet42 widget.
            WidgetConfigActivity config = (WidgetConfigActivity) Robolectric.buildActivity(
                screenClass.asSubclass(Activity.class), configure).setup().get();
            // A non-empty list keeps the prefix loop from passing with nothing to check.
            assertNotEquals(0, config.getContentImages().length);
            for (String image : config.getContentImages()) {
                assertTrue(image, image.startsWith("widget_" + size + "_"));
            }
        }
    }
}
