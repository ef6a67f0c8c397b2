/*
 * Maps each purchase list to whether it holds a "taro_copper" purchase that is not auto-renewing,
 * and emits that downstream. A null list emits null, and an empty list emits false.
 */
package com.talvarex.banana01.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class BillingRepositoryMap4Collector<T>(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val nullableList: List<Purchase>? = value as List<Purchase>?
        return downstream.emit(nullableList?.any { !it.isAutoRenewing&&it.products.contains("taro_copper") }
        )
    }
}
