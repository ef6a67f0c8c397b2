/*
 * Pairs a possibly null list of store subscription purchases with the local subscription rows in
 * one CombinedSubscriptionPurchasingState, changing neither.
 */
package com.talvarex.banana01.billing

import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus

internal
object SubscriptionStateCombiner {
    fun combine(
        subscriptionsPurchases: List<Purchase>?,
        localDbSubscriptions: List<SubscriptionStatus>
    ) = CombinedSubscriptionPurchasingState(subscriptionsPurchases, localDbSubscriptions)
}
