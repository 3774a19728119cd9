package app.weather.ui

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.com.zenrilor.torritor.UpgradeActivity

/**
 * Billing client connection listener for [UpgradeActivity]. When the setup
 * succeeds, the in-app purchases are queried and handed to the activity; when
 * it fails, the error is shown; on disconnect a new connection is started.
 */
class BillingSetupListener(private var activity: UpgradeActivity) : BillingClientStateListener {

    /**
     * Each reconnect registers a fresh listener, so the same ready/error handling runs again after
     * every disconnect.
     */
    override fun onBillingServiceDisconnected() {
        activity.billingClient.startConnection(BillingSetupListener(activity))
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only response code 0 counts as success; every other code goes to the error branch.
        if (billingResult.responseCode == 0) {
            Log.e("Payment", "READY")

            this.activity.launch(Dispatchers.Main) {
                activity.billingClient.queryPurchases("inapp")?.let { result ->

                    if (result.billingResult.responseCode == 0) {
                        activity.querySkuDetails(result.purchasesList)
                    } else {
                        Log.e("Payment", result.billingResult.debugMessage ?: "Error")
                    }
                } ?: run {
                    Log.e("Payment", "Error")
                }
            }
        } else {
            // A blank message is replaced with "Error" so some text is always passed.
            UpgradeActivity.showErrorFromPurchase(
                this.activity, billingResult.debugMessage.ifBlank { "Error" })
        }
    }
}
