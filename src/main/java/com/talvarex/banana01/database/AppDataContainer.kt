/*
 * Builds the app's repositories on first access from database and billing singletons reached
 * through the given context. Each lazy property runs its initializer once per container. The
 * private getters, by contrast, call getInstance again on every read. billingRepository reads
 * billingLocalDataSource, which in turn reads the DAOs of both purchase databases, so the first
 * billingRepository access is what first requests those database instances.
 */
package com.talvarex.banana01.database

import android.content.Context
import android.content.res.AssetManager
import com.talvarex.banana01.billing.BillingClientLifecycle
import com.talvarex.banana01.billing.BillingRepository
import com.talvarex.banana01.billing.disk.BillingLocalDataSource
import com.talvarex.banana01.billing.disk.db.OneTimePurchasesDatabase
import com.talvarex.banana01.billing.disk.db.SubscriptionPurchasesDatabase
import com.talvarex.banana01.billing.network.DummyBillingRemoteDataSource
import com.talvarex.banana01.database.b1LevelState.ProgMigRepository
import com.talvarex.banana01.database.b1LevelState.StateDatabase

/**
 *  Lazy loading !!!
 */
// override lazy initialize in kotlin
class AppDataContainer(private val context: Context) : AppContainer {

    /**
     * getDatabase is called twice here. The second call finds the static INSTANCE already set by
     * the first, so both DAOs come from one database.
     */
    override val pronRepository: PronRepository by lazy {
        // todo: should we create db in this way???
        PronRepository(MpsDatabase.getDatabase(context).mpsCharDao(),
            MpsDatabase.getDatabase(context).progressDao())
    }

    /**
     * Takes the same MpsDatabase progress DAO as pronRepository, so both repositories work on one
     * progress table beside the separate StateDatabase.
     */
    override val progMigRepository : ProgMigRepository by lazy {
        // todo: should we create db in this way???
        ProgMigRepository(
            StateDatabase.getInstance(context).getLevelStateDao(),
            MpsDatabase.getDatabase(context).progressDao()
        )
    }

    override val billingRepository: BillingRepository by lazy {
        BillingRepository.getInstance(context, billingLocalDataSource)
    }

    override val billingClientLifecycle: BillingClientLifecycle by lazy {
        BillingClientLifecycle.getInstance(context)
    }

    private val asset: AssetManager by lazy {
        context.applicationContext.assets
    }

    private val subscriptionsDatabase: SubscriptionPurchasesDatabase
        get() = SubscriptionPurchasesDatabase.getInstance(context)

    private val oneTimeProductPurchasesDatabase: OneTimePurchasesDatabase
        get() = OneTimePurchasesDatabase.getInstance(context)

    /**
     * This is a getter, not lazy: each read calls BillingLocalDataSource.getInstance again with
     * DAOs looked up afresh.
     */
    private val billingLocalDataSource: BillingLocalDataSource
        get() = BillingLocalDataSource.getInstance(
            subscriptionsDatabase.subscriptionStatusDao(),
            oneTimeProductPurchasesDatabase.oneTimeProductStatusDao())

    private val billingRemoteDataSource: DummyBillingRemoteDataSource
        get() = DummyBillingRemoteDataSource.getInstance()

    companion object{
        const val TAG = "billing@AppContainer"
    }
}
