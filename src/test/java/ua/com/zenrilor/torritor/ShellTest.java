/*
 * Covers MainActivity's outer behaviour: the location permission flow, back navigation and exit,
 * the light and dark theme switch, TabbedActivity's start-up, and the log screen that opens from
 * the current-conditions icon. setUp creates AppHarness without a device position. Tests that need
 * one call device before startMain, and the permission test sets it only after access is granted.
 * Permission results are delivered by calling onRequestPermissionsResult, and started intents are
 * turned into activities with Robolectric.buildActivity.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The shell: permission flow (J2), back button (J3), theme (J4), TabbedActivity (J5), log screen (J20). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * The one permission involved here, as the array onRequestPermissionsResult takes.
     */
    private static final String[] COARSE = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        // No device position is set here; each test sets its own.
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void page(MainActivity activity, int position, int id) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        assertTrue(AppHarness.idleUntil(() -> activity.findViewById(id) != null, 5000));
    }

    @Test
    public void noLocationAsksDenialShowsDialogOnLocationsTabGrantFetchesAutoLocation() {
        // Bound first because this test builds MainActivity itself rather than through startMain.
        harness.bindDataService();
        // A device that has been asked before shows the rationale first.
        shadowOf(harness.app.getPackageManager()).setShouldShowRequestPermissionRationale(COARSE[0], true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rationale dialog appears asynchronously, so it is waited for, up to 10 seconds.
        assertTrue(AppHarness.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.location_perm_explan), message(rationale));
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The request made from the start-up rationale uses request code 0.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Denial shows the no-location dialog, moves the pager to tab 3 and leaves no active
        // location.
        activity.onRequestPermissionsResult(0, COARSE, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_location_selected), message(none));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertNull(activity.getActiveLocation());

        // Later the user grants it from the settings row.
        page(activity, 4, R.id.settings_location_permission_wrapper);
        activity.findViewById(R.id.settings_location_permission_wrapper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The request made from the settings row uses code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The position is given only now, so the app's first fetch comes after the grant.
        harness.device(50.45, 30.52);
        activity.onRequestPermissionsResult(1, COARSE, new int[] {PackageManager.PERMISSION_GRANTED});
        // Up to 30 seconds for the location to resolve and its current conditions to arrive.
        assertTrue(AppHarness.idleUntil(() -> activity.getActiveLocation() != null
                && activity.getActiveLocation().currentConditions != null, 30000));
        assertTrue(activity.getActiveLocation().isAutoLocation);
    }

    @Test
    public void backReturnsToLandingPaneThenTwoPressesWithinTwoSecondsExit() throws Exception {
        MainActivity activity = harness.device(50.45, 30.52).startMain().get();
        page(activity, 4, R.id.settings_tab_wrapper);
        Settings settings = activity.findViewById(R.id.settings_tab_wrapper);
        activity.findViewById(R.id.settings_alert_wrapper).performClick();
        assertEquals(View.VISIBLE, settings.alertContent.getVisibility());

        // The first back press closes the open pane without a toast.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, settings.landingPage.getVisibility());
        assertEquals(View.GONE, settings.alertContent.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        // The second press shows the press-exit toast; after 2100 ms the two-second window has
        // lapsed, so the next press only shows the toast again.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_exit), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // A press within two seconds of the last one finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static int background(View view) {
        // Casts to ColorDrawable, so a background of any other kind fails the test with a cast
        // exception.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void themeSwitchRecoloursEveryPageBothWays() {
        MainActivity activity = harness.device(50.45, 30.52).startMain().get();
        int dark = activity.getColor(R.color.dark_bg);
        int light = activity.getColor(R.color.light_bg);
        // The loop expects the dark colour after the first click and the light colour after the
        // second.
        for (int colour : new int[] {dark, light}) {
            // The settings and locations pages are live; the home and daily pages are built again when shown.
            page(activity, 4, R.id.settings_tab_wrapper);
            activity.findViewById(R.id.setting_light_theme).performClick();
            // The settings colour is set on the wrapper's parent, not on the wrapper itself.
            assertEquals(colour, background((View) activity.findViewById(R.id.settings_tab_wrapper).getParent()));
            assertEquals(colour, background(activity.findViewById(R.id.location_tab_wrapper)));
            page(activity, 0, R.id.main_wrapper);
            assertEquals(colour, background(activity.findViewById(R.id.main_wrapper)));
            page(activity, 1, R.id.daily_forecast);
            assertEquals(colour, background(activity.findViewById(R.id.daily_forecast)));
        }
    }

    @Test
    public void tabbedActivityOpensWithItsPager() throws Exception {
        Intent intent = new Intent(harness.app, TabbedActivity.class);
        // Confirms the manifest declares TabbedActivity before starting it.
        assertNotNull(harness.app.getPackageManager().getActivityInfo(new ComponentName(harness.app, TabbedActivity.class), 0));
        ActivityController<TabbedActivity> controller = Robolectric.buildActivity(TabbedActivity.class, intent).setup();
        TabbedActivity tabbed = controller.get();
        // Both the pager and the tab strip have five entries, and the splash screen is hidden
        // after setup.
        assertEquals(5, ((ViewPager) tabbed.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(5, ((TabLayout) tabbed.findViewById(R.id.tabs)).getTabCount());
        assertNotNull(tabbed.findViewById(R.id.main_wrapper));
        assertEquals(View.GONE, tabbed.findViewById(R.id.splash_screen).getVisibility());
    }

    @Test
    public void fiveTapsOpenTheLogNewestFirstAndClearEmptiesIt() {
        MainActivity activity = harness.device(50.45, 30.52).startMain().get();
        // Written just after start, so it is the newest line in the log.
        LogActivity.appendLog("newest 5 \u00b0C", activity);
        View icon = activity.findViewById(R.id.current_icon);
        // Four taps start nothing; the fifth starts LogActivity.
        for (int i = 0; i < 4; i++) {
            icon.performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        icon.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), intent.getComponent().getClassName());

        LogActivity log = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        TextView text = log.findViewById(R.id.log);
        // The text is trimmed and split on newlines; each line ends with a tab and the message,
        // newest first.
        String[] lines = text.getText().toString().trim().split("\n");
        assertTrue(lines[0], lines[0].endsWith("\tnewest 5 \u00b0C"));
        // The app's own line: the device position was resolved into the auto location.
        assertTrue(lines[1], lines[1].endsWith("\tlocation changed"));

        // Clear empties the view and deletes the log file from the app's files directory.
        log.findViewById(R.id.clear).performClick();
        assertEquals("", text.getText().toString());
        assertFalse(log.getFileStreamPath("log").exists());
    }
}
