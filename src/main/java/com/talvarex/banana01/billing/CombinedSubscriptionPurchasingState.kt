/*
 * Pairs the billing client's subscription purchases with the stored subscription rows to tell
 * whether they match. similar compares (first product, token) pairs in list order, so the same
 * purchases listed in another order count as different. An empty answer matches only an empty
 * table.
 */
package com.talvarex.banana01.billing

import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus

/**
 * The billing client's verified subscription purchases (null: it has not answered) beside the rows
 * of the local database.
 */
data class CombinedSubscriptionPurchasingState(
    val purchases: List<Purchase>?,
    val subscriptions: List<SubscriptionStatus>,
) {
    /**
     * Whether both hold the same products with the same tokens; null while the billing client has
     * not answered.
     */
    fun similar(): Boolean? = purchases?.let { list ->
        list.map { it.products.firstOrNull() to it.purchaseToken } ==
                subscriptions.map { it.product to it.purchaseToken }
    }

    /**
     * Shows null for an unanswered client, which is different from a count of 0.
     */
    val desc: String
        get() = "purchases: ${purchases?.size ?: "null"}, db ${SubscriptionStatus.listDesc(subscriptions)}"
}
