/*
 * Links the billing, state and FunPod repositories, all fetched as singletons, to LiveData and
 * lists the UI reads, and starts billing connections when it is built. A one-minute countdown
 * started by startAdTimer sets the ad event to true when it ends. The UI clears that event with
 * resetAdEvent after handling it. In the same way, onFunPodClicked posts a pod to navigate to, and
 * onNavigated clears it back to null. Until they are cleared, either value is delivered again to
 * any observer that attaches.
 */
package com.talvarex.banana01.ui.main

import android.app.Application
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.FunPod
import com.talvarex.banana01.models.FunPodRepository
import com.talvarex.banana01.models.StateRepository

class MainViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val LOG_TAG = "MainViewModel"
    }

    private val lOG_TAG = "FunListViewModel"

    private val _adEventMutableLive = MutableLiveData<Boolean>()
    val adEventLiveData: LiveData<Boolean>
        get() = _adEventMutableLive

    private val billingRepository: BillingRepository
    private val stateRepository: StateRepository

    private var timerTickedNotFinished = false

    val entitledLiveData: LiveData<Boolean>

    private val funPodRepo: FunPodRepository
    val funListPaid: List<FunPod>
    val funListFree: List<FunPod>

    fun updatePinyinStateIfChanged(newState: Int) {
        Log.d(LOG_TAG, "$newState <-- updatePinyinState")
        // If the LiveData holds no value yet, its value is null, so any newState is written. An
        // equal state skips the repository write.
        if (newState != pinyinStateLiveData.value) {
            stateRepository.updatePageNoByTag("pinyinTag", newState)
        }
    }

    val pinyinStateLiveData: LiveData<Int>

    init {
        Log.d(LOG_TAG, "init.")
        billingRepository = BillingRepository.getInstance(application)
        stateRepository = StateRepository.getInstance(application)

        // This runs on every ViewModel creation. entitledLiveData is read from the repository only
        // after the connections are started.
        billingRepository.startDataSourceConnections()
        entitledLiveData = billingRepository.entitledLiveData

        funPodRepo = FunPodRepository.getInstance(application)
        funListPaid = funPodRepo.funPodListPot
        funListFree = funPodRepo.funPodListFree

        pinyinStateLiveData = stateRepository.pinyinStateLiveData

    }

    /**
     * The timer runs 60000 ms with ticks about every 30000 ms. onTick marks it as running, and
     * onFinish clears that mark and raises the ad event.
     */
    private val adTimer = object : CountDownTimer(60000, 30000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d(LOG_TAG, "onTick")
            timerTickedNotFinished = true
        }

        override fun onFinish() {
            Log.d(LOG_TAG, "onFinished")
            timerTickedNotFinished = false
            // setValue must run on the main thread. CountDownTimer calls back on the looper of the
            // thread that built this object.
            _adEventMutableLive.value = true
        }

    }

    fun cancelAdTimer() {
        adTimer.cancel()
    }

    override fun onCleared() {
        Log.d(LOG_TAG, "onCleared, cancelAdTimer()")
        // Cancelling here stops onFinish from posting an ad event after the ViewModel is cleared.
        adTimer.cancel()
        super.onCleared()
    }

    fun startAdTimer() {
        // Calling start again while the timer is counting restarts the full 60-second countdown.
        adTimer.start()
    }

    fun resetAdEvent() {
        Log.d(LOG_TAG, "resetAdEvent()")
        // Setting false after the ad is handled stops a re-attached observer from seeing true
        // again and repeating the ad.
        _adEventMutableLive.value = false
    }

    private val _navigateToFun = MutableLiveData<FunPod>()

    /**
     * This is exposed as MutableLiveData, so callers outside this class can also set the target
     * directly.
     */
    val navigateToFun: MutableLiveData<FunPod>
        get() = _navigateToFun

    fun onNavigated() {
        // Observers receive this null and must ignore it. It is what stops the navigation from
        // repeating when they re-attach.
        _navigateToFun.value = null
    }

    fun onFunPodClicked(funPod: FunPod) {
        _navigateToFun.value = funPod
    }

}
