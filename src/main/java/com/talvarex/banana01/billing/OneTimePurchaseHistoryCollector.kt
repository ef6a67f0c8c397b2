/*
 * Handles each purchase history record from a flow. It first logs the record's product count
 * beside the count of one-time products already held in the local data source, then writes the
 * record there. The record's first product id decides the write: "taro_silver" and "taro_copper"
 * become a one-time purchase status row, and "taro_zhuyin_annual" and "taro_week_test" become a
 * subscription status row marked active and acknowledged. A null record is only logged.
 */
package com.talvarex.banana01.billing

import android.util.Log
import com.android.billingclient.api.PurchaseHistoryRecord
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import kotlinx.coroutines.flow.FlowCollector

// Stores products found in the purchase history into the local database.
class OneTimePurchaseHistoryCollector(private val repository: BillingRepository
) : FlowCollector<PurchaseHistoryRecord?> {

    override suspend fun emit(purchase: PurchaseHistoryRecord?){

        val products = purchase?.products
        // size holds either the product count or a text marker and is used only in the log line;
        // for example, a record with two products logs size = 2.
        val size = when { purchase != null && products!=null ->
                    products.size
                else -> "NULL history!"
             }
        // Inside this block, peakOtpCold and both update methods resolve on the repository's
        // localDataSource.
        with(repository.localDataSource) {
            val sizeLocal = peakOtpCold().size
            Log.d("billingRepository",
                "222 alreadyOwned" +
                        "purchaseHistoryRecord , size = $size" +
                        "owned localdb is $sizeLocal")

            if (purchase != null) {
                val quantity = purchase.quantity

                Log.i("billingRepository", "226 history ${purchase.products} X $quantity")

                // Only the first product id picks the branch, so any further ids in the same
                // record are not written as rows of their own.
                when (purchase.products[0]) {
                    "taro_silver", "taro_copper" -> {
                        Log.i("billingRepository", "241 history ${purchase.products[0]} ${purchase.dateSimple}, owned, inserting now!")

                            updateOneTimeProductPurchases(listOf(OneTimeProductPurchaseStatus(
                                0, 1, true,
                                purchaseTime = purchase.purchaseTime,
                                product = purchase.products[0],
                                purchaseToken = purchase.purchaseToken,
                                quantity = purchase.quantity,
                            )))

                    }
                    "taro_zhuyin_annual", "taro_week_test" -> {
                        Log.d("billingRepository", "230 owned ${purchase.products[0]}, ${purchase.dateSimple}")
                            updateSubscriptions(listOf(SubscriptionStatus(
                                0,
                                purchase.originalJson,
                                false,
                                true,
                                purchase.products[0],
                                purchase.purchaseToken,
                                isEntitlementActive = true,
                                hasBeenAcknowledgedOrConsumed = true,
                            )))
                    }
                    else -> TODO("229, not expecting ${purchase.products[0]}")
                }
            }
        }
    }
}
