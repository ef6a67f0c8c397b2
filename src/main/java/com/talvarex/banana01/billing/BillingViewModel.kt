/*
 * Turns the billing client's cached product details into purchase requests for the screens, and
 * republishes purchase and price state as flows. Each buy method picks ProductDetails from
 * billingClientLifecycle, builds BillingFlowParams and hands them out once through buyEvent.
 * Whoever observes buyEvent starts the actual billing flow. The price and purchase flows start
 * eagerly in viewModelScope, so they hold a value before any screen collects them. The remaining
 * methods pass debug reads, erases and queries on to billingRepository.
 */
package com.talvarex.banana01.billing

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.talvarex.banana01.Banana2Application
import com.talvarex.banana01.billing.otps.OneTimeProductPurchaseStatus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The purchase path for the screens: buys hand MainActivity the flow params through [buyEvent],
 * and entitlement reads [otpDbFlow], the one-time purchases stored locally.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both dependencies come from the application's container, so the Application must be a
     * Banana2Application; otherwise the cast throws ClassCastException when the view model is
     * built.
     */
    private val billingRepository = (application as Banana2Application).container.billingRepository
    private val billingClientLifecycle = (application as Banana2Application).container.billingClientLifecycle

    /**
     * Holds null between buys; a non-null value exists only while sendBuyEvent runs.
     */
    private val _buyEvent = MutableLiveData<BillingFlowParams?>()
    /**
     * The flow params of a buy; MainActivity launches the billing flow with them.
     */
    val buyEvent: LiveData<BillingFlowParams?> = _buyEvent

    /**
     * The verified one-time purchases the billing client returned, as statuses.
     */
    val oneTimeProductPurchases: StateFlow<List<OneTimeProductPurchaseStatus>> =
        billingClientLifecycle.oneTimeProductPurchases
            .map { purchases -> purchases.orEmpty().map { it.otpStatus } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The one-time purchases stored locally: what entitlement reads.
     */
    val otpDbFlow: StateFlow<List<OneTimeProductPurchaseStatus>> = billingRepository.otpLocalDbStatusFlow

    /**
     * The one-time product's price once the billing client returns it, until then [PriceTag.usd399].
     */
    val priceTagFlow: StateFlow<PriceTag> =
        billingClientLifecycle.oneTimeProductWithProductDetails.asFlow()
            .mapNotNull { details ->
                details.oneTimePurchaseOfferDetails?.let { PriceTag(it.formattedPrice, it.priceCurrencyCode) }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, PriceTag.usd399)

    /**
     * Buys a one-time product, if the billing client returned its details; else nothing happens.
     */
    fun buyOneTimeProduct(inAppType: InAppType) {
        // The enum picks which cached details to buy, e.g. Consumable reads
        // consumableWithProductDetails. The value is whatever the billing client last posted, or
        // null before it answered.
        val productDetails = when (inAppType) {
            InAppType.OneTime -> billingClientLifecycle.oneTimeProductWithProductDetails.value
            InAppType.Consumable -> billingClientLifecycle.consumableWithProductDetails.value
        }
        // Without details no event is sent, so a tap that comes before the product query returns
        // is dropped with only a log line.
        if (productDetails == null) {
            Log.e(TAG, "buyOneTimeProduct: no product details for $inAppType")
            return
        }
        // One-time products carry no offer token, so null is passed and productDetailsParams
        // leaves the token unset.
        sendBuyEvent(
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams(productDetails, null)))
                .build()
        )
    }

    /**
     * Subscribes to [product]'s base plan [basePlanId], if the billing client returned them; with
     * [upDowngrade] the current subscription is replaced.
     */
    fun buyBasePlansSubscribe(basePlanId: String, product: String, upDowngrade: Boolean) {
        // Only the weekly and annual details are searched. A product id that matches neither, or
        // details not yet loaded, gives null.
        val productDetails = listOfNotNull(
            billingClientLifecycle.weeklySubscriptionWithProductDetails.value,
            billingClientLifecycle.annualSubProductWithProductDetails.value
        ).firstOrNull { it.productId == product }
        // The first offer whose basePlanId matches is used. If that base plan has no offer, the
        // token is null and nothing is bought.
        val offerToken = productDetails?.subscriptionOfferDetails
            ?.firstOrNull { it.basePlanId == basePlanId }?.offerToken
        if (productDetails == null || offerToken == null) {
            Log.e(TAG, "buyBasePlansSubscribe: no offer for $product/$basePlanId")
            return
        }
        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams(productDetails, offerToken)))
        // The subscription being replaced is the first purchase the billing client holds. With no
        // purchase, or with upDowngrade false, the request is a plain new subscription.
        val oldPurchaseToken = billingClientLifecycle.subscriptionPurchases.value?.firstOrNull()?.purchaseToken
        if (upDowngrade && oldPurchaseToken != null) {
            // Attaching the old token turns the request into a replacement of that subscription,
            // with time proration as the replacement mode.
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
                    )
                    .build()
            )
        }
        sendBuyEvent(builder.build())
    }

    /**
     * Shared by both buy paths; apply sets the offer token only when one is given, so in-app
     * products get params without it.
     */
    private fun productDetailsParams(productDetails: ProductDetails, offerToken: String?) =
        BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .apply { offerToken?.let { setOfferToken(it) } }
            .build()

    // Set, then cleared: an observer that starts later (the activity made again after a rotation)
    // does not launch the same purchase again.
    private fun sendBuyEvent(params: BillingFlowParams) {
        // Both writes use setValue, so this must run on the main thread. An active observer
        // receives the params and then null, and it has to ignore the null.
        _buyEvent.value = params
        _buyEvent.value = null
    }

    /**
     * Reads the stored one-time rows once and logs them; later database changes are not followed.
     */
    fun peakOptCold() {
        viewModelScope.launch {
            Log.d(TAG, "peakOptCold " + OneTimeProductPurchaseStatus.listDesc(billingRepository.peakOptCold()))
        }
    }

    /**
     * Clears the stored one-time purchases in a coroutine that lives only as long as this view
     * model.
     */
    fun eraseIapFromLocDb() {
        viewModelScope.launch {
            billingRepository.eraseOpt()
        }
    }

    /**
     * Called directly rather than in a coroutine, so the repository decides where the query runs.
     */
    fun queryBillingClientPurchasesBoth() {
        billingRepository.queryBillingClientPurchasesBoth()
    }

    fun queryIapPurchaseHistory() {
        billingRepository.queryIapPurchaseHistory()
    }

    companion object {
        private const val TAG = "billingViewModel"
    }
}
