package com.talvarex.banana01.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream purchase list to whether it holds an auto-renewing weekly subscription.
 */
class AutoRenewingWeeklyFlow(private val upstream: Flow<Any?>) :
    Flow<Boolean?> {

    /**
     * Each collect starts a fresh upstream collection, and the cast only widens the collector's
     * declared type.
     */
    override suspend fun collect(
        collector: FlowCollector<Boolean?>
    ) {
        upstream.collect(
            AutoRenewingWeeklyCollector<Any?>(
                collector as FlowCollector<Any?>
            )
        )
    }
}
