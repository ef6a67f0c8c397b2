/*
 * Keeps one app-wide connection to Google Play Billing and turns its callbacks into observable
 * state. A lifecycle owner's onCreate builds and connects the client; once setup reports OK,
 * product details for the fixed subscription and one-time lists are queried and posted to
 * LiveData, and owned purchases of both types are queried. Purchase lists from those queries or
 * from a launched purchase flow go through processPurchases, which skips unchanged lists, keeps
 * signature-valid purchased items, emits them per category to StateFlows, then acknowledges or
 * consumes them in a coroutine on externalScope. onCreate must run before any other method,
 * because billingClient is assigned there.
 */
package com.talvarex.banana01.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.pow

private const val TAG = "billingLifecycle"
const val TAG_Iap: String = "billingLifecycleIap"

/**
 * [BillingClientLifecycle] is a singleton service to manage connecting to the BillingClient.
 * This wrapper uses the Application Context so it can be used across the entire application.
 *
 * It implements [DefaultLifecycleObserver]: the BillingClient is created and connected in onCreate()
 * and the connection is closed in onDestroy(). Product details and purchases are queried once
 * the connection setup has finished successfully.
 */
class BillingClientLifecycle private constructor(
    private val context: Context,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener,
    PurchasesResponseListener, ConsumeResponseListener {

    companion object {
        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Position matters: postProductDetails treats index 0 as the annual subscription and index
         * 1 as the weekly one, while processPurchases counts any listed id as a subscription.
         */
        private val LIST_OF_SUBSCRIPTION_PRODUCTS = listOf("taro_zhuyin_annual","taro_week_test")
        /**
         * Index 0 is the one-time product that gets acknowledged; index 1 is the consumable that
         * gets consumed.
         */
        private val LIST_OF_ONE_TIME_PRODUCTS = listOf("taro_silver","taro_copper")

        /**
         * Upper bound for the attempt counter in acknowledgePurchase and consumePurchases;
         * counting starts at 1, so there are at most six calls.
         */
        private const val MAX_RETRY_ATTEMPT = 6

        /**
         * Double-checked locking: the fast path returns an existing instance without locking, and
         * the second check inside synchronized stops two threads that both saw null from building
         * two instances. Only the first caller's context is kept; later callers' contexts are
         * ignored.
         */
        fun getInstance(applicationContext: Context): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(applicationContext)
                    .also { INSTANCE = it }
            }
    }

    /**
     * Assigned only in onCreate; any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    override fun onCreate(owner: LifecycleOwner) {
        // A new client is built on every onCreate because one ended in onDestroy cannot reconnect;
        // setListener routes purchase updates to onPurchasesUpdated on this instance.
        billingClient = BillingClient.newBuilder(context).setListener(this)
            .enablePendingPurchases()
            .build()

        if (!billingClient.isReady) {
            Log.d("billingLifecycle", "68 billingClient: Start connection...")
            // The outcome arrives in onBillingSetupFinished, which starts all product and purchase
            // queries.
            billingClient.startConnection(this)
        } else {
            Log.d("billingLifecycle", "\uD83E\uDDA971 billingClient ready")
        }

        super.onCreate(owner)
    }

    /*In the onDestroy() method, we close the BillingClient connection.*/
    override fun onDestroy(owner: LifecycleOwner) {
        Log.d("billingLifecycle", "183 ON_DESTROY")

        if (billingClient.isReady) {
            Log.d("billingLifecycle", "BillingClient can only be used once -- closing connection")

            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }

        super.onDestroy(owner)
    }

    // from BillingClientStateListener
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        // Any other code queries nothing and is not retried here; the next queryPurchases or
        // queryIapPurchaseHistory call restarts the connection if the client is not ready.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready:
            // query the products available for sale and the existing purchases.
            querySubscriptionProductDetails()
            queryOneTimeProductDetails()

            // query Purchases
            queryPurchases(BillingClient.ProductType.INAPP)
            queryPurchases(BillingClient.ProductType.SUBS)
        }
    }

    /**
     * Only logs; nothing here reconnects the client.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("billingLifecycle", "onBillingServiceDisconnected")
    }

    /**
     * Retrieve subscription product details through billing client.
     * This does not block the thread; the result is delivered to [onProductDetailsResponse].
     */
    private fun querySubscriptionProductDetails() {
        // Note: The queried product list must contain at least one product.
        val products = mutableListOf<QueryProductDetailsParams.Product>()
        // Builds one Product entry per id, all of type SUBS.
        LIST_OF_SUBSCRIPTION_PRODUCTS.forEach { productId ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            products.add(product)
        }

        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(products)

        // This instance is the listener, so results go to onProductDetailsResponse, the same
        // callback the one-time query uses; postProductDetails tells the two apart by product
        // type.
        billingClient.queryProductDetailsAsync(params.build(), this)
    }

    private fun queryOneTimeProductDetails() {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        // Same as the subscription query, but every id is requested as INAPP.
        queryProductDetailsParams.setProductList(LIST_OF_ONE_TIME_PRODUCTS.map { productId ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
        })

        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build(), this)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // Only isOk passes the list on; every other outcome just logs at a different level, so the
        // LiveData keep their earlier values.
        val billingResponse = BillingResponse(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage

        when {
            billingResponse.isOk -> {
                // post productDetail to assigned LiveData
                processProductDetails(productDetailsList)
            }
            billingResponse.isTerribleFailure -> {
                // These response codes are not expected.
                Log.w("billingLifecycle", "onProductDetailsResponse - Unexpected error: ${billingResult.responseCode} $debugMessage")
            }
            else -> {
                Log.e("billingLifecycle", "onProductDetailsResponse: ${billingResult.responseCode} $debugMessage")
            }
        }
    }

    /**
     * Check to see the returned details.
     */
    private fun processProductDetails(productDetailsList: List<ProductDetails>) {
        val expectedProductDetailsCount = LIST_OF_SUBSCRIPTION_PRODUCTS.size

        // An empty result posts nothing, since postProductDetails only loops over the list it is
        // given.
        if (productDetailsList.isEmpty()) {
            Log.e(
                "billingLifecycle", "processProductDetails: " + "Expected ${expectedProductDetailsCount}, " +
                        "Found null ProductDetails. " +
                        "Check to see if the products you requested are correctly published " +
                        "in the Google Play Console."
            )
            postProductDetails(emptyList())
        } else {
            postProductDetails(productDetailsList)
        }
    }

    /**
     * postValue hands the value to the main thread, so this can run on whichever thread delivers
     * the billing callback; if several posts land before the main thread runs, observers see only
     * the last one.
     */
    private fun postProductDetails(productDetails: List<ProductDetails>) {
        for (it in productDetails) {
            when(it.productType) {
                BillingClient.ProductType.SUBS -> {
                    Log.d("billingLifecycle", "258 subs: " + it.desc)
                    
                    // Ids are matched by list position: index 1 goes to the weekly LiveData and
                    // index 0 to the annual one, and any other subscription id is posted to
                    // neither.
                    if (it.productId == LIST_OF_SUBSCRIPTION_PRODUCTS[1]) {
                        weeklySubscriptionWithProductDetails.postValue(it)
                    } else if (it.productId == LIST_OF_SUBSCRIPTION_PRODUCTS[0]) {
                        annualSubProductWithProductDetails.postValue(it)
                    }


                    val subOfferDetails = it.subscriptionOfferDetails
                    // Both size guards are needed because indexing [0] on an empty offer or phase
                    // list would throw. The tag comes from the first phase of the first offer and
                    // is emitted for each subscription product that has one, into the single
                    // annual price flow, which keeps whichever emission runs last.
                    if (subOfferDetails != null && subOfferDetails.size> 0 &&
                        subOfferDetails[0].pricingPhases.pricingPhaseList.size > 0) {
                        externalScope.launch {
                            val tag = PriceTag(
                                subOfferDetails[0].pricingPhases.pricingPhaseList[0].formattedPrice,
                                subOfferDetails[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode ?: ""
                            )
                            Log.d("billingLifecycle", "\uD83D\uDC3D 255 princeTag:" + tag.desc)
                            _priceTagAnnualSub.emit(tag)
                        }
                    }
                }
                BillingClient.ProductType.INAPP -> {
                    Log.d("billingLifecycle", "331 inApp available: " + it.desc)

                    // Only the first one-time id goes to oneTimeProductWithProductDetails; every
                    // other INAPP product, whatever its id, is posted as the consumable. Products
                    // of any other type match neither branch and are skipped.
                    if (it.productId == LIST_OF_ONE_TIME_PRODUCTS[0]) {
                        oneTimeProductWithProductDetails.postValue(it)
                    } else {
                        consumableWithProductDetails.postValue(it)
                    }
                }
            }
        }
    }
    /**
     * Query Google Play for existing purchases.
     * New purchases will be provided to onPurchasesUpdated(). This does not block the thread.
     *
     * @param productType the Google ProductType.INAPP or ProductType.SUBS
     */
    fun queryPurchases(productType: String = BillingClient.ProductType.INAPP) {
        // startConnection does not wait for the connection, so the query below is issued right
        // away either way; when setup later finishes it runs its own queries through
        // onBillingSetupFinished.
        if (!billingClient.isReady) {
            Log.e("billingLifecycle", "queryPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(
                if (productType == BillingClient.ProductType.INAPP)
                    BillingClient.ProductType.INAPP else
                    BillingClient.ProductType.SUBS  // anything else is queried as subs
            )
            .build()

        // The result is delivered to onQueryPurchasesResponse.
        billingClient.queryPurchasesAsync(queryPurchasesParams, this)
    }

    /**
     * Queries the subscription and the one-time product purchase history
     * and emits the first record of each non-empty result as already owned.
     */
    fun queryIapPurchaseHistory() {
        if (!billingClient.isReady) {
            Log.e("billingLifecycle", "querySubscriptionPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }

        // The two history queries run as separate coroutines and may finish in either order. Both
        // write the first record of their result to the same flow, so once both have finished it
        // holds whichever emitted last, and a type with no history leaves the flow unchanged.
        externalScope.launch {

            val purchaseHistoryResult = billingClient.queryPurchaseHistory(
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            Log.d("billingLifecycle", "402 subHistory: ${purchaseHistoryResult.purchaseHistoryRecordList?.size}")

            // A null list counts as size 0, so the !! below is reached only for a non-empty list.
            if ((purchaseHistoryResult.purchaseHistoryRecordList?.size ?: 0) > 0) {
                Log.d("billingLifecycle", "404 ${purchaseHistoryResult.purchaseHistoryRecordList!![0]}")
                _aleadyOwnedPurchaseHistory.emit(purchaseHistoryResult.purchaseHistoryRecordList!![0])
            }
        }

        externalScope.launch {
            val purchaseHistoryResult = billingClient.queryPurchaseHistory(
                QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            Log.d("billingLifecycle", "414 Otp history: ${purchaseHistoryResult.purchaseHistoryRecordList?.size}")
            if ((purchaseHistoryResult.purchaseHistoryRecordList?.size ?: 0) > 0) {
                Log.d("billingLifecycle", "416 ${purchaseHistoryResult.purchaseHistoryRecordList!![0]}")
                _aleadyOwnedPurchaseHistory.emit(purchaseHistoryResult.purchaseHistoryRecordList!![0])
            }
        }


    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        val status = CachedPurchasesAsStatus.fromPurchases(purchasesList, null, true)
        Log.i("billingLifecycle", "416 ::onQueryPurchaseResponse ${status.getDesc()}")

        // A failed query (e.g. no connection to Play) comes with an empty list: that is no answer,
        // and must not sync the local purchases away.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        processPurchases(purchasesList)
    }

    /**
     * Only OK passes purchases on; cancellation re-queries what is owned, already-owned looks up
     * history, and codes not listed here fall through with no action.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (purchases != null) {
            val status = CachedPurchasesAsStatus.fromPurchases(purchases, null, true)

            Log.d("billingLifecycle", "427 onPurchasesUpdated: $responseCode, ${status.getDesc()}")
        }
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases == null) {
                    Log.w("billingLifecycle", "365 onPurchasesUpdated: list is null")
                    // processPurchases ignores a null list, so this branch has no effect beyond
                    // the log.
                    processPurchases(null)
                } else {
                    var st = "purchases"
                    for (p in purchases) {
                        st += p.purchaseState
                    }
                    processPurchases(purchases)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i("billingLifecycle", "373 onPurchasesUpdated: USER_CANCELED ${purchases?.size ?: "null"}")
                // The answers come back through onQueryPurchasesResponse and reach
                // processPurchases, which drops them if the list has not changed.
                queryPurchasesInAppAndSubs()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Look up the purchase history to find what is already owned.
                Log.i("billingLifecycle", "380 ITEM_ALREADY_OWNED purchases ${purchases?.size ?: "null"}")
                queryIapPurchaseHistory()
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(
                    "billingLifecycle", "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
        }
    }

    /**
     * The two queries are independent asynchronous calls; their answers may arrive in either
     * order, and each one passes through processPurchases with only its own type's list.
     */
    fun queryPurchasesInAppAndSubs() {
        queryPurchases(BillingClient.ProductType.INAPP)
        queryPurchases(BillingClient.ProductType.SUBS)
    }

    /**
     * Status of the last purchase list processPurchases accepted; each new list is compared
     * against it to decide whether anything changed.
     */
    var cachedPurchasesAsStatus: CachedPurchasesAsStatus? = null
    /**
     * check() throws IllegalStateException for null. The initial null is written straight to the
     * backing field by the initializer and does not go through this setter.
     */
    var cachedSubscriptionStatus: List<SubscriptionStatus>? = null
        set(value) {
            Log.d("billingLifecycle", "~94 sub# was ${field?.size ?: "na"} -> ${value?.size ?: "na"}")
            // null is only expected before the start-up database query has synced in
            check(value != null) { "null only before start-up dbquery synch-in!" }
            field = value
        }
    /**
     * Unlike cachedSubscriptionStatus, this setter accepts null.
     */
    var cachedOptStatus: List<OneTimeProductPurchaseStatus>? = null
        set(value) {
            Log.d("billingLifecycle", "~100 opt# was ${field?.size ?: "na"} -> ${value?.size ?: "na"}")
            field = value
        }
    /**
     * Sending a purchase to further validation and processing.
     *
     * If the purchase list changed, the purchases with a valid signature are split into
     * subscriptions, one-time products and consumables (only those in the purchased state),
     * emitted, then acknowledged or consumed.
     *
     * @param purchasesList List of purchases received from BillingClient
     */
    private fun processPurchases(purchasesList: List<Purchase>?) {

        Log.d("billingLifecycle", "436 processPurchases size: ${purchasesList?.size} ")

        if (purchasesList != null) {
            val newStatus =
                CachedPurchasesAsStatus.fromPurchases(purchasesList, cachedPurchasesAsStatus)
            // An unchanged list returns before any emission, acknowledgement or consumption.
            if (!newStatus.isChanged ) {
                Log.d("billingLifecycle", "515 processPurchases: Purchase list has not changed")
                return
            }
            Log.i("billingLifecycle", "517  processPurchases() changed ${newStatus.getDesc()}")
            // The cache is updated synchronously, before the coroutine starts, so a repeat
            // delivery of the same list is already treated as unchanged while this one is still
            // being processed.
            cachedPurchasesAsStatus = newStatus

            // externalScope runs on the Default dispatcher with a SupervisorJob, so a failure
            // inside one launch does not cancel the scope or other launches.
            externalScope.launch {
                // 1. validate signatures
                val validSigns = purchasesList.filter { purchase ->
                    isSignatureValid(purchase)
                }

                Log.i(
                    "billingLifecycle",
                    "528 listsize " + purchasesList.size.toString() + "; validated size " + validSigns.size.toString()
                )


                // 2. separate subs and inApps
                val validSubPurchases = validSigns.filter { purchase ->
                    (purchase.products.any {
                        LIST_OF_SUBSCRIPTION_PRODUCTS.contains(it)
                    } && purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                }

                // A purchase that holds both one-time ids lands in both this list and the
                // consumable list.
                val validSilverOpt = validSigns.filter { purchase ->
                    purchase.products.contains(LIST_OF_ONE_TIME_PRODUCTS[0]) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                }

                val validCopperConsumable = validSigns.filter { purchase ->
                    purchase.products.contains(LIST_OF_ONE_TIME_PRODUCTS[1]) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                }


                // 3. emit the new lists
                _consumablePurchase.emit(
                    validCopperConsumable
                )
                _oneTimeProductPurchases.emit(
                    validSilverOpt
                )
                _subscriptionPurchases.emit(
                    validSubPurchases
                )

                // 4. acknowledge products ASAP
                validSilverOpt.forEach { otp ->
                    Log.d("billingLifecycle", "552 otp state: ${otp.purchaseState} acked ${otp.isAcknowledged} ")
                    // acknowledgePurchase suspends through its retries, so purchases are
                    // acknowledged one after another, each only if not yet acknowledged.
                    if (otp.isAcknowledged.not()) {
                        acknowledgePurchase(otp.purchaseToken)
                    }
                }

                // 5. acknowl subscriptions
                validSubPurchases.forEach { sub ->
                    Log.d("billingLifecycle", "556 otp state: ${sub.purchaseState} acked ${sub.isAcknowledged} ")
                    // Same rule as for the one-time product: only unacknowledged subscriptions are
                    // sent, one at a time.
                    if (sub.isAcknowledged.not()) {
                        acknowledgePurchase(sub.purchaseToken)
                    }
                }

                // 6. consume consumables ASAP
                validCopperConsumable.forEach {  purchaseToUse ->
                    consumePurchases(purchaseToUse)
                }


            }

            logAcknowledgementStatus(purchasesList)
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     *  Note: It's strongly recommended to perform such check on your backend since hackers can
     *  replace this method with "constant true" if they decompile/rebuild your app.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        Log.d("billingLifecycle", "393 signValid ${purchase.products.size}")
        // Checks the signature over the purchase's raw JSON against the key constant held by
        // Security.
        return Security.verifyPurchase(
            Security.BASE_64_ENCODED_PUBLIC_KEY, purchase.originalJson, purchase.signature
        )
    }

    private fun isUnchangedPurchaseList00(purchaseList: List<Purchase>): Boolean {
        Log.d("billingLifecycle", "501 -> isUnchangedPurchaseList " + purchaseList.size)

        // subscriptionStatus exist (not null)
        if (cachedSubscriptionStatus == null || cachedOptStatus == null) {
            return false
        }

        // check #of iap changed
        if (cachedSubscriptionStatus!!.size != purchaseList.size) {
            return false
        }

        if (purchaseList.size >1) {
            return false
        }

        if (purchaseList.size > 0) {
            Log.d("billingLifecycleIap", "496 return false")
            return false
        }


        val curStatus = purchaseList[0].subscriptionStatus

        return (curStatus == cachedSubscriptionStatus!![0])
    }

    private fun logAcknowledgementStatus(purchasesList: List<Purchase>) {
        for (purchase in purchasesList) {
            purchase.isAcknowledged
        }
    }

    /**
     * Only logs the outcome.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("billingLifecycle", "549 onConsumeResponse OK! " + purchaseToken)
        } else {
            Log.e("billingLifecycle", "${billingResult.responseCode}, Not OK! " + purchaseToken)
        }
    }

    /**
     * Valid purchased subscriptions, one-time products and consumables.
     */
    private val _subscriptionPurchases = MutableStateFlow<List<Purchase>?>(null)
    /**
     * null means processPurchases has not emitted yet; an empty list means it ran and found no
     * valid purchased item of that category.
     */
    private val _oneTimeProductPurchases = MutableStateFlow<List<Purchase>?>(null)
    private val _consumablePurchase = MutableStateFlow<List<Purchase>?>(null)

    // Expose only the read-only StateFlow to the outside
    val subscriptionPurchases: StateFlow<List<Purchase>?> = _subscriptionPurchases.asStateFlow()
    val oneTimeProductPurchases: StateFlow<List<Purchase>?> = _oneTimeProductPurchases.asStateFlow()
    val consumableProductPurchases: StateFlow<List<Purchase>?> = _consumablePurchase.asStateFlow()

    /**
     * Written only by queryIapPurchaseHistory; holds a single record, the latest emission from
     * either history query.
     */
    private var _aleadyOwnedPurchaseHistory = MutableStateFlow<PurchaseHistoryRecord?>(null)
    val alreadyOwnedPurchaseHistory: StateFlow<PurchaseHistoryRecord?> =
        _aleadyOwnedPurchaseHistory.asStateFlow()


    /**
     * Launches the purchase flow. The result of the purchase is delivered to onPurchasesUpdated.
     *
     * @param activity the activity that launches the billing flow.
     * @param params the billing flow params of the product to buy.
     * @return the response code of the launch
     */
    fun launchBillingFlow(
        activity: Activity,
        params: BillingFlowParams
    ): Int {
        // The flow is launched even when the client is not ready; the returned code only says how
        // the launch went, and the purchase outcome comes later.
        if (!billingClient.isReady) {
            Log.e("billingLifecycle", "launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)

        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d("billingLifecycle", "445 launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    /*Product details for the UI to observe.*/
    val weeklySubscriptionWithProductDetails = MutableLiveData<ProductDetails>()
    val annualSubProductWithProductDetails = MutableLiveData<ProductDetails>()
    val oneTimeProductWithProductDetails = MutableLiveData<ProductDetails>()
    val consumableWithProductDetails = MutableLiveData<ProductDetails>()
    /**
     * Fed by postProductDetails from the first pricing phase of the first subscription offer;
     * stays null until such an offer arrives.
     */
    private val _priceTagAnnualSub = MutableStateFlow<PriceTag?>(null)
    val priceTagSubAnnual: StateFlow<PriceTag?> = _priceTagAnnualSub.asStateFlow()

    /**
     * Acknowledges a purchase, retrying up to [MAX_RETRY_ATTEMPT] times
     * with a growing delay on recoverable errors.
     */
    suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        Log.d("billingLifecycle", "676 acknowledge $purchaseToken")

        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // Attempts count from 1 up to MAX_RETRY_ATTEMPT. From the second attempt on, there is a
        // wait of 500 ms times the attempt before the result is read, and a recoverable error adds
        // 2^attempt × 500 ms: attempt 2 waits 1000 ms, then 2000 ms, and attempt 6 waits 3000 ms,
        // then 32000 ms.
        var isSuccess = false
        var retryAttempt = 1

        while (!isSuccess && retryAttempt <= MAX_RETRY_ATTEMPT) {
            var acknowledgePurchaseResponseResult = BillingResponse(500)
            var purchaseResult: BillingResult? = null
            billingClient.acknowledgePurchase(params) { billingResult ->
                acknowledgePurchaseResponseResult = BillingResponse(billingResult.responseCode)
                purchaseResult = billingResult
            }
            if (retryAttempt > 1) {
                delay(500L * retryAttempt)
            }

            if (acknowledgePurchaseResponseResult.isOk) {
                isSuccess = true
                Log.i("billingLifecycle", "\uD83D\uDC37593 " +
                        "Acknowledge success ($retryAttempt)" +
                        "- token: $purchaseToken"
                )
                return true
            } else if (acknowledgePurchaseResponseResult.canFailGracefully) {
                // Item is already owned by this account.
                Log.i("billingLifecycle", "\uD83D\uDC37596 Token $purchaseToken is already owned.")
                // A graceful failure also returns true, so the caller treats the purchase as
                // handled.
                return true
            } else if (acknowledgePurchaseResponseResult.isRecoverableError) {
                delay(2.0.pow(retryAttempt.toDouble()).toLong() * 500L)
                if (retryAttempt < MAX_RETRY_ATTEMPT) {
                    Log.w(
                        "billingLifecycle", "\uD83D\uDC37605 " +
                                "Retrying($retryAttempt) to acknowledge for token $purchaseToken " +
                                "- code: ${purchaseResult!!.responseCode}, " +
                                "message: ${purchaseResult!!.debugMessage}"
                    )
                }
                retryAttempt++
            } else if (acknowledgePurchaseResponseResult.isNonrecoverableError || acknowledgePurchaseResponseResult.isTerribleFailure) {
                Log.e(
                    "billingLifecycle", "599 Failed acknowledge " +
                            "token $purchaseToken - code: ${purchaseResult!!.responseCode}, " +
                            "message: ${purchaseResult!!.debugMessage}"
                )
                break
            } else {
                // Any other outcome uses up an attempt with no wait beyond the one before the
                // check.
                retryAttempt++
            }
        }
        // Reached when the attempts run out or after the break; either way false is returned.
        Log.e(
            "billingLifecycle", "608 failed acknowledge " +
                    "after $MAX_RETRY_ATTEMPT retries"
        )
        return false
    }

    /**
     * Consumes a purchase, retrying up to [MAX_RETRY_ATTEMPT] times
     * with a growing delay on recoverable errors.
     */
    internal suspend fun consumePurchases(purchaseToUse: Purchase): Boolean {
        // Follows the same attempt, delay and outcome rules as acknowledgePurchase, but through
        // consumeAsync; the callback also records the token it reports, and the logs show that
        // token.
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToUse.purchaseToken)
            .build()
        var isSuccess = false
        var retryAttempt = 1

        while (!isSuccess && retryAttempt <= MAX_RETRY_ATTEMPT) {
            var acknowledgePurchaseResponseResult = BillingResponse(500)
            var purchaseResult: BillingResult? = null
            // Starts as the purchase's own token, so the logs have a value before the callback has
            // run.
            var purchasePToken = purchaseToUse.purchaseToken
            // A val copy, so the callback's log reports the attempt it was started in even after
            // retryAttempt has moved on.
            val attempt = retryAttempt

            billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                    acknowledgePurchaseResponseResult =
                        BillingResponse(billingResult.responseCode)
                    purchaseResult = billingResult
                    purchasePToken = purchaseToken
                    Log.d(
                        "billingLifecycle",
                        "525 consuming $attempt : " + "resCode:" +
                                " ${billingResult.responseCode}, " +
                                "p2: $purchaseToken"
                    )
                }
            if (retryAttempt > 1) {
                delay(500L * retryAttempt)
            }
            Log.d(
                "billingLifecycle",
                "530 consuming ${retryAttempt} : " +
                        "${purchaseResult?.responseCode ?: 500}, " +
                        "p2: $purchasePToken"
            )
            if (acknowledgePurchaseResponseResult.isOk) {
                isSuccess = true
                Log.i("billingLifecycle", "533 consume success (${retryAttempt})" + "- p2: $purchasePToken")
                return true
            } else if (acknowledgePurchaseResponseResult.canFailGracefully) {
                // Item is already owned by this account.
                Log.i(
                    "billingLifecycle",
                    "539 consume failGrce (" + retryAttempt + ")- p2: $purchasePToken"
                )
                // As in acknowledgePurchase, a graceful failure counts as success and returns
                // true.
                return true
            } else if (acknowledgePurchaseResponseResult.isRecoverableError) {
                delay(2.0.pow(retryAttempt.toDouble()).toLong() * 500L)
                if (retryAttempt < MAX_RETRY_ATTEMPT) {
                    Log.w(
                        "billingLifecycle", "549 Retrying" +
                                "($retryAttempt) to consume p2: $purchasePToken" +
                                "code: ${purchaseResult!!.responseCode}, " +
                                "message: ${purchaseResult!!.debugMessage}"
                    )
                }
                retryAttempt++
            } else if (acknowledgePurchaseResponseResult.isNonrecoverableError || acknowledgePurchaseResponseResult.isTerribleFailure) {
                Log.e(
                    "billingLifecycle", "558 failed to consume " +
                            "param2: $purchasePToken" +
                            "code: ${purchaseResult!!.responseCode}, " +
                            "message: ${purchaseResult!!.debugMessage}"
                )
                // Leaves the loop with attempts left; the log and false below follow.
                break
            } else {
                retryAttempt++
            }
        }
        Log.e(
            "billingLifecycle", "566 failed to consume " +
                    "after $MAX_RETRY_ATTEMPT retries"
        )
        return false
    }
}
