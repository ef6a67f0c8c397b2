/*
 * Pairs the billing client's one-time purchases with the stored rows to decide whether the
 * database needs rewriting. outOfSync converts each purchase to its row form through otpStatus and
 * compares the two lists element by element in order, so the same rows in another order also count
 * as out of sync.
 */
package com.talvarex.banana01.billing

import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus

/**
 * The billing client's verified one-time purchases (null: it has not answered) beside the rows of
 * the local database.
 */
data class CombinedOtpPurchaseState(
    val purchasesOrNull: List<Purchase>?,
    val oneTimeProducts: List<OneTimeProductPurchaseStatus>,
) {
    /**
     * Here a missing answer reads as no purchases; only outOfSync and desc still tell null apart
     * from empty.
     */
    val purchases: List<Purchase>
        get() = purchasesOrNull.orEmpty()

    // the purchases as database rows
    val optStatus: List<OneTimeProductPurchaseStatus>
        get() = purchases.map { it.otpStatus }

    /**
     * True when the database differs from what the billing client returned; null while the
     * billing client has not answered, so the database is then left as it is.
     */
    val outOfSync: Boolean?
        get() = if (purchasesOrNull == null) null else optStatus != oneTimeProducts

    /**
     * Prints null for an unanswered client rather than a count of 0, followed by the stored rows'
     * description.
     */
    val desc: String
        get() = "purchases: ${purchasesOrNull?.size ?: "null"}, db ${OneTimeProductPurchaseStatus.listDesc(oneTimeProducts)}"
}
