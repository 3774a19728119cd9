/*
 * Shows in-app upgrade products through the Play Billing library and processes their purchases.
 * onCreate builds a BillingClient with this activity as its purchase listener and passes a
 * BillingSetupListener to startConnection. Given the user's purchases, querySkuDetails puts prices
 * and SkuDetails tags on the buttons, then greys them out or wires their clicks depending on the
 * latest expiry. A click starts the billing flow in onBuyButtonClick, and the outcome returns
 * through onPurchasesUpdated, which launches handlePurchase for each purchase to acknowledge it.
 * All coroutines share one Job, and onDestroy cancels it after ending the billing connection.
 */
package ua.com.zenrilor.torritor

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.weather.ui.BillingSetupListener
import app.weather.ui.LocationManager
import app.weather.ui.UpgradeClickListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradeActivity : AppCompatActivity(), PurchasesUpdatedListener, CoroutineScope {
    /**
     * Parent of every coroutine launched in this scope; cancelling it in onDestroy stops pending
     * acknowledgements and SKU queries.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Assigned in onCreate; onDestroy and every billing call assume onCreate has already run.
     */
    lateinit var billingClient: BillingClient
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_ActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)
        // The status bar colour and the up button are set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            with(window) {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@UpgradeActivity, R.color.colorPrimary)
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The listener routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(applicationContext).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(BillingSetupListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
        coroutineContext.cancel()
    }

    /**
     * Folds from 0, so an empty list yields 0, which is never in the future, so no purchase counts
     * as active. For example, expiries 100 and 250 give 250.
     */
    fun getLatestExpiryTime(purchases: List<Purchase>): Long {
        return purchases.fold(0L, { acc, purchase ->
                Math.max(
                        acc,
                        LocationManager.getPurchaseExpiry(purchase))
        })

    }

    suspend fun handlePurchase(purchase:Purchase) {
        // Any state other than PURCHASED shows the success text unchanged and stops there; an
        // already acknowledged purchase returns without any UI change.
        if( purchase.purchaseState != Purchase.PurchaseState.PURCHASED ) {
            showPurchaseSuccess(null)
            return
        }

        if( purchase.isAcknowledged ) {
            return
        }

        // The acknowledgement runs on the IO dispatcher, and its result comes back on the caller's
        // main context so the views can be updated.
        val ackPurchaseResult = withContext( Dispatchers.IO ) {
            billingClient.acknowledgePurchase( AcknowledgePurchaseParams.newBuilder().setPurchaseToken( purchase.purchaseToken ).build() )
        }

        if( ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK ) {
            showPurchaseSuccess(null)
        }
        else {
            showPurchaseError( ackPurchaseResult.debugMessage.ifBlank { getString(R.string.payment_error) })
        }
    }

    suspend fun querySkuDetails( purchases: List<Purchase>?) {
        // A null list leaves the buttons in their layout state.
        if( purchases == null ) {
            return
        }
        val skuList = arrayListOf( "torritor_pro", "torritor_1", "weather_3", "weather_6", "weather_12")

        val details = withContext( Dispatchers.IO ) {
            billingClient.querySkuDetails( SkuDetailsParams.newBuilder().setSkusList( ArrayList(skuList) ).setType( BillingClient.SkuType.INAPP ).build() )
        }

        if( details.billingResult.responseCode == BillingClient.BillingResponseCode.OK ) {
            details.skuDetailsList?.forEach {
                // The latest expiry across all purchases governs every button, so one active
                // purchase greys out all of them.
                val expiry = getLatestExpiryTime( purchases )
                // "weather_3" and unknown SKUs map to null, so apply is skipped and no button
                // changes.
                when( it.sku ) {
                    "torritor_pro" -> { findViewById<Button>( R.id.button_purchase_unlimit )}
                    "torritor_1" -> { findViewById<Button>( R.id.button_purchase_1_month )}
                    "weather_3" -> { null }
                    "weather_6" -> { findViewById<Button>( R.id.button_purchase_6_month )}
                    "weather_12" -> {findViewById<Button>( R.id.button_purchase_1_year )}
                    else -> { null }
                }?.apply {
                    text = it.price
                    // onBuyButtonClick reads this tag to build the billing flow.
                    tag = it
                    // While an expiry lies ahead, the button only turns grey and gets no click
                    // listener. With expiry 0 or past, the listener is attached and the button
                    // enabled.
                    if( expiry > (Date()).time ) {
                        setBackgroundColor( -7829368 ) // gray
                    }
                    else {
                        setOnClickListener( UpgradeClickListener(this@UpgradeActivity, it, expiry) )
                        isEnabled = true
                    }
                }
            }
        }
        else {
            showPurchaseError( details.billingResult.debugMessage.ifBlank { getString( R.string.product_unavailable) } )
        }

        // A latest expiry of Long.MAX_VALUE shows the unlimited message. Any other future time is
        // printed as month/day/year in the default locale.
        if( getLatestExpiryTime( purchases ) == Long.MAX_VALUE ) {
            showPurchaseSuccess( getString( R.string.pro_active_unlimit ) )
        }
        else if( getLatestExpiryTime( purchases ) > Date().time ) {
            val s = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date(getLatestExpiryTime(purchases)))

            showPurchaseSuccess( getString( R.string.pro_active_till ) + " $s")
        }
    }

    fun showPurchaseError( text:String? ) {
        findViewById<TextView>( R.id.purchase_error_text )?.apply {
            setText( text )
            visibility = View.VISIBLE
        }
    }

    fun showPurchaseSuccess( text:String? ) {
        findViewById<TextView>( R.id.purchase_success_text )?.apply {
            visibility = View.VISIBLE
            // With null, the view keeps whatever text it already holds and is only made visible.
            if( text != null ) {
                setText(text)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // On success, each purchase is handled in its own main-thread coroutine, and the return
        // skips the error branch.
        if( billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null ) {
            purchases.forEach {
                launch( Dispatchers.Main ) {
                    handlePurchase( it )
                }
            }
            return
        }

        when( billingResult.responseCode ) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                showPurchaseError(billingResult.debugMessage.ifBlank { getString(R.string.payment_canceled) })
            }
            else -> {
                // The elvis fallback covers a null debugMessage, and ifBlank covers an empty one.
                showPurchaseError( billingResult.debugMessage?.ifBlank { getString( R.string.payment_error ) } ?: "Error" )
            }
        }
    }

    fun onBuyButtonClick( view: View) {
        // The old error is hidden first; a view whose tag holds no SkuDetails, such as a button
        // never filled by querySkuDetails, does nothing.
        findViewById<TextView>( R.id.purchase_error_text )?.visibility = View.GONE
        var skuDetail = view.tag as? SkuDetails ?: return

        var billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build()
        // The response only says whether the flow started; the purchase outcome arrives later in
        // onPurchasesUpdated.
        val responseCode = billingClient.launchBillingFlow(this, billingFlowParams)
        if( responseCode.responseCode != BillingClient.BillingResponseCode.OK ) {
            showPurchaseError( responseCode.debugMessage.ifBlank { getString( R.string.payment_error ) })
        }
    }

    companion object {
        /**
         * Static entry points for Java callers that hold an activity reference.
         */
        @JvmStatic
        fun onBuyButtonClick( ac:UpgradeActivity, view:View ) {
            ac.onBuyButtonClick( view )
        }

        @JvmStatic
        fun showErrorFromPurchase(activity: UpgradeActivity, message:String? ) {
            activity.showPurchaseError(message)
        }
    }
}
