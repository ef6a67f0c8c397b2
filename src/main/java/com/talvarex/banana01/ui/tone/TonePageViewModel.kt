/*
 * Backs a tone page. It exposes entitlement and pinyin-state LiveData taken from singleton
 * repositories, loads a pinyin matrix in viewModelScope, and runs a 60-second countdown that
 * raises adEventLiveData for users who are not entitled. startAdTimerIfAdOn restarts the countdown
 * and stopAdTimerIfUnpaid cancels it. When the countdown finishes, the event stays true until
 * resetAdEvent sets it back to false.
 */
package com.talvarex.banana01.ui.tone

import android.app.Application
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.StateRepository
import com.talvarex.banana01.models.WordsRepository
import kotlinx.coroutines.launch

class TonePageViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val LOG_TAG = "TonePageViewModel"
    }

    private val billingRepo: BillingRepository
    private val stateRepository: StateRepository
    private lateinit var wordsRepo: WordsRepository

    private val adTimer: CountDownTimer

    /**
     * Used only to tag log messages, and updated through setPagePos.
     */
    private var pagePos: Int = 0
    /**
     * Set true by startAdTimerIfAdOn and false by stopAdTimerIfUnpaid, whatever the entitlement.
     */
    var isViewPageInteracting = false

    val entitledLiveData: LiveData<Boolean>
    val pinyinStateLiveData: LiveData<Int>

    private val _adEventMutableLive = MutableLiveData<Boolean>()
    val adEventLiveData: LiveData<Boolean>
        get() = _adEventMutableLive


    var pyMatrix: List<List<String>> = emptyList()


    init {
        Log.d(LOG_TAG, "init")

        with(application) {

            // starting the repositories
            billingRepo = BillingRepository.getInstance(this)
            wordsRepo = WordsRepository.getInstance(this)
            stateRepository = StateRepository.getInstance(this)

            // creating live data object to be observed
            entitledLiveData = billingRepo.entitledLiveData
            pinyinStateLiveData = stateRepository.pinyinStateLiveData
        }

        // timer setting params: totally: 60sec with ticking every 30sec.
        adTimer = object : CountDownTimer(60000, 30000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d(LOG_TAG, "${pagePos} onTick")
            }

            override fun onFinish() {
                Log.d(LOG_TAG, "${pagePos} onFinished")
                // setValue must run on the main thread, and the true value stays until
                // resetAdEvent replaces it.
                _adEventMutableLive.value = true
            }
        }
    }

    fun setPagePos(newValue: Int) {
        pagePos = newValue
    }

    override fun onCleared() {
        Log.d(LOG_TAG, "${pagePos} onCleared")
        pyMatrix = emptyList()
        // Cancelling here keeps onFinish from firing after the ViewModel is cleared.
        adTimer.cancel()
        super.onCleared()
    }

    fun startAdTimerIfAdOn() {
        isViewPageInteracting = true
        // A null entitlement, as before billing has reported, counts as unpaid, so the countdown
        // starts.
        val isPaid: Boolean = when (entitledLiveData.value) {
            true -> true
            else -> false
        }

        if (!isPaid) {
            // Cancelling before start makes a repeated call restart the full 60 seconds.
            adTimer.cancel()
            adTimer.start()
        }
    }

    fun stopAdTimerIfUnpaid() {
        isViewPageInteracting = false
        val isPaid: Boolean = when (entitledLiveData.value) {
            true -> true
            else -> false
        }
        if (!isPaid) adTimer.cancel()
    }

    fun getPyMatrix(tone4: String) {
        viewModelScope.launch {
            // pyMatrix is replaced only when the suspend call returns; reads before then see the
            // previous list, which starts empty.
            pyMatrix = wordsRepo.getTone4PyText(tone4)
            Log.d(LOG_TAG, "${pyMatrix} <- getPyMatrix ${tone4}")
        }
    }

    fun resetAdEvent() {
        Log.d(LOG_TAG, "${pagePos} resetAdEvent()")
        _adEventMutableLive.value = false
    }
}
