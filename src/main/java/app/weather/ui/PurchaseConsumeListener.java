package app.weather.ui;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

public final class PurchaseConsumeListener implements m.a.a.a.k_2 {
    public static final PurchaseConsumeListener INSTANCE = new PurchaseConsumeListener();

    @Override
    public final void a(@NotNull m.a.a.a.i billingResult, @NotNull String token) {
        // Only a zero result code is logged. Any other result passes without output.
        if (billingResult.a == 0) {
            Log.e("Main", "Purchase has been consumed");
        }
    }
}
