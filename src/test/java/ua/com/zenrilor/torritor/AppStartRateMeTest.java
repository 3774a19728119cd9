/*
 * Drives the app from a cold start under Robolectric and checks the tabs and the rate-me prompt.
 * start() confirms the application exists and the initial setup has logged once. It then binds the
 * data service and builds MainActivity, and idles until the splash view is gone and the service
 * has logged DATA_READY. The rate-me tests move the shadow system clock with later(), then call
 * reopen() to recreate the activity so the home page builds a fresh RateMe. They then read which
 * step is visible and which analytics event each button logged. main is set only by start(), so
 * reopen() and the prompt helpers need start() to have run first.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * J1 the app's start and J29 the rate-me prompt on the home page. The prompt reads the time through
 * common.core.support.util.Clock; instrumenting that package lets it read the device's clock, which the
 * test moves on as days pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "common.core.support.util")
public class AppStartRateMeTest {
    /**
     * Made fresh for each test in setUp and stopped in tearDown, so no state carries between
     * tests.
     */
    private AppHarness harness;
    /**
     * Assigned by start(); reopen() recreates this same controller's activity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The device position is given before anything starts, so the first data load already has
        // a place to resolve.
        harness = new AppHarness().device(50.45, 30.52);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /**
     * Collects the message text of every log entry under the tag, in the order logged; tap()
     * relies on that order to read the latest event.
     */
    private static List<String> messages(String tag) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            found.add(item.msg);
        }
        return found;
    }

    /** README's start: MyApplication, then MainActivity with the bound data service; the splash until ready. */
    private TabLayout start() {
        assertTrue(harness.app instanceof MyApplication);
        // Exactly one InitialSetup entry and no Main entry yet show that the application has run
        // its setup but the activity has not been built.
        assertEquals(1, ShadowLog.getLogsForTag("InitialSetup").size());
        assertTrue(ShadowLog.getLogsForTag("Main").isEmpty());
        // The service is bound before the activity is created, so the activity's connection finds
        // it when it starts.
        harness.bindDataService();
        // Only create() runs here, so the splash can be checked while it is still on screen,
        // before start and resume.
        main = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = main.get();
        assertNotNull(activity.findViewById(R.id.splash_screen));
        main.start().postCreate(null).resume().visible();
        assertTrue(activity.serviceBound);
        assertNotNull(activity.serviceMessenger);
        // Idles for up to 30 s; the assertion fails if the splash is never removed.
        assertTrue(AppHarness.idleUntil(() -> activity.findViewById(R.id.splash_screen) == null, 30000));
        assertTrue(messages("DataService").contains("Send DATA_READY"));
        // A non-empty temperature text shows the first data reached the home page.
        assertTrue(((TextView) activity.findViewById(R.id.current_tempreature)).getText().length() > 0);
        return activity.findViewById(R.id.tabs);
    }

    @Test
    public void phoneStartsWithFiveIconTabs() {
        TabLayout tabs = start();
        // On a phone there are five tabs tagged 1 to 5, with icons only and no titles.
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, tabs.getTabAt(i).getTag());
            assertNotNull(tabs.getTabAt(i).getIcon());
            assertNull(tabs.getTabAt(i).getText());
        }
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletStartsWithFourTitledTabs() {
        TabLayout tabs = start();
        // On an xlarge screen the tab tagged 2 is left out, so tab i carries tag numbers[i] and
        // the title titles[i] beside its icon.
        int[] numbers = {1, 3, 4, 5};
        int[] titles = {R.string.home, R.string.radar, R.string.location, R.string.title_activity_settings};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(numbers[i], tabs.getTabAt(i).getTag());
            assertNotNull(tabs.getTabAt(i).getIcon());
            assertEquals(harness.app.getString(titles[i]), tabs.getTabAt(i).getText().toString());
        }
    }

    /**
     * Depth-first search of the view tree that returns the first RateMe in child order, or null
     * when the tree has none.
     */
    private static RateMe find(View view) {
        if (view instanceof RateMe) {
            return (RateMe) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RateMe found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app is opened again: the home page and its prompt are built anew. */
    private RateMe reopen() {
        // recreate() builds a new activity, so the RateMe is looked up again from the new window
        // instead of reusing the old reference.
        main.recreate();
        AppHarness.idleUntil(() -> find(main.get().getWindow().getDecorView()) != null, 10000);
        return find(main.get().getWindow().getDecorView());
    }

    /**
     * Moves only the shadow clock, which the prompt reads through the instrumented Clock package;
     * the looper is not run here.
     */
    private static void later(Duration time) {
        ShadowSystemClock.advanceBy(time);
    }

    private static int step(RateMe prompt, int step) {
        // Returns the visibility (GONE or VISIBLE) of the view with that id inside the prompt.
        return prompt.findViewById(step).getVisibility();
    }

    private static void tap(RateMe prompt, int button, String event) {
        // performClick() returns true only when a click listener ran. The analytics check then
        // reads the newest entry, so the tap must be what logged that event.
        assertTrue(prompt.findViewById(button).performClick());
        assertTrue(messages("FirebaseAnalytics").get(messages("FirebaseAnalytics").size() - 1)
            .startsWith("Logging event: " + event + ","));
    }

    @Test
    public void ratePromptWaitsTwoDaysThenLikeLaterAndYesOpenTheStore() {
        start();
        RateMe prompt = find(main.get().getWindow().getDecorView());
        // Right after the first start the first step is hidden.
        assertEquals(View.GONE, step(prompt, R.id.rate_me_1_step));
        // 2 days minus 1 minute leaves the step hidden, and one more minute makes exactly two days
        // and shows it, so the two-day boundary counts as reached.
        later(Duration.ofDays(2).minusMinutes(1));
        assertEquals(View.GONE, step(reopen(), R.id.rate_me_1_step));
        later(Duration.ofMinutes(1));
        prompt = reopen();
        assertEquals(View.VISIBLE, step(prompt, R.id.rate_me_1_step));

        // "Like" swaps step one for step two on the same prompt, without a reopen.
        tap(prompt, R.id.rate_me_yes_button, "rating_like");
        assertEquals(View.GONE, step(prompt, R.id.rate_me_1_step));
        assertEquals(View.VISIBLE, step(prompt, R.id.rate_me_2_step));
        // "Later" on step two hides it. After one day it is still hidden, and after the second day
        // it returns, so it waits two days from the tap.
        tap(prompt, R.id.rate_me_later_button_step_2, "rating_rating_later");
        assertEquals(View.GONE, step(prompt, R.id.rate_me_2_step));
        later(Duration.ofDays(1));
        assertEquals(View.GONE, step(reopen(), R.id.rate_me_2_step));
        later(Duration.ofDays(1));
        prompt = reopen();
        assertEquals(View.VISIBLE, step(prompt, R.id.rate_me_2_step));

        // "Yes" on step two starts an ACTION_VIEW intent for the store's details page of the app's
        // package.
        tap(prompt, R.id.rate_me_yes_button_step_2, "rating_rating_yes");
        assertEquals(View.GONE, step(prompt, R.id.rate_me_2_step));
        Intent store = shadowOf(harness.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ua.com.zenrilor.torritor", store.getDataString());
        // Five days on, neither step returns, so the rating flow has ended.
        later(Duration.ofDays(5));
        prompt = reopen();
        assertEquals(View.GONE, step(prompt, R.id.rate_me_1_step));
        assertEquals(View.GONE, step(prompt, R.id.rate_me_2_step));
    }

    @Test
    public void dislikeAndNoEndThePrompt() {
        start();
        later(Duration.ofDays(2));
        RateMe prompt = reopen();
        // "Dislike" ends the flow at once, and it stays ended after five more days.
        tap(prompt, R.id.rate_me_no_button, "rating_dislike");
        assertEquals(View.GONE, step(prompt, R.id.rate_me_1_step));
        assertEquals(View.GONE, step(prompt, R.id.rate_me_2_step));
        later(Duration.ofDays(5));
        prompt = reopen();
        assertEquals(View.GONE, step(prompt, R.id.rate_me_1_step));
        assertEquals(View.GONE, step(prompt, R.id.rate_me_2_step));

        // Installed anew: this time like, then no on the second step.
        PreferenceManager.getDefaultSharedPreferences(harness.app).edit().remove("rate_me_status")
            .remove("rate_me_installed").commit();
        // With both keys removed, this reopen makes the prompt behave like a first install, and
        // two days later step one shows again.
        reopen();
        later(Duration.ofDays(2));
        prompt = reopen();
        tap(prompt, R.id.rate_me_yes_button, "rating_like");
        // "No" on step two ends the flow just like "dislike" does.
        tap(prompt, R.id.rate_me_no_button_step_2, "rating_rating_no");
        assertEquals(View.GONE, step(prompt, R.id.rate_me_2_step));
        later(Duration.ofDays(5));
        prompt = reopen();
        assertEquals(View.GONE, step(prompt, R.id.rate_me_1_step));
        assertEquals(View.GONE, step(prompt, R.id.rate_me_2_step));
        // No intent was started anywhere in this test, so neither path opened the store.
        assertNull(shadowOf(harness.app).getNextStartedActivity());
    }
}
