/*
 * Wraps the two purchase DAOs behind one object. It offers flows of every stored row,
 * delete-then-insert updates, one-off snapshot reads and per-table erases. getInstance creates a
 * single instance for the whole process, so all callers share the same DAOs.
 */
package com.talvarex.banana01.billing.disk

import com.talvarex.banana01.billing.disk.db.OneTimeProductPurchaseStatusDao
import com.talvarex.banana01.billing.disk.db.SubscriptionStatusDao
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The local purchase databases as BillingRepository uses them: an update replaces the stored rows.
 */
class BillingLocalDataSource private constructor(
    private val subscriptionStatusDao: SubscriptionStatusDao,
    private val oneTimeProductPurchaseStatusDao: OneTimeProductPurchaseStatusDao,
) {
    /**
     * Created once at construction; callers collect these instead of calling the DAOs.
     */
    val subscriptions: Flow<List<SubscriptionStatus>> = subscriptionStatusDao.getAll()
    val oneTimeProducts: Flow<List<OneTimeProductPurchaseStatus>> = oneTimeProductPurchaseStatusDao.getAll()

    /**
     * Delete then insert, so the given list becomes the whole table and an empty list leaves it
     * empty. Rows missing from the new list are lost.
     */
    suspend fun updateSubscriptions(subscriptions: List<SubscriptionStatus>) {
        subscriptionStatusDao.deleteAll()
        subscriptionStatusDao.insertAll(subscriptions)
    }

    suspend fun updateOneTimeProductPurchases(oneTimeProducts: List<OneTimeProductPurchaseStatus>) {
        oneTimeProductPurchaseStatusDao.deleteAll()
        oneTimeProductPurchaseStatusDao.insertAll(oneTimeProducts)
    }

    // blocking read: callers run it off the main thread
    fun peakSubscriptionCold(): List<SubscriptionStatus> = subscriptionStatusDao.coldQuery()

    /**
     * Switches to Dispatchers.IO itself, unlike peakSubscriptionCold, so it can be called from the
     * main thread.
     */
    suspend fun peakOtpCold(): List<OneTimeProductPurchaseStatus> =
        withContext(Dispatchers.IO) { oneTimeProductPurchaseStatusDao.snapshot() }

    /**
     * The erase and delete functions come in pairs that run the same deleteAll on each table.
     */
    suspend fun eraseOpt() = oneTimeProductPurchaseStatusDao.deleteAll()
    suspend fun eraseSubscription() = subscriptionStatusDao.deleteAll()
    suspend fun deleteLocalUserSubscriptionsData() = subscriptionStatusDao.deleteAll()
    suspend fun deleteLocalUserOneTimeProductPurchases() = oneTimeProductPurchaseStatusDao.deleteAll()

    companion object {
        // Volatile, together with the second null check inside synchronized, means two first calls
        // that race still build only one instance.
        @Volatile
        private var INSTANCE: BillingLocalDataSource? = null

        // Only the first call's DAOs are kept, like the other billing singletons.
        fun getInstance(
            subscriptionStatusDao: SubscriptionStatusDao,
            oneTimeProductPurchaseStatusDao: OneTimeProductPurchaseStatusDao,
        ): BillingLocalDataSource =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingLocalDataSource(subscriptionStatusDao, oneTimeProductPurchaseStatusDao)
                    .also { INSTANCE = it }
            }
    }
}
