/*
 * Pairs a billing result with a purchase token that may be null.
 */
package billing

import com.android.billingclient.api.BillingResult

data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?
)
