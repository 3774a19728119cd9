// Stand-in for billing-ktx (com.android.billingclient:billing-ktx, not served here): the two suspend
// extensions UpgradeActivity calls, and the result type of one. Each hands on to the callback API of
// the real billing 4.0.0 client and waits for its answer.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

/** The answer of querySkuDetailsAsync: its result and the product details found. */
data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

/** acknowledgePurchase, suspended until the client answers. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val answer = CompletableDeferred<BillingResult>()
    acknowledgePurchase(params) { billingResult -> answer.complete(billingResult) }
    return answer.await()
}

/** querySkuDetailsAsync, suspended until the client answers. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val answer = CompletableDeferred<SkuDetailsResult>()
    querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
        answer.complete(SkuDetailsResult(billingResult, skuDetailsList))
    }
    return answer.await()
}
