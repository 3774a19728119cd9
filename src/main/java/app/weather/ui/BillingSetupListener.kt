package app.weather.ui

import android.util.Log
import async.core.n0
import m.a.a.a.g
import m.a.a.a.i
import m.e.b.b.h.a.kb1
import ua.com.zenrilor.torritor.UpgradeActivity

/**
 * Billing client connection listener for [UpgradeActivity]. When the setup
 * succeeds, the in-app purchases are queried and handed to the activity; when
 * it fails, the error is shown; on disconnect a new connection is started.
 */
class BillingSetupListener(private var activity: UpgradeActivity) : g {

    /**
     * Each reconnect registers a fresh listener, so the same ready/error handling runs again after
     * every disconnect.
     */
    override fun b() {
        activity.billingClient.c(BillingSetupListener(activity))
    }

    override fun a(billingResult: i) {
        // Only response code 0 counts as success; every other code goes to the error branch.
        if (billingResult.a == 0) {
            Log.e("Payment", "READY")

            kb1.G0(this.activity, n0.a(), null) {
                activity.billingClient.b("inapp")?.let { result ->

                    if (result.b.a == 0) {
                        activity.handlePurchases(result.a)
                    } else {
                        Log.e("Payment", result.b.b ?: "Error")
                    }
                } ?: run {
                    Log.e("Payment", "Error")
                }
            }
        } else {
            // A blank message is replaced with "Error" so some text is always passed.
            UpgradeActivity.showError(
                this.activity, billingResult.b.ifBlank { "Error" })
        }
    }
}
