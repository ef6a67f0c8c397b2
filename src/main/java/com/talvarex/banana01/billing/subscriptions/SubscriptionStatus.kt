/*
 * Room entity for one stored subscription row; primaryKey is generated on insert when it is left
 * at 0. The boolean and time fields record the purchase's state, and desc and listDesc turn rows
 * into log text.
 */
package com.talvarex.banana01.billing.subscriptions

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subscription as stored in SubscriptionPurchasesDatabase (SubscriptionStatusDao reads table
 * subscriptions). BillingClientExt fills one from a Play purchase, OneTimePurchaseHistoryCollector
 * from a purchase history record.
 */
@Entity(tableName = "subscriptions")
data class SubscriptionStatus(
    @PrimaryKey(autoGenerate = true)
    var primaryKey: Int = 0,
    var subscriptionStatusJson: String? = null,
    var subAlreadyOwned: Boolean = false,
    var isLocalPurchase: Boolean = false,
    var product: String? = null,
    var purchaseToken: String? = null,
    var isEntitlementActive: Boolean = false,
    var willRenew: Boolean = false,
    var activeUntilMillisec: Long = 0,
    var isFreeTrial: Boolean = false,
    var isGracePeriod: Boolean = false,
    var isAccountHold: Boolean = false,
    var isPaused: Boolean = false,
    var autoResumeTimeMillis: Long = 0,
    var isAcknowledged: Boolean = false,
    var hasBeenAcknowledgedOrConsumed: Boolean = false,
) {
    /**
     * Entitlement reads only the flag and does not check activeUntilMillisec, e.g. a row with
     * isEntitlementActive true counts as active whatever its end time.
     */
    val isActive: Boolean
        get() = isEntitlementActive

    val desc: String
        get() = "sub:: $product, active:$isEntitlementActive, acked:$isAcknowledged"

    companion object {
        /**
         * Example: two rows give "size: 2", followed by each row's desc on its own tab-indented
         * line.
         */
        fun listDesc(l0: List<SubscriptionStatus>): String {
            var s = "size: ${l0.size}"
            l0.forEach {
                s += " + \n\t${it.desc}"
            }
            return s
        }
    }
}
