/*
 * Exposes the billing repository's LiveData streams to the UI and forwards user actions to that
 * repository. The shared repository instance is fetched when the view model is built, and its data
 * source connections start in an init block. They end in onCleared, which also cancels the class's
 * own coroutine scope. The developer actions launch coroutines on the main dispatcher in that
 * scope. Purchase queries and billing flows call the repository directly.
 */
package com.talvarex.banana01.billingrepo

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.talvarex.banana01.billingrepo.localdb.AugmentedSkuDetails
import com.talvarex.banana01.billingrepo.localdb.CoinAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val LOG_TAG = "BillingViewModel"
    // Coroutine's job
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)

    init {
        Log.d(LOG_TAG, "init...")
    }

    private val repository = BillingRepository.getInstance(application)
    /**
     * This block must stay below the repository initializer, because initializers and init blocks
     * run in text order.
     */
    init {
        repository.startDataSourceConnections()
    }

    val coinAssetLiveData: LiveData<CoinAsset> = repository.coinAssetLiveData

    val subsSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> = repository.subsSkuDetailsListLiveData
    val inappSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> = repository.inappSkuDetailsListLiveData
    val entitledLiveData: LiveData<Boolean> = repository.entitledLiveData
    // true when the stored premium subscription is entitled; a missing subscription counts as false
    val isSubscribedLivedata: LiveData<Boolean> = Transformations.distinctUntilChanged(
        Transformations.map(repository.premiumSubscriptionLiveData) {
            it?.entitled ?: false
        }
    )

    /**
     * Returns whatever the repository call returns, on the caller's thread, without using the
     * coroutine scope.
     */
    fun queryPurchases() = repository.queryPurchasesAsync()

    //devBypass
    fun bypassPayOneTime() {
        viewModelScope.launch {
            repository.devPaidOneTime()
        }
    }

    //devbypassSubscribe
    fun bypassSubscribe() {
        viewModelScope.launch {
            repository.devSubscribe()
        }
    }

    /**
     * Makes the same repository call as bypassSubscribe.
     */
    fun bypassSubHalf() {
        viewModelScope.launch {
            repository.devSubscribe()
        }
    }

    fun bypassAddCoin() {
        viewModelScope.launch {
            repository.devAddOneCoin(1)
        }
    }

    fun devEraseEntitlement() {
        viewModelScope.launch {
            repository.devEraseEntitlement()
        }
    }

    fun devInsertFakedInAppAugmentSkuDetails() {
        Log.d(LOG_TAG, "devInsertFakedInAppAugmentedSkuDetails")
        viewModelScope.launch {
            repository.devInsertInAppSkuDetails()
        }
    }

    fun devEraseAugmentSkuDetails() {
        viewModelScope.launch {
            repository.devEraseAppSkuDetails()
        }
    }

    /**
     * Closes the repository's data source connections when the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        Log.d(LOG_TAG, "onCleared")
        repository.endDataSourceConnections()
        //And cancel coroutine as well.
        viewModelScope.coroutineContext.cancel()
    }

    /**
     * base on user selection, launch billing flow
     */
    fun makePurchase(activity: Activity, augmentedSkuDetails: AugmentedSkuDetails) =
        repository.launchBillingFlow(activity, augmentedSkuDetails)

    /**
     * An empty nested object with no members.
     */
    object mainPodObject

}
