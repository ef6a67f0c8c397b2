package com.talvarex.banana01.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class AutoRenewingWeeklyCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

    /**
     * Emits true when any purchase is an auto-renewing "basicweekly" subscription,
     * false when none is, and null when there is no purchase list.
     */
    override suspend fun emit(value: Any?)  {
       // A non-list value fails here with ClassCastException. Non-Purchase elements fail later,
       // inside any.
       val purchases = value as List<Purchase>?
        Log.d("billingRepository", "78  purchases: ${purchases?.size ?: "null!"}")
        // An empty list yields false. The id must equal "basicweekly" exactly, and the purchase
        // must also be auto-renewing.
        val entitlement = purchases
            ?.any { listOfPurchase -> listOfPurchase.products.contains("basicweekly") && listOfPurchase.isAutoRenewing }

        collector.emit(entitlement)
    }
}
