/*
 * Checks the locations tab end to end through Robolectric, starting the real MainActivity through
 * AppHarness at a fixed device position. It covers typing a partial name into
 * LocationAutocomplete, picking a suggestion, adding it, selecting rows, swiping to delete, and
 * reading the stored list back after a restart. start() opens the tab and waits for the list, and
 * the helpers read row texts by view id. Both tests leave the activity, service and controller
 * fields set by start() for later steps.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ua.com.zenrilor.torritor.AppHarness.until;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import app.weather.ui.LocationListAdapter;


/** Issue 9: the locations tab (J17) and the search that adds a place (J18), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = LocationsTabTest.WorkerFilter.class)
public class LocationsTabTest {
    /** Filters on a worker thread as Android does; Robolectric's own Filter shadow runs on the caller's thread. */
    @Implements(Filter.class)
    public static class WorkerFilter {
        /**
         * The Filter instance this shadow is attached to, through which the real method is
         * reached.
         */
        @RealObject Filter real;

        @Implementation
        protected void filter(CharSequence constraint, Filter.FilterListener listener) {
            // The @Direct reflector call runs Filter's own framework code instead of a shadow, so
            // filtering happens off the main thread and results arrive as a later main-looper
            // task, which the progress-bar loop in typingPickingAndAddingAPlace depends on.
            reflector(Real.class, real).filter(constraint, listener);
        }

        @ForType(Filter.class)
        interface Real {
            @Direct
            void filter(CharSequence constraint, Filter.FilterListener listener);
        }
    }

    /**
     * Built fresh before each test at latitude 50.45, longitude 30.52 and stopped after it.
     */
    private AppHarness harness;
    private DataService service;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // device(...) returns the harness itself, so setting the position chains onto
        // construction.
        harness = new AppHarness().device(50.45, 30.52);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** The app's start, then the locations tab with its list. */
    private RecyclerView start() {
        // instance is static and outlives an activity, so it is cleared before every start,
        // including the second start in selectingAndDeletingRows.
        MainActivity.instance = null;
        controller = harness.startMain().windowFocusChanged(true);
        service = harness.service;
        activity = controller.get();
        // Index 3 of the tab strip is the locations tab.
        activity.<TabLayout>findViewById(R.id.tabs).getTabAt(3).select();
        RecyclerView list = activity.findViewById(R.id.location_list);
        // Rows bind asynchronously, so the test polls with a 10000 limit and fails if the list
        // never gets a child.
        assertTrue(until(() -> list.getChildCount() > 0, 10000));
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Reads only the rows currently attached to the RecyclerView, in screen order, so it reflects
     * what is displayed rather than the adapter's full data.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.location_line1));
        }
        return names;
    }

    static View row(RecyclerView list, String name) {
        // If the name is not among the attached rows, indexOf gives -1, getChildAt(-1) gives null,
        // and the caller fails on its next findViewById.
        return list.getChildAt(names(list).indexOf(name));
    }

    static void touch(View view, int action, float x) {
        // Down time and event time are both now, y is fixed at 10 and meta state is 0, so only the
        // action and horizontal position vary between calls.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static String at(LatLng l) {
        return l.latitude + "," + l.longitude;
    }

    @Test
    public void typingPickingAndAddingAPlace() throws Exception {
        RecyclerView list = start();
        LocationAutocomplete search = activity.findViewById(R.id.location_autocomplete);
        View progress = activity.findViewById(R.id.autocomplete_progress_bar);
        search.requestFocus();
        search.setText("Lisbo");
        // One main-thread task at a time, so the progress bar is seen between its show and its hide.
        boolean progressShown = false;
        // The loop stops once suggestions exist and the bar is hidden again, or after 10 s of wall
        // time.
        long end = System.currentTimeMillis() + 10000;
        while (!(search.getAdapter().getCount() > 0 && progress.getVisibility() == View.GONE) && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                // An idle looper means the worker-thread filter has not posted yet, so the test
                // waits instead of spinning.
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                // Sampled after every single task, because idling the looper in one go would run
                // both the show and the hide and the bar would never be seen visible.
                progressShown |= progress.getVisibility() == View.VISIBLE;
            }
        }
        assertTrue(progressShown);
        assertEquals(View.GONE, progress.getVisibility());
        LocationAutocomplete.MyAdapter suggestions = (LocationAutocomplete.MyAdapter) search.getAdapter();
        // The filter for "Lisbo" yields exactly three suggestions.
        assertEquals(3, suggestions.getCount());
        ListView dropDown = new ListView(activity);
        // Builds the drop-down row the adapter would show for index 1, with a plain ListView as
        // its parent.
        View second = suggestions.getView(1, null, dropDown);
        assertTrue(((TextView) second).getText().toString().startsWith("Lisbo "));

        // The tab's view detached and attached again (as on leaving the tab and coming back) still looks
        // the pick up.
        AppHarness.reattach(activity.findViewById(R.id.location_tab_wrapper));
        // The attach's own refresh (the list and the active place, which move the map) settles first.
        shadowOf(Looper.getMainLooper()).idle();
        // The pick, as the drop-down hands it on; the stand-in's magic key is "x,y" of the place.
        String[] xy = suggestions.getItems().get(1).countryName.split(",");
        search.getOnItemClickListener().onItemClick(dropDown, second, 1, 1);
        View add = activity.findViewById(R.id.add_location_button);
        assertTrue(until(() -> add.getVisibility() == View.VISIBLE, 10000));
        GoogleMap[] map = {null};
        activity.<MapView>findViewById(R.id.mapView).getMapAsync(m -> map[0] = m);
        until(() -> map[0] != null, 2000);
        // The second field comes first, giving latitude,longitude. Parsing through Double
        // normalises the text so it matches at(), for example "38.70" becomes 38.7.
        String place = Double.parseDouble(xy[1]) + "," + Double.parseDouble(xy[0]);
        assertEquals(place, at(map[0].getCameraPosition().target));
        // Each attach asks for the map and adds the marker; the stand-in map keeps the earlier one.
        assertEquals(place, at(map[0].getMarkers().get(map[0].getMarkers().size() - 1).getPosition()));
        // lastResult on the tab wrapper holds the place the pick resolved to, and its name must
        // lead the suggestion's text.
        String name = ((Location) activity.findViewById(R.id.location_tab_wrapper)).lastResult.name;
        assertTrue(((TextView) second).getText().toString().startsWith(name + ", "));

        add.performClick();
        // Adding makes the new place active, so both the list and the home page header must show
        // its name.
        assertTrue(until(() -> names(list).contains(name) && text(activity, R.id.current_condition_header).equals(name), 10000));
        assertEquals(View.GONE, add.getVisibility());
        // Two rows: the automatic location and the one just added.
        assertEquals(2, list.getChildCount());
        LocationResult active = service.getLocationManager$torritor().getActiveLocation();
        assertEquals(name, active.name);
        assertEquals(place, active.lat + "," + active.lng);
    }

    /**
     * Skips the search by setting lastResult directly, then adds through the same button a pick
     * would enable.
     */
    private void addPlace(RecyclerView list, String name, double lat, double lng) {
        LocationResult place = new LocationResult();
        place.name = name;
        place.lat = lat;
        place.lng = lng;
        ((Location) activity.findViewById(R.id.location_tab_wrapper)).lastResult = place;
        activity.findViewById(R.id.add_location_button).performClick();
        assertTrue(until(() -> names(list).contains(name), 10000));
    }

    @Test
    public void selectingAndDeletingRows() throws Exception {
        RecyclerView list = start();
        String auto = names(list).get(0);
        addPlace(list, "Zywiec", 49.69, 19.19);
        addPlace(list, "Lisbon", 38.72, -9.14);
        // The place added last becomes active, so the header follows it.
        assertTrue(until(() -> text(activity, R.id.current_condition_header).equals("Lisbon"), 10000));
        // By name, the auto location last.
        assertEquals(Arrays.asList("Lisbon", "Zywiec", auto), names(list));

        // A holder that showed an inactive row, bound again to the active one, selects nothing when tapped.
        LocationListAdapter adapter = (LocationListAdapter) list.getAdapter();
        List<String> order = adapter.getItems().stream().map(l -> l.name).collect(Collectors.toList());
        LocationListAdapter.LocationViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, order.indexOf("Porto"));
        adapter.onBindViewHolder(holder, order.indexOf("Lisbon"));
        holder.getTopSliderView().performClick();
        assertFalse(until(() -> !service.getLocationManager$torritor().getActiveLocation().name.equals("Lisbon"), 2000));

        // A tap on another row makes it active, and the home page follows.
        View autoRow = row(list, auto);
        // Down and up at the same x with no move in between is a tap, not a drag.
        touch(autoRow.findViewById(R.id.top_slider), MotionEvent.ACTION_DOWN, 300);
        touch(autoRow.findViewById(R.id.top_slider), MotionEvent.ACTION_UP, 300);
        assertTrue(until(() -> text(activity, R.id.current_condition_header).equals(auto), 10000));
        assertEquals(auto, service.getLocationManager$torritor().getActiveLocation().name);
        // The auto location shows its warning in place of delete.
        autoRow = row(list, auto);
        assertEquals(View.VISIBLE, autoRow.findViewById(R.id.item_warning_text).getVisibility());
        assertEquals(activity.getString(R.string.autolocation_may_not_be_deleted), text(autoRow, R.id.item_warning_text));
        assertEquals(View.GONE, autoRow.findViewById(R.id.delete_button).getVisibility());

        // Dragging a row left reveals delete; delete removes the row.
        View zywiec = row(list, "Zywiec");
        View slider = zywiec.findViewById(R.id.top_slider);
        // Down at x 400 with moves to 300 and then 100 drags the slider 300 px left before
        // release.
        touch(slider, MotionEvent.ACTION_DOWN, 400);
        touch(slider, MotionEvent.ACTION_MOVE, 300);
        touch(slider, MotionEvent.ACTION_MOVE, 100);
        touch(slider, MotionEvent.ACTION_UP, 100);
        // The fully open position is the slider pushed left by the inner wrapper's width, so it
        // must be negative for the check at the next step to mean anything.
        float open = -zywiec.findViewById(R.id.location_inner_wrapper).getWidth();
        assertTrue(open < 0);
        // The slider animates to its open position. The exact float comparison holds once it
        // settles.
        assertTrue(until(() -> slider.getX() == open, 2000));
        zywiec.findViewById(R.id.delete_button).performClick();
        // Lisbon and the automatic location remain.
        assertTrue(until(() -> list.getChildCount() == 2, 10000));
        assertTrue(!names(list).contains("Zywiec"));

        // A restart (here without the auto location) reads the list back: Zywiec stays gone, and the last
        // location shows its warning in place of delete.
        controller.pause().stop().destroy();
        // Ending the service is what writes locationsJSON. The wait below requires the file to be
        // non-empty before the restart reads it.
        service.onDestroy();
        assertTrue(until(() -> activity.getFileStreamPath("locationsJSON").length() > 0, 5000));
        // commit() writes synchronously, so the restart sees automatic location switched off.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("autolocation", false).commit();
        RecyclerView after = start();
        // With automatic location off, only Lisbon comes back, and as the single row it gets the
        // only-location warning.
        assertEquals(java.util.Collections.singletonList("Lisbon"), names(after));
        assertEquals(View.VISIBLE, after.getChildAt(0).findViewById(R.id.item_warning_text).getVisibility());
        assertEquals(activity.getString(R.string.only_location_may_not_be_deleted), text(after.getChildAt(0), R.id.item_warning_text));
        assertEquals(View.GONE, after.getChildAt(0).findViewById(R.id.delete_button).getVisibility());
    }
}
