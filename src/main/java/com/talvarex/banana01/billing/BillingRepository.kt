/*
 * Keeps purchase state in step across three sources: the billing client's live purchase flows, a
 * local database and a remote data source. A single instance, built through the companion's
 * getInstance, exposes database rows and per-product ownership flags as StateFlows shared in its
 * own coroutine scope. On construction it starts collectors that pair billing purchases with
 * stored rows and pass each pairing or purchase list to handler classes built around this
 * repository. Remote calls acknowledge, register, transfer or consume purchases. Acknowledged
 * subscriptions are merged with billing purchases and locally owned rows, then written to the
 * database, whose flows feed the StateFlows again.
 */
package com.talvarex.banana01.billing

import android.content.Context
import android.util.Log
import com.android.billingclient.api.Purchase
import com.talvarex.banana01.billing.disk.BillingLocalDataSource
import com.talvarex.banana01.billing.network.ContentResource
import com.talvarex.banana01.billing.network.DummyBillingRemoteDataSource
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import com.talvarex.banana01.util.isEmulator
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Reachable only through getInstance. Every coroutine the repository starts runs in externalScope;
 * the default scope's SupervisorJob keeps one failed child from cancelling the other collectors.
 */
class BillingRepository private constructor(
    internal val localDataSource: BillingLocalDataSource,
    private val remoteDataSource: DummyBillingRemoteDataSource,
    private val billingClientLifecycle: BillingClientLifecycle,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) {

    companion object {
        private const val TAG = "billingRepository"

        /**
         * Volatile so a thread that skips the lock on the first null check still sees a fully
         * published instance.
         */
        @Volatile
        private var INSTANCE: BillingRepository? = null

        /**
         * Arguments count only on the call that builds the instance. Later calls return the
         * existing one and ignore the localDataSource and externalScope they pass.
         */
        fun getInstance(
            applicationContext: Context,
            localDataSource: BillingLocalDataSource,
            externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        ): BillingRepository =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock. Without it, two threads that both saw null in the
                // first check would each build an instance, and the second would replace the
                // first.
                INSTANCE ?: BillingRepository(
                    localDataSource = localDataSource,
                    remoteDataSource = DummyBillingRemoteDataSource.getInstance(),
                    billingClientLifecycle = BillingClientLifecycle.getInstance(applicationContext),
                    externalScope = externalScope
                ).also { INSTANCE = it }

            }
    }


    /**
     * Hot copy of the stored subscriptions. The upstream query runs while anything collects and
     * for 5000 ms after the last collector leaves, so a quick resubscribe reuses it. Its value is
     * the empty list until the database first emits.
     */
    val subscriptionsFromDb = localDataSource.subscriptions.stateIn(
        externalScope, SharingStarted.WhileSubscribed(5000), emptyList()
    )

    /**
     * Same sharing rule as subscriptionsFromDb, applied to the stored one-time products.
     */
    val currentOtpFromDb = localDataSource.oneTimeProducts.stateIn(
        externalScope, SharingStarted.WhileSubscribed(5000), emptyList()
    )

    /**
     * The cold database flow itself. Unlike subscriptionsFromDb, each collector of this starts its
     * own query.
     */
    val subscriptionFlow = localDataSource.subscriptions

    /**
     * The mutable sources stay private and callers get only the read-only views below. Within this
     * class, only deleteLocalUserData writes them, resetting basic and premium to null.
     */
    private val _basicContent = MutableStateFlow<ContentResource?>(null)
    private val _premiumContent = MutableStateFlow<ContentResource?>(null)
    private val _otpContent = MutableStateFlow<ContentResource?>(null)
    val basicContent = _basicContent.asStateFlow()
    val premiumContent = _premiumContent.asStateFlow()
    val otpContent = _otpContent.asStateFlow()

    /**
     * WhileSubscribed(0) stops the upstream as soon as the last collector leaves. The start value
     * false stands until the wrapped flow emits, and that flow's Boolean may be null.
     */
    val hasWeeklySubscription = billingClientLifecycle.subscriptionPurchases.weeklySubscriptionFlow().stateIn(
        externalScope,
        SharingStarted.WhileSubscribed(0),
        false
    )

    /**
     * Reads the same stored one-time products as currentOtpFromDb, but stops its upstream at once
     * when nothing observes it.
     */
    val otpLocalDbStatusFlow = localDataSource.oneTimeProducts.stateIn(
        externalScope, SharingStarted.WhileSubscribed(0), initialValue = emptyList()
    )

    val hasAnnualSubscription = billingClientLifecycle.subscriptionPurchases.annualSubscriptionFlow().stateIn(
        externalScope,
        SharingStarted.WhileSubscribed(0),
        false
    )

    val hasPrepaidBasic = billingClientLifecycle.subscriptionPurchases.prepaidBasicFlow().stateIn(
        externalScope,
        SharingStarted.WhileSubscribed(0), false
    )

    /**
     * Built from the consumable purchase flow rather than subscriptionPurchases, with the same
     * sharing rule as the flags above.
     */
    val hasConsumable = billingClientLifecycle.consumableProductPurchases.consumableFlow().stateIn(
        externalScope,
        SharingStarted.WhileSubscribed(0),
        false
    )

    // Billing client subscription purchases paired with the subscriptions stored locally.
    val combinedFlowSub: Flow<CombinedSubscriptionPurchasingState> =
        billingClientLifecycle.subscriptionPurchases.combine(localDataSource.subscriptions) { purchases, subscriptions ->
            CombinedSubscriptionPurchasingState(purchases, subscriptions)
        }

    // Billing client one-time product purchases paired with the one-time products stored locally.
    val combinedFlowOtp: Flow<CombinedOtpPurchaseState> =
        billingClientLifecycle.oneTimeProductPurchases.combine(localDataSource.oneTimeProducts) { purchases, oneTimeProducts ->
            CombinedOtpPurchaseState(purchases, oneTimeProducts)
        }

    /**
     * Four independent collectors start when the instance is built and run for the life of
     * externalScope. None waits for another, so the order of their effects follows emission
     * timing.
     */
    init {
        externalScope.launch {
            // collect handles every pairing in turn, logging each one and passing it to
            // SubscriptionPurchasingStateLogger.
            combinedFlowSub.collect { state ->
                Log.d(TAG, state.toString())
                SubscriptionPurchasingStateLogger.emit(state)
            }
        }
        externalScope.launch {
            // collectLatest cancels the block still running for an older pairing when a new one
            // arrives. The isLocalPurchase flags are written onto the stored row objects first, so
            // the handler receives a state whose rows are already refreshed.
            combinedFlowOtp.collectLatest { state ->
                updateLocalPurchaseOtp(state.oneTimeProducts, state.purchases)
                // When the database differs from the verified purchases, these are stored: the
                // rows that entitlement reads.
                OtpOutOfSyncHandler(this@BillingRepository).handle(state)
            }
        }
        externalScope.launch {
            // Every emission of billing subscription purchases goes to a fresh
            // SubscriptionPurchaseSyncCollector built around this repository.
            billingClientLifecycle.subscriptionPurchases.collect {
                debugDumpDbsubState()
                SubscriptionPurchaseSyncCollector(this@BillingRepository).emit(it)
            }
        }
        externalScope.launch {
            // Same pattern for the purchases the billing client reports as already owned, passed
            // to OneTimePurchaseHistoryCollector.
            billingClientLifecycle.alreadyOwnedPurchaseHistory.collect {
                debugDumpDbsubState()
                OneTimePurchaseHistoryCollector(this@BillingRepository).emit(it)
            }
        }
    }

    fun queryIapPurchaseHistory() {
        billingClientLifecycle.queryIapPurchaseHistory()
    }

    /**
     * Reads the cached values of both StateFlows without subscribing. It shows whatever was last
     * shared, or the start values if nothing collects them.
     */
    fun debugDumpDbsubState() {
        Log.d(
            TAG,
            "\uD83D\uDC3D85 sub@db ${subscriptionsFromDb.value} hasWeekSub:${hasWeeklySubscription.value}"
        )
    }

    //debug: direct read cold db purpose
    suspend fun peakOptCold() = localDataSource.peakOtpCold()
    suspend fun eraseOpt() = localDataSource.eraseOpt()

    fun getPriceTagSubAnnual() = billingClientLifecycle.priceTagSubAnnual

    /**
     * Acknowledges the remote subscriptions, merges them with the local subscriptions and the
     * billing client purchases, and stores the result in the local database.
     */
    suspend fun updateSubscriptionsFromNetwork(
        remoteSubscriptions: List<SubscriptionStatus>?
    ) {
        Log.i(TAG, "Updating subscriptions from remote: ${remoteSubscriptions?.size}")
        // Both snapshots are taken before any remote call. The database list is the cached
        // StateFlow value, not a fresh query, and the purchases are the billing client's current
        // list.
        val localSubscriptions = subscriptionsFromDb.value
        val purchases = billingClientLifecycle.subscriptionPurchases.value
        // runCatching keeps a failed acknowledgement from reaching the caller. On failure only the
        // log below runs and no merged write happens.
        val subscriptionsResult = runCatching {
            remoteSubscriptions?.acknowledgeRegisteredSubscriptionPurchaseTokens(
            )
        }
        subscriptionsResult.exceptionOrNull()?.let {
            Log.e(
                TAG,
                "Failed to acknowledge registered subscription purchase tokens: $it"
            )
        }
        // Null remote input also counts as success, with a null result. The merge then keeps only
        // locally owned rows that still match a billing purchase.
        if (subscriptionsResult.isSuccess) {
            val acknowledgedSubscriptions = subscriptionsResult.getOrNull()
            Log.i(TAG, "Successfully acknowledged registered subscription purchase tokens: $acknowledgedSubscriptions")
            // Example: remote [A unacknowledged], local [B already owned and locally purchased],
            // billing purchases for A and B with matching tokens. A comes back acknowledged and B
            // has no remote counterpart, so the write holds [A acknowledged, B].
            val mergedSubscriptions = mergeSubscriptionsAndPurchases(
                localSubscriptions,
                acknowledgedSubscriptions,
                purchases
            )
            localDataSource.updateSubscriptions(mergedSubscriptions)
        }
    }

    /**
     * Acknowledges every subscription that is not acknowledged yet and returns the updated
     * list of SubscriptionStatus entities.
     */
    private suspend fun List<SubscriptionStatus>.acknowledgeRegisteredSubscriptionPurchaseTokens(
    ): List<SubscriptionStatus> =
        map { subscriptionStatus ->
            if (subscriptionStatus.isAcknowledged) {
                Log.d(TAG, "Subscription is already acknowledged")
                listOf(subscriptionStatus)
            } else {
                // Only an unacknowledged entry that has both a token and a product goes to the
                // remote. Any other entry passes through unchanged as a one-element list, which
                // flatten then unwraps.
                val purchaseToken = subscriptionStatus.purchaseToken
                val product = subscriptionStatus.product
                if (purchaseToken != null && product != null) {
                    val acknowledgedSubscriptionStatus =
                        acknowledgeSubscription(product, purchaseToken)
                    // A null reply keeps the entry as it was. A non-null reply is written to the
                    // database first; the entry then comes back marked acknowledged, repeated once
                    // per returned status, so an empty reply leaves it out of the result.
                    if (acknowledgedSubscriptionStatus != null) {
                        localDataSource.updateSubscriptions(acknowledgedSubscriptionStatus)
                        acknowledgedSubscriptionStatus.map {
                            subscriptionStatus.copy(isAcknowledged = true)
                        }
                    } else {
                        listOf(subscriptionStatus)
                    }
                } else {
                    listOf(subscriptionStatus)
                }
            }
        }.flatten()

    private fun mergeSubscriptionsAndPurchases(
        localSubscriptions: List<SubscriptionStatus>?,
        acknowledgedSubscriptions: List<SubscriptionStatus>?,
        subscriptionPurchases: List<Purchase>?
    ): List<SubscriptionStatus> {
        val mergedSubscriptions = mutableListOf<SubscriptionStatus>()

        // Refreshes isLocalPurchase and purchaseToken on the acknowledged entries in place before
        // they are added, so the merged list carries the billing client's view.
        subscriptionPurchases?.let { userSubscriptions ->
            updateLocalPurchaseTokensWasFromOriginBillingSample(
                subscriptions = acknowledgedSubscriptions,
                localOnetimeProductPurchases = null,
                purchases = userSubscriptions,
            )
        }

        //acknowledged remote subscription status added
        acknowledgedSubscriptions?.let {
            mergedSubscriptions.addAll(it)
        }

        // A local row survives only if it is already owned, marked as a local purchase, and
        // matched by a billing purchase on product and token. It is dropped when the acknowledged
        // list already has that product, so the remote entry wins.
        subscriptionPurchases?.let { userSubscriptions ->
            localSubscriptions?.let { knownSubscriptions ->
                knownSubscriptions.forEach { knownSubscription ->
                    if (knownSubscription.subAlreadyOwned && knownSubscription.isLocalPurchase) {
                        userSubscriptions.forEach { purchase ->
                            if (purchase.products[0] == knownSubscription.product
                                && purchase.purchaseToken == knownSubscription.purchaseToken

                            ) {
                                if (acknowledgedSubscriptions?.filter{
                                        it.product == knownSubscription.product
                                    }?.isNotEmpty() == true) {
                                } else {
                                    mergedSubscriptions.add(knownSubscription)
                                }
                            }
                        }
                    }
                }
            }
        }
        return mergedSubscriptions
    }

    /**
     * Same steps as mergeSubscriptionsAndPurchases, applied to one-time products: acknowledged
     * entries are refreshed in place and added first. Then come owned local purchases matched by
     * first product and token whose product is not already acknowledged.
     */
    private fun mergeOneTimeProductPurchasesAndPurchases(
        localOnetimeProductPurchases: List<OneTimeProductPurchaseStatus>?,
        acknowledgedOneTimeProductPurchases: List<OneTimeProductPurchaseStatus>?,
        purchases: List<Purchase>?,
    ): MutableList<OneTimeProductPurchaseStatus> {
        val mergedOneTimeProductPurchases = mutableListOf<OneTimeProductPurchaseStatus>()

        purchases?.let { userPurchases ->
            updateLocalPurchaseTokensWasFromOriginBillingSample(
                subscriptions = null,
                localOnetimeProductPurchases = acknowledgedOneTimeProductPurchases,
                purchases = userPurchases,
            )
        }

        acknowledgedOneTimeProductPurchases?.let {
            mergedOneTimeProductPurchases.addAll(it)
        }
        if (purchases != null && localOnetimeProductPurchases != null) {
            localOnetimeProductPurchases.forEach { knownPurchase ->
                if (knownPurchase.isAlreadyOwned && knownPurchase.isLocalPurchase) {
                    purchases.forEach { purchase ->
                        if (purchase.products[0] == knownPurchase.product
                            && purchase.purchaseToken == knownPurchase.purchaseToken
                        ) {
                            if (acknowledgedOneTimeProductPurchases?.filter { it.product == knownPurchase.product }?.isNotEmpty() == true) {
                            } else {
                                mergedOneTimeProductPurchases.add(
                                    knownPurchase
                                )
                            }
                        }
                    }
                }
            }
        }
        return mergedOneTimeProductPurchases
    }


    data class UpdatedSubStatus(
        val updated: Boolean,
        val subStatus: List<SubscriptionStatus>
    )

    /**
     * Returns true when the purchased subscriptions differ from the local ones:
     * a different count, a product missing locally, or a changed purchase token.
     */
    internal fun updateLocalPurchaseTokensSub(
        localSubscriptions: List<SubscriptionStatus>,
        purchaseSubStatus: List<SubscriptionStatus>
    ): Boolean {
        val purchaseSize = purchaseSubStatus.size
        val localDbSubsSize = localSubscriptions.size
        Log.d(
            TAG,
            "509 purchaseSize:$purchaseSize;localDbSubs" +
                    " been size:$localDbSubsSize, joined:" +
                    localSubscriptions.joinToString(", ")
        )
        /**
         * A size mismatch returns at once. Example: local [A t1, B t2] with purchases [A t1, C t3]
         * passes the size check, then C has no local product, giving true. Purchases [A t9, B t2]
         * give true through the token check.
         */
        if (purchaseSubStatus.size != localSubscriptions.size) return true

        var hasChanged = false

        purchaseSubStatus.forEach { purchase ->
            localSubscriptions.find { it.product == purchase.product }?.let { local ->
                if (local.purchaseToken != purchase.purchaseToken) {
                    Log.d(TAG, "523 purchased matched localproduct but token changed.")
                    hasChanged = true
                } else {
                    Log.d(TAG, "526 all equal, not changed")
                }
            } ?: run {
                hasChanged = true
            }
        }
        return hasChanged
    }

    /**
     * Updates isLocalPurchase of the local one-time products from the purchases and returns
     * whether anything changed.
     */
    private fun updateLocalPurchaseOtp(
        localOnetimeProductPurchases: List<OneTimeProductPurchaseStatus>,
        purchases: List<Purchase>
    ): Boolean {
        if (isEmulator()) {
            Log.d(
                TAG,
                "552 dbSize:${localOnetimeProductPurchases.size}, purchase size ${purchases.size}; Local.fold\t${
                    localOnetimeProductPurchases.fold("") { acc, item ->
                        acc + item.desc
                    }
                }"
            )
        }
        // An empty database with purchases reports a change without touching any row, since there
        // is no row to flag.
        if (localOnetimeProductPurchases.size == 0 && purchases.size > 0) {
            return true
        }
        var hasChanged = false
        localOnetimeProductPurchases.forEach { knownPurchase ->
            Log.d(TAG, "548 ${knownPurchase.product}")
            // Unlike the merges, matching looks at every product of a purchase, not only the
            // first. Example: rows [X local=false, Y local=true] with purchases [X] set X true and
            // Y false, and return true.
            val oneTimeProductPurchase = purchases.find { purchase ->
                purchase.products.any { it == knownPurchase.product }
            }

            val isPurchased = (oneTimeProductPurchase != null)

            if (knownPurchase.isLocalPurchase != isPurchased) {
                knownPurchase.isLocalPurchase = isPurchased
                hasChanged = true
            }
        }
        Log.d(TAG, "602 hasChanged: $hasChanged")
        return hasChanged
    }


    /**
     * Updates isLocalPurchase (and, for subscriptions, the purchase token) of the given local
     * entries from the purchases. Returns whether anything changed.
     */
    private fun updateLocalPurchaseTokensWasFromOriginBillingSample(
        subscriptions: List<SubscriptionStatus>?,
        localOnetimeProductPurchases: List<OneTimeProductPurchaseStatus>?,
        purchases: List<Purchase>?,
    ): Boolean {
        var hasChanged = false

        subscriptions?.forEach { knownSubscription ->
            // Update every known subscription. Don't just update the subscription if it's active in
            // case its state has been downgraded.
            val purchase = purchases?.find { purchase ->
                Log.d(
                    TAG,
                    "\uD83D\uDC1E 545 ${purchase.products.joinToString(", ")}" + " subIsLocalPurch:${knownSubscription.isLocalPurchase}"
                )
                purchase.products.any { it == knownSubscription.product }
            }

            Log.d(TAG, "546 ${purchase?.products}")

            val isPurchased = purchase != null
            Log.d(TAG, "548 isLocalPurchase ${isPurchased}")

            // Update isLocalPurchase and purchaseToken when the purchase state changed.
            if (knownSubscription.isLocalPurchase != isPurchased) {
                knownSubscription.isLocalPurchase = isPurchased
                knownSubscription.purchaseToken = purchase?.purchaseToken ?: knownSubscription.purchaseToken
                hasChanged = true
            }
        }

        localOnetimeProductPurchases?.forEach { knownOneTimeProductPurchase ->
            Log.d(TAG, "558 ${knownOneTimeProductPurchase.product}")

            // Update every known one time product purchase. Don't just update it if it's
            // active in case its state has been downgraded.
            val purchase: Purchase? = purchases?.find { purchase ->
                purchase.products.any { it == knownOneTimeProductPurchase.product }
            }

            val isPurchased = purchase != null

            // One-time products get only the flag; their purchase token is never changed here.
            if (knownOneTimeProductPurchase.isLocalPurchase != isPurchased) {
                knownOneTimeProductPurchase.isLocalPurchase = isPurchased

                hasChanged = true
            }
        }
        return hasChanged
    }

    /**
     * Writes the list as given, with no merge against billing purchases.
     */
    suspend fun updateSubscriptionInDb(list: List<SubscriptionStatus>) {
        localDataSource.updateSubscriptions(list)
    }

    suspend fun eraseSuscriptionFromLocalDb() {
        // Returns as soon as the erase is launched. The caller does not wait for the rows to go,
        // so a read right after may still see them.
        externalScope.launch {
            Log.d(TAG, "593 erase localDb")
            localDataSource.eraseSubscription()
        }
    }

    fun getSuscritionFromLocalDbCold() = localDataSource.peakSubscriptionCold()

    suspend fun registerSubscription(
        product: String,
        purchaseToken: String,
    ): Result<Unit> {
        // The work runs in externalScope and the caller only awaits it, so cancelling the caller
        // leaves the registration and database update running. Acknowledgement errors are caught
        // inside updateSubscriptionsFromNetwork; any other Exception, from the remote call or the
        // database write, becomes a failed Result.
        return externalScope.async {
            try {
                val subscriptionResults = remoteDataSource.registerSubscription(product, purchaseToken)
                updateSubscriptionsFromNetwork(subscriptionResults)
                Result.success(Unit)
            } catch (ex: Exception) {
                Result.failure(ex)
            }
        }.await()
    }


    suspend fun transferSubscription(product: String, purchaseToken: String) {
        // The caller waits through join for the post to finish. join returns normally even if the
        // post throws; that exception stays in externalScope and is not rethrown to the caller.
        externalScope.launch {
            remoteDataSource.postTransferSubscriptionSync(product, purchaseToken)
        }.join()
    }

    fun registerInstanceId(instanceId: String) {
        // Returns at once without waiting for the post, and a failure is only logged.
        externalScope.launch {
            try {
                remoteDataSource.postRegisterInstanceId(instanceId)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to register the instance ID - ${e.localizedMessage}")
            }
        }
    }

    fun unregisterInstanceId(instanceId: String) {
        // Same fire-and-forget shape as registerInstanceId.
        externalScope.launch {
            try {
                remoteDataSource.postUnregisterInstanceId(instanceId)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to unregister the instance ID - ${e.localizedMessage}")
            }
        }
    }

    /**
     * Acknowledges the subscription purchase at the remote data source and returns the
     * resulting subscription statuses.
     */
    private suspend fun acknowledgeSubscription(
        product: String,
        purchaseToken: String
    ): List<SubscriptionStatus>? {
        val acknowledgedSubscriptions = remoteDataSource.postAcknowledgeSubscription(product, purchaseToken)
        // Hands the result back through a suspension point.
        return suspendCoroutine { continuation -> continuation.resume(acknowledgedSubscriptions) }
    }


    private suspend fun acknowledgeOneTimeProductPurchase(
        product: String, purchaseToken: String
    ): List<OneTimeProductPurchaseStatus>? {
        // Same shape as acknowledgeSubscription for one-time products: the remote reply, null
        // included, comes back unchanged.
        val acknowledgedPurchases = remoteDataSource.postAcknowledgeOneTimeProductPurchase(product, purchaseToken)
        return suspendCoroutine { continuation -> continuation.resume(acknowledgedPurchases) }
    }


    suspend fun consumeOneTimeProductPurchase(
        product: String,
        purchaseToken: String
    ): List<OneTimeProductPurchaseStatus>? {
        // Returns the remote reply without writing it to the database.
        val consumedPurchases = remoteDataSource.postConsumeOneTimeProductPurchase(product, purchaseToken)
        return suspendCoroutine { continuation -> continuation.resume(consumedPurchases) }
    }

    /**
     * Query Google Play Billing for existing purchases.
     */
    fun queryBillingClientPurchasesBoth() {
        // Returns no result here, so callers see its outcome only through the billing client flows
        // that this class observes.
        billingClientLifecycle.queryPurchasesInAppAndSubs()
    }


    /**
     * Clear current user's local subscription and one-time product purchase data.
     */
    suspend fun deleteLocalUserData() = withContext(externalScope.coroutineContext) {
        // Runs in externalScope's context, so on its dispatcher. The two tables are cleared in
        // order, then the basic and premium content flows reset to null; otpContent keeps its
        // value.
        localDataSource.deleteLocalUserSubscriptionsData()
        localDataSource.deleteLocalUserOneTimeProductPurchases()

        _basicContent.emit(null)
        _premiumContent.emit(null)
    }
}

// The purchase flows BillingRepository reads, each mapped to whether it holds its product.
private fun Flow<List<Purchase>?>.weeklySubscriptionFlow(): Flow<Boolean?> = AutoRenewingWeeklyFlow(this)
/**
 * These three wrap the purchase list flow in their own classes; the StateFlows above start each at
 * false.
 */
private fun Flow<List<Purchase>?>.annualSubscriptionFlow(): Flow<Boolean?> = BillingRepositoryMap2Flow(this)
private fun Flow<List<Purchase>?>.prepaidBasicFlow(): Flow<Boolean?> = BillingRepositoryMap3Flow(this)
private fun Flow<List<Purchase>?>.consumableFlow(): Flow<Boolean?> = BillingRepositoryMap4Flow(this)
