/*
 * Holds the Zhuyin screen's entitlement state, a one-minute ad countdown and the matching Zhuyin
 * list. Entitlement comes from the shared BillingRepository. The timer runs only while that value
 * is false or not yet loaded, and its finish sets an event that the fragment consumes and resets.
 * zyFeatureList maps entitlement to the full list or the free list.
 */
package com.talvarex.banana01.ui.bpmf

import android.app.Application
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.Zhuyin

class BpmfViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Uses a single repository instance obtained through getInstance, so every screen reads the
     * same entitlement LiveData.
     */
    private val repository = BillingRepository.getInstance(application)

    val entitledLiveData: LiveData<Boolean> = repository.entitledLiveData

    private val _adEventMutableLive = MutableLiveData<Boolean>()

    fun getAdEventLiveData() : LiveData<Boolean> {
        return _adEventMutableLive
    }


    /**
     * Lasts 60 seconds and ticks every 30 seconds. Only onFinish has an effect, setting the ad
     * event to true.
     */
    private val adTimer = object : CountDownTimer(60_000L, 30_000L) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d(LOG_TAG, " onTick")
        }

        override fun onFinish() {
            Log.d(LOG_TAG, "onFinished")
            _adEventMutableLive.value = true
        }
    }

    // Transform: ip -> op
    val zyFeatureList: LiveData<List<Zhuyin>> = Transformations.map(entitledLiveData) {
        // Recomputed every time the entitlement changes, and only while the result has an active
        // observer.
        if (it) getZhuyinFullList() else getZhuyinFreeList()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops a running countdown from setting the event after the view model is
        // cleared.
        adTimer.cancel()
    }

    fun startAdTimerIfAdOn() {
        // Despite its name, the variable holds the entitlement. False or null starts the timer.
        val unPaid = entitledLiveData.value ?: false
        if (!unPaid) {
            adTimer.apply {
                // Cancelling first makes a repeated call restart the full 60 seconds instead of
                // leaving an earlier countdown running.
                cancel()
                start()
            }
        }
    }

    fun stopAdTimerIfAdOn() {
        val unPaid = entitledLiveData.value ?: false
        if (!unPaid) adTimer.cancel()
    }

    fun resetAdEvent() {
        _adEventMutableLive.value = false
    }

    companion object {
        const val LOG_TAG = "BpmfViewModel"
    }

}
