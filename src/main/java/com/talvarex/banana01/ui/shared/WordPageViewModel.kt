/*
 * Exposes word-section, entitlement and pinyin-state LiveData from application-wide repositories,
 * and runs a one-minute countdown that publishes an ad event. A page calls startAdTimerIfAdOn when
 * interaction begins and stopAdTimerIfAdOn when it ends, and each start begins a fresh full
 * minute. Both calls leave the timer alone when the entitlement value is true. When the countdown
 * finishes, adEventLiveData becomes true until resetAdEvent sets it back to false.
 */
package com.talvarex.banana01.ui.shared

import android.app.Application
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.MpsWordsSection
import com.talvarex.banana01.models.StateRepository
import com.talvarex.banana01.models.WordsRepository

class WordPageViewModel(application: Application): AndroidViewModel(application) {
    private val repository: WordsRepository = WordsRepository.getInstance(application)
    val mpsSectionLiveData: LiveData<MpsWordsSection> = repository.mpsSectionLiveData

    private val billingRepo: BillingRepository = BillingRepository.getInstance(application)
    val entitledLiveData: LiveData<Boolean> = billingRepo.entitledLiveData

    private val adTimer: CountDownTimer
    private val _adEventMutableLive = MutableLiveData<Boolean>()
    val adEventLiveData: LiveData<Boolean> = _adEventMutableLive

    private val stateRepository: StateRepository = StateRepository.getInstance(application)
    val pinyinStateLiveData: LiveData<Int> = stateRepository.pinyinStateLiveData

    var progress: Int = 0

    // 紀錄目前 fragment 位址
    var pagePos: Int = 0
    var isViewPageInteracting = false

    init {
        Log.d(LOG_TAG, "init")

        // 倒數結束時發出廣告事件
        adTimer = object : CountDownTimer(60 * (1000 ), 30 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d(LOG_TAG, "$pagePos.tic")
            }

            override fun onFinish() {
                Log.d(LOG_TAG, "$pagePos.fin")
                _adEventMutableLive.value = true
            }
        }
    }

    override fun onCleared() {
        Log.d(LOG_TAG, "$pagePos onCleared")
        // Cancelling here keeps onFinish from posting an ad event after the ViewModel is cleared.
        this.adTimer.cancel()
        super.onCleared()
    }

    fun resetAdEvent() {
        Log.d(LOG_TAG, "$pagePos resetAdEvent()")
        _adEventMutableLive.value = false
    }

    fun startAdTimerIfAdOn() {
        isViewPageInteracting = true
        // A null entitlement value, such as before billing has loaded, counts as not entitled, so
        // the timer still runs.
        if (entitledLiveData.value != true) {
            Log.d(LOG_TAG, "$pagePos startAdTimerIfUnpaid")
            // Cancelling before start means each call begins a fresh 60-second run instead of
            // continuing an earlier one.
            adTimer.cancel()
            adTimer.start()
        }
        // 否則不執行任何事務
    }

    fun stopAdTimerIfAdOn() {
        isViewPageInteracting = false
        Log.d(LOG_TAG, "$pagePos stopAdTimerIfUnpaid")
        if (entitledLiveData.value != true) {
            adTimer.cancel()
        }
    }

    companion object {
        const val LOG_TAG = "WordPageViewModel"
    }
}
