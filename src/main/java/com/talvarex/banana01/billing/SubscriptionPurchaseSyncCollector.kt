/*
 * Takes lists of subscription purchases from the store and maps each purchase to its subscription
 * status. It passes the current database list and those statuses to updateLocalPurchaseTokensSub,
 * and writes the statuses to the local data source only when that call returns true. A null list
 * is skipped entirely, so nothing is logged or written.
 */
package com.talvarex.banana01.billing

import android.util.Log
import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionPurchaseSyncCollector(private val repository: BillingRepository) :
    FlowCollector<List<Purchase>?> {

    override suspend fun emit(subscriptionPurchases: List<Purchase>?) {
        subscriptionPurchases?.let { subPurchases ->
            Log.d("billingRepository", "175 subPurchase size: ${subPurchases.size}")
            // Read once from the current value of subscriptionsFromDb, so the size log and the
            // comparison both use the same snapshot taken at this emission.
            val localDbSubscriptions = repository.subscriptionsFromDb.value
            Log.d("billingRepository",
                "193 subPurchases.size: ${subPurchases.size}" + "\n" +
                        "\tLocalDbSubscription size: ${localDbSubscriptions.size}" + "\t" +
                        "subInDbStateFlow: ${SubscriptionStatus.listDesc(repository.subscriptionsFromDb.value)}")

            val subscriptionStatus =
                subPurchases.map { it.subscriptionStatus }

            if (repository.updateLocalPurchaseTokensSub(localDbSubscriptions,
                    subscriptionStatus)
            ) {
                Log.d("billingRepository", "\uD83D\uDC33 194 hasChanged ${subscriptionStatus.size}, updating LocalDb")

                repository.localDataSource.updateSubscriptions(subscriptionStatus)

            } else {
                Log.d("billingRepository", "199, subPurchase intact, leave localDb unchanged.")
            }
        }
    }
}
