/*
 * Sorts Play Billing purchases into one-time product and subscription statuses by each purchase's
 * first product id, and flags whether each list differs from a previous snapshot. fromPurchases
 * builds the lists, then compares each one with the previous snapshot's list position by position.
 * Without a previous snapshot, both flags start true.
 */
package com.talvarex.banana01.billing

import android.util.Log
import androidx.annotation.Keep
import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus

/**
 * Caches purchases as product statuses.
 */
@Keep
data class CachedPurchasesAsStatus(val opts: List<OneTimeProductPurchaseStatus>,
                                   val subs: List<SubscriptionStatus>,
                                   val optChanged: Boolean = true,
                                   val subChanged: Boolean = true,
                                    val prevOptSize: Int? = null) {
companion object{
    /**
     * Splits purchases into one-time product and subscription statuses
     * and marks what changed against the previous statuses.
     */
    fun fromPurchases(list: List<Purchase>, previous: CachedPurchasesAsStatus?, peaking: Boolean = false): CachedPurchasesAsStatus {
        // The peaking flag only silences this log line, and the result is the same either way.
        if (!peaking && previous != null) Log.d("billingLifecycle", "~54 previous : ${previous.getDesc()}")
        val opts = mutableListOf<OneTimeProductPurchaseStatus>()
        val subs = mutableListOf<SubscriptionStatus>()
        list.forEach {
            // Routing reads products[0], so a purchase with no product id is skipped and any later
            // ids are ignored.
            if (it.products.size == 0) {
                return@forEach
            }
            Log.d("billingLifecycle", "~56 ${it.products[0]}")
            // For example, products ["taro_copper"] adds its otpStatus to opts, while an unknown
            // id is logged and left out of both lists.
            when (it.products[0]) {
                "taro_silver", "taro_copper" -> opts.add(it.otpStatus)
                "taro_zhuyin_annual", "taro_week_test" -> subs.add(it.subscriptionStatus)
                else -> Log.e("billingLifecycle", "~59 unexpected ${it.products[0]}")
            }
        }

        if (previous != null) {
            // Order matters here: previous opts [A, B] against new [B, A] counts as changed.
            // prevOptSize is not passed, so it stays null.
            val mapped: CachedPurchasesAsStatus = CachedPurchasesAsStatus(opts, subs, isChanged(opts, previous.opts), isChanged(subs, previous.subs))
            Log.d("billingLifecycle", "~76 ${mapped.getDesc()} prevOtpSize ${mapped.opts.size}")
            return mapped
        } else {
            return CachedPurchasesAsStatus(opts, subs, true, true, null)
        }
    }

    private fun <T> isChanged(list0: List<T>, list1: List<T>): Boolean {
        // Two empty lists compare as unchanged, and lists of the same size compare pair by pair
        // with equals.
        if (list0.size != list1.size) return true
        for (pos in list0.indices) {
            if (list0[pos] != list1[pos]) return true
        }
        return false
    }
}
    val iApSize = opts.size + subs.size
    /**
     * This is computed once per instance and is empty when there are no subscriptions, so getDesc
     * then leaves that part out.
     */
    private val subsDesc = if (subs.size > 0) "subs " + subs.size else ""

    fun getDesc(): String {
        return "chged: $isChanged, opts:${opts.size}, ${subsDesc}opts:  ${if(this.optChanged) "changed" else "intact"} : ${opts.fold("", { acc: String, otps: OneTimeProductPurchaseStatus ->
            (acc+otps.short)
        })}\t${if (prevOptSize != null) "optSize was $prevOptSize" else ""}"
    }

    val isChanged: Boolean
        get() = optChanged || subChanged
}
