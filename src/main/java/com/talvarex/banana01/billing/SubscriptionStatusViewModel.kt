/*
 * Derives ad and entitlement state from the subscriptions stored in the local database, and offers
 * debug actions that overwrite or inspect those rows. The init collector watches the database flow
 * for the view model's lifetime and writes the two private state flows. The public flows share
 * those values while someone collects them. Everything else goes through billingRepository in
 * viewModelScope, with writes and cold reads on Dispatchers.IO.
 */
package com.talvarex.banana01.billing

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.Banana2Application
import com.talvarex.banana01.billing.subscriptions.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes subscription entitlement read from the local db, with debug helpers
 * to inspect and replace the stored subscriptions.
 */
class SubscriptionStatusViewModel(application: Application) : AndroidViewModel(application) {
    private val billingRepository = (application as Banana2Application).container.billingRepository

    /**
     * Starts false, so the first database emission changes it only when an active annual row
     * exists.
     */
    private val _entitledSubscribedInDb = MutableStateFlow(false)
    /**
     * True if an active annual subscription is stored in the db.
     */
    val entitledSubscribedInDb: StateFlow<Boolean> = _entitledSubscribedInDb
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = false
        )

    /**
     * True if the user sees ads. False if the user is entitled and sees no ads.
     */
    private val _adOn = MutableStateFlow(true)
    /**
     * Starts true to match _adOn, so ads show until the db reports an active annual subscription.
     */
    val adOn: StateFlow<Boolean> = _adOn
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = true
        )

    private val userSubscription: Flow<UiSubscriptionState> =
            combine(billingRepository.hasAnnualSubscription,
                    billingRepository.hasWeeklySubscription)
        { annual, weekly -> UiSubscriptionState(annual, weekly) }

    /**
     * Only registerSubscription writes this; a later success leaves the earlier message in place.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val uiSubscriptionState = MutableStateFlow(UiSubscriptionState())


    /**
     * The collector is cancelled with viewModelScope when the view model is cleared, so
     * entitlement follows the database only while the view model lives.
     */
    init {
        Log.d(TAG, "init0")
        viewModelScope.launch {
            billingRepository.subscriptionsFromDb.collect { latestSubscriptions ->
                Log.d(TAG, "77 " + SubscriptionStatus.listDesc(latestSubscriptions))
                // Only an active annual product grants entitlement; active weekly test
                // subscriptions are ignored here.
                val listActive = latestSubscriptions.filter {subscription ->
                    subscription.isActive && subscription.product == "taro_zhuyin_annual" }


                // Example: rows [weekly active, annual inactive] give an empty listActive, so
                // oneEntitlement is false and ads stay on.
                val oneEntitlement = listActive.size > 0
                // When entitlement is unchanged nothing is emitted, so both flows keep their
                // values and only a log line is written.
                if (oneEntitlement == _entitledSubscribedInDb.value) {
                    Log.d(TAG, "85, not changed")
                } else {
                    // emit on a MutableStateFlow never suspends, so the two writes run back to
                    // back in this collector.
                    _entitledSubscribedInDb.emit(oneEntitlement)
                    // Ads are always the inverse of entitlement and are emitted right after it, so
                    // the two flows change together.
                    _adOn.emit(!oneEntitlement)

                }
            }
        }
    }

    fun DebugDumpDbSubState() {
        billingRepository.debugDumpDbsubState()
    }

    /**
     * Starts a fresh billing-client query for both purchase kinds from viewModelScope.
     */
    fun manualRefresh() {
        viewModelScope.launch {
            billingRepository.queryBillingClientPurchasesBoth()
        }
    }

    /**
     * Any failure is reported through errorMessage; a success emits nothing.
     */
    fun registerSubscription(product: String, purchaseToken: String) {
        viewModelScope.launch {
            val regisResult = billingRepository.registerSubscription(product, purchaseToken)

            if (regisResult.isFailure) {
                // An exception with no message emits null, which looks the same as no error.
                _errorMessage.emit(regisResult.exceptionOrNull()?.localizedMessage)
            }
        }
    }

    fun peakSubscriptionStatusFromDbCold() {
        // One-shot read on IO for logging; it does not observe later db changes.
        viewModelScope.launch(Dispatchers.IO) {
            val subscriptions = billingRepository.getSuscritionFromLocalDbCold()
            Log.d(TAG, "91 " + subscriptions.size)
            // An empty table logs only the size.
            if (subscriptions.size > 0) {
                // Only the first stored entry is logged, and its product may be null.
                val subscription = subscriptions[0].product
                Log.d(TAG, "95 " + (subscription ?:"null"))
            }
        }
    }

    /**
     * annual , weekly_test, and none
     */
    enum class CurrentSubscription {
        /** subscribed to annual */
        ANNUAL,
        /** no entitlement (not subscribed) */
        NONE,
        /** subscribed to weekly test */
        WEEKLY_TEST;

        /**
         * WEEKLY_TEST counts as entitled here, unlike the db check above, which only counts the
         * annual product.
         */
        val entitled: Boolean
            get() = when (this) {
                // Example: ANNUAL and WEEKLY_TEST both give true; only NONE gives false.
                NONE -> false
                else -> true
            }
    }

    /**
     * These debug actions replace the stored subscriptions with one of the fixed companion lists.
     */
    fun insertSubInLocalDbEmpty() {
        replaceSubInLocalDb(list0)
    }

    /**
     * The stored annual row keeps isEntitlementActive at its default of false, so on its own it
     * does not turn entitlement on.
     */
    fun insertSubInLocalDbAnnual() {
        replaceSubInLocalDb(listAnnual)
    }


    fun insertSubInLocalDbWeekly() {
        replaceSubInLocalDb(listWeeky)
    }

    fun insertSubInLocalDbBoth() {
        replaceSubInLocalDb(listBoth)
    }

    /**
     * Replace dbSubscriptionStatus with this one
     */
     private fun replaceSubInLocalDb(subscription0: List<SubscriptionStatus>) {
        // Runs on IO and passes the whole list, so list0 empties the stored subscriptions.
        viewModelScope.launch(Dispatchers.IO) {

            Log.d(TAG, "inserting " + subscription0.size )
            billingRepository.updateSubscriptionInDb(subscription0)
        }
    }

    /**
     * Runs on IO like the other writes; the repository decides what gets deleted.
     */
    fun deleteLocalUserDagta() {
        viewModelScope.launch(Dispatchers.IO) {
            billingRepository.deleteLocalUserData()
        }
    }

    companion object {
        private const val TAG = "billingEntitle"

        val list0 = emptyList<SubscriptionStatus>()

        /**
         * Only product is set; every flag, token and time keeps its default, e.g.
         * isEntitlementActive is false and activeUntilMillisec is 0.
         */
        val annual = SubscriptionStatus(product = "taro_zhuyin_annual")
        val weekly = SubscriptionStatus(product = "taro_week_test")
        val listAnnual = listOf(annual)
        val listWeeky = listOf(weekly)
        /**
         * Weekly comes first, so code that reads index 0 sees the weekly test entry.
         */
        val listBoth = listOf(weekly, annual)
    }

}
