/*
 * Checks how MainActivity and UpgradeActivity react to billing answers by calling their
 * onPurchasesUpdated methods directly with hand-built BillingResult and Purchase objects. Under
 * Robolectric the billing client never connects, so calls that need a connection come back with
 * their own error texts, and the tests assert those texts. LocationManager.sFlag, the
 * pro_config_name preference, the enabled state of pro-only settings rows and the visibility of
 * the two banner views are read together as the app's paid state. Pages are changed through the
 * tab helper, which idles the looper after switching.
 */
package ua.com.zenrilor.torritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.weather.ui.LocationManager;

/** J22 purchase check, J23 upgrade screen, J24 ads; Robolectric has no Play Store, so billing finds no service. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAdsTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        // The device position is set before any activity starts.
        harness = new AppHarness().device(50.45, 30.52);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void purchaseCheckFindsNoneStoresUnpaidAndLocksProRows() {
        // The controller is kept so that the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = harness.startMain();
        MainActivity a = controller.get();
        // By the end of start-up the purchase check has finished: its result is saved and no
        // action is left waiting.
        assertTrue(a.proConfigSaved);
        assertTrue(a.pendingActions.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_page_add).getVisibility());
        assertFalse(LocationManager.sFlag);
        // The read defaults to true, so false proves the check wrote false rather than leaving the
        // key absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("pro_config_name", true));
        tab(a, 4);
        // Unpaid, the pro-only rows on the settings page are disabled.
        assertFalse(a.findViewById(R.id.setting_alert_wind).isEnabled());
        assertFalse(a.findViewById(R.id.setting_precipitation).isEnabled());
        // A pro flag that billing does not confirm does not outlive the check on resume.
        LocationManager.sFlag = true;
        // Pause then resume runs the check again, which clears the flag set by hand.
        controller.pause().resume();
        assertFalse(LocationManager.sFlag);
    }

    @Test
    public void purchaseHandedToTheCheckTurnsProOnOrIsConsumedWhenExpired() throws Exception {
        MainActivity a = harness.startMain().get();
        // Installed before any purchase arrives, so every consume request is recorded.
        List<String> consumed = recordConsumes(a);
        long day = 86400000L;
        // A torritor_1 purchase bought 40 days ago counts as expired: pro stays off and its token,
        // old, is consumed.
        MainActivity.PurchaseListener.INSTANCE.onPurchasesUpdated(ok(), list(purchase("torritor_1", 40 * day, 0, "old")));
        assertFalse(LocationManager.sFlag);
        assertEquals(Collections.singletonList("old"), consumed);
        // One bought a day ago turns pro on and is not consumed, so the list still holds only old.
        MainActivity.PurchaseListener.INSTANCE.onPurchasesUpdated(ok(), list(purchase("torritor_1", day, 0, "new")));
        assertTrue(LocationManager.sFlag);
        assertEquals(1, consumed.size());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("pro_config_name", false));
        tab(a, 4);
        assertTrue(a.findViewById(R.id.setting_alert_wind).isEnabled());
        // Back on tab 0, both banners are gone once pro is on.
        tab(a, 0);
        assertEquals(View.GONE, a.findViewById(R.id.main_page_add).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.daily_page_add).getVisibility());
    }

    @Test
    public void upgradeScreenOpensFromSettingsAndShowsBillingAnswers() throws Exception {
        MainActivity a = harness.startMain().get();
        tab(a, 4);
        a.findViewById(R.id.settings_upgrade_wrapper).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds the activity from it.
        UpgradeActivity u = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.button_purchase_unlimit, R.id.button_purchase_1_month, R.id.button_purchase_6_month, R.id.button_purchase_1_year}) {
            assertTrue(u.findViewById(id).isShown());
        }
        // No billing service: the answer is shown as the error.
        assertEquals("Billing service unavailable on device.", text(u, R.id.purchase_error_text));
        // Cancel and error codes each replace the error text with their own string.
        u.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertEquals(u.getString(R.string.payment_canceled), text(u, R.id.purchase_error_text));
        u.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        assertEquals(u.getString(R.string.payment_error), text(u, R.id.purchase_error_text));
        // State 4 in the JSON is pending, and the success text is shown for it.
        u.onPurchasesUpdated(ok(), list(purchase("torritor_pro", 0, 4, "pending")));
        AppHarness.idleUntil(() -> u.findViewById(R.id.purchase_success_text).isShown(), 5000);
        assertEquals(u.getString(R.string.purchase_success), text(u, R.id.purchase_success_text));
        // A bought purchase is acknowledged; without a service billing answers that it is disconnected.
        u.onPurchasesUpdated(ok(), list(purchase("torritor_pro", 0, 0, "bought")));
        assertTrue(AppHarness.idleUntil(() -> "Service connection is disconnected.".equals(text(u, R.id.purchase_error_text)), 5000));
    }

    @Test
    public void bannersShowOnHomeAndDailyPagesAndAreReleasedOnDetach() {
        // Unpaid, both banners start visible.
        MainActivity a = harness.startMain().get();
        View home = a.findViewById(R.id.main_page_add);
        View daily = a.findViewById(R.id.daily_page_add);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.VISIBLE, daily.getVisibility());
        tab(a, 4);
        // After switching to the settings tab, both banner views have been detached from their
        // parents.
        assertNull(home.getParent());
        assertNull(daily.getParent());
    }

    private static void tab(MainActivity a, int position) {
        // As a tab click ends once its page has slid in (Robolectric draws no frames to slide it).
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // One second of main-looper time lets the page change and its callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity a, int id) {
        // Asserts the view is shown before reading it, so hidden text with a stale value fails the
        // test.
        TextView view = a.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    /**
     * The debug message is left empty; only the response code changes between calls.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    private static BillingResult ok() {
        return result(BillingClient.BillingResponseCode.OK);
    }

    private static List<Purchase> list(Purchase p) {
        // Wrapped in an ArrayList because singletonList cannot be modified.
        return new ArrayList<>(Collections.singletonList(p));
    }

    /** A purchase as Play would hand it: bought `age` ms ago; JSON state 0 = purchased, 4 = pending. */
    private static Purchase purchase(String sku, long age, int state, String token) throws Exception {
        // Builds the JSON that the Purchase constructor parses: purchaseTime is now minus age,
        // acknowledged is false and the signature is empty.
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"ua.com.zenrilor.torritor\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":" + (System.currentTimeMillis() - age) + ",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "");
    }

    /** Wraps the app's real billing client so the tokens it is asked to consume can be read. */
    private static List<String> recordConsumes(MainActivity a) throws Exception {
        // Reflection reaches MainActivity's private billingClient field.
        Field field = MainActivity.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        BillingClient real = (BillingClient) field.get(a);
        List<String> tokens = new ArrayList<>();
        // An anonymous subclass forwards every call to the real client; only consumeAsync also
        // records the token, before forwarding, so the list fills even when the real consume
        // fails.
        field.set(a, new BillingClient() {
            @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { tokens.add(p.getPurchaseToken()); real.consumeAsync(p, l); }
            @Override public int getConnectionState() { return real.getConnectionState(); }
            @Override public BillingResult isFeatureSupported(String f) { return real.isFeatureSupported(f); }
            @Override public BillingResult launchBillingFlow(Activity ac, BillingFlowParams p) { return real.launchBillingFlow(ac, p); }
            @Override public Purchase.PurchasesResult queryPurchases(String t) { return real.queryPurchases(t); }
            @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { real.acknowledgePurchase(p, l); }
            @Override public void endConnection() { real.endConnection(); }
            @Override public void launchPriceChangeConfirmationFlow(Activity ac, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { real.launchPriceChangeConfirmationFlow(ac, p, l); }
            @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { real.queryPurchaseHistoryAsync(t, l); }
            @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { real.queryPurchasesAsync(t, l); }
            @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { real.querySkuDetailsAsync(p, l); }
            @Override public void startConnection(BillingClientStateListener l) { real.startConnection(l); }
            @Override public boolean isReady() { return real.isReady(); }
        });
        // The returned list is live: it grows as the app asks for consumes.
        return tokens;
    }
}
