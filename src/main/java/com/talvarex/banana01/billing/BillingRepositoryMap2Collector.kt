/*
 * Turns each emitted purchase list into whether it holds an auto-renewing "taro_zhuyin_annual"
 * purchase, logs the list size first, and passes the result downstream.
 */
package com.talvarex.banana01.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class BillingRepositoryMap2Collector<T>(private val downstream: FlowCollector<Boolean?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val nullableList = value as List<Purchase>?
        Log.d("billingRepository", "89 purchase@bc: ${if (nullableList == null) "null!" else nullableList.size}")
        // A null list emits null rather than false, and an empty list emits false.
        return downstream.emit(
            nullableList?.any { it.products.contains("taro_zhuyin_annual") && it.isAutoRenewing }
        )
    }
}
