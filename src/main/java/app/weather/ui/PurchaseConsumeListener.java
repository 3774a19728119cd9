/*
 * Shared listener for consume results that logs only when the response code is 0, the billing
 * library's success code; other codes and the token are ignored.
 */
package app.weather.ui;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

public final class PurchaseConsumeListener implements com.android.billingclient.api.ConsumeResponseListener {
    public static final PurchaseConsumeListener INSTANCE = new PurchaseConsumeListener();

    @Override
    public final void onConsumeResponse(@NotNull com.android.billingclient.api.BillingResult billingResult, @NotNull String token) {
        if (billingResult.getResponseCode() == 0) {
            Log.e("Main", "Purchase has been consumed");
        }
    }
}
