/*
 * Adapts a purchase-list flow into a Boolean? flow. Each collect wraps the downstream collector in
 * BillingRepositoryMap3Collector and collects the source, so every upstream list yields one
 * result.
 */
package com.talvarex.banana01.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BillingRepositoryMap3Flow(private val source: Flow<List<Purchase>?>) : Flow<Boolean?> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        return source.collect(BillingRepositoryMap3Collector<List<Purchase>?>(collector))
    }
}
