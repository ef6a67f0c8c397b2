/*
 * Runs a listening quiz. deal() puts four Zhuyin from zhuyinList into listenSetLiveData and sets
 * answerLiveData, either to a random pick or to the Zhuyin fixed by setDesignate, which persists
 * until cleared. onCorrect and onIncorrect bump the counters, and a correct answer deals again
 * after two seconds. For users who are not entitled, a one-minute timer that deal and onIncorrect
 * restart sets adEventLiveData to true, and resetAdEvent sets it back to false.
 */
package com.talvarex.banana01.ui.listen

import android.app.Application
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.billingrepo.BillingRepository
import com.talvarex.banana01.models.Zhuyin
import com.talvarex.banana01.models.zhuyinList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ListenViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val LOG_TAG = "ListenViewModel"
    }

    private val billingRepository: BillingRepository
    val entitledLiveData: LiveData<Boolean>
    private val _adEventMutableLive = MutableLiveData<Boolean>()
    val adEventLiveData: LiveData<Boolean>
        get() = _adEventMutableLive
    fun resetAdEvent() {
        Log.d(ListenViewModel.LOG_TAG, "resetAdEvent()")
        _adEventMutableLive.value = false
    }

    init {
        Log.d(LOG_TAG, "init")
        billingRepository = BillingRepository.getInstance(application)
        entitledLiveData = billingRepository.entitledLiveData
    }

    /**
     * onFinish fires 60 s after start, and the 30 s ticks only log. startAdTimerIfAdOn cancels
     * before starting, so each call restarts the full minute.
     */
    private val adTimer: CountDownTimer = object : CountDownTimer(60 * 1_000, 30 * 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d(LOG_TAG, "adTimer.tic")
        }

        override fun onFinish() {
            Log.d(LOG_TAG, "adTimer.fin")
            _adEventMutableLive.value = true
        }
    }

    fun startAdTimerIfAdOn() {
        // An entitlement that has not loaded yet (null) counts as not entitled, so the timer still
        // runs.
        val entitled = entitledLiveData.value ?: false
        if (!entitled) {
            Log.d(LOG_TAG, "startAdTimer")
            adTimer.cancel()
            adTimer.start()
        }
    }

    fun stopAdTimerIfAdOn() {
        Log.d(LOG_TAG, "stopAdTimerIfAdOn")
        val entitled = entitledLiveData.value ?: false
        if (!entitled) {
            adTimer.cancel()
        }
    }

    var spinnerIndex = 0
    var progress = 0

    private val _listenSetMutable = MutableLiveData<List<Zhuyin>>()
    val listenSetLiveData: LiveData<List<Zhuyin>>
        get() = _listenSetMutable

    private val _answerMutableLive = MutableLiveData<Zhuyin>()
    val answerLiveData: LiveData<Zhuyin>
        get() = _answerMutableLive

    private val _correctCountMutableLive = MutableLiveData<Int>(0)
    val correctCountLiveData: LiveData<Int>
        get() = _correctCountMutableLive

    private val _incorrectCountMutableLive = MutableLiveData<Int>(0)
    val incorrectCountLiveData: LiveData<Int>
        get() = _incorrectCountMutableLive

    fun onCorrect() {
        Log.d(LOG_TAG, "onCorrect")
        // postValue delivers the new count on a later main-thread pass. The next round is dealt
        // after two seconds inside viewModelScope, which cancels it if the ViewModel is cleared
        // first.
        _correctCountMutableLive.value?.let {
            _correctCountMutableLive.postValue(it + 1)
        }
        viewModelScope.launch {
            Log.d(LOG_TAG, "onCorrect")
            delay(2_000)
            deal()
        }
    }

    fun onIncorrect() {
        Log.d(LOG_TAG, "onIncorrect")
        _incorrectCountMutableLive.value?.let {
            Log.d(LOG_TAG, "onIncorrect postPlus1")
            _incorrectCountMutableLive.postValue(it + 1)
        }
        startAdTimerIfAdOn()
    }

    override fun onCleared() {
        Log.d("WordVocabularyViewModel", "onCleared")
        // This stops the timer so onFinish cannot set adEventLiveData after the ViewModel is gone.
        adTimer.cancel()
        super.onCleared()
    }

    fun deal() {
        val designated = _designateMutableLive.value
        Log.d(LOG_TAG, "$designated <-- deal()")

        // Random mode picks its answer inside getRandom4, while designate mode forces the
        // designated Zhuyin into the four and makes it the answer.
        _listenSetMutable.value =
                if (designated == null)
                    getRandom4()
                else
                    dealDesignate(designated)

        startAdTimerIfAdOn()
    }

    fun setRandom() {
        _designateMutableLive.value = null
    }

    /**
     * Only a one-character string designates; an empty or longer string falls back to random mode.
     * Either way the change only takes effect at the next deal().
     */
    fun setDesignate(zyText: String) {
        val cs = zyText.toCharArray()
        if (cs.size != 1) {
            Log.d(LOG_TAG, "incorrect $zyText <- setDesignate")
            setRandom()
        } else {
            // Zhuyin.box returns a nullable Zhuyin, and a null result clears the designation.
            setDesignate(Zhuyin.box(cs[0]))
        }
    }

    private fun setDesignate(designatedOpt: Zhuyin?) {
        Log.d(LOG_TAG, "$designatedOpt <-- setDesignate")
        if (designatedOpt == null) {
            _designateMutableLive.value = null
        } else {
            _designateMutableLive.value = designatedOpt
        }

    }

    private fun dealDesignate(zhuyin: Zhuyin): List<Zhuyin> {
        Log.d(LOG_TAG, "$zhuyin <-- dealDesignate()")
        _designateMutableLive.value = zhuyin

        val answerRandom = getRandom4()
        val answerList = answerRandom.toMutableList()

        _answerMutableLive.value = zhuyin
        // If the draw holds the designated Zhuyin, one copy is removed; the list then has three or
        // four others, and the first three go with it. For example, drawing [A, D, B, C] with D
        // designated gives D, A, B and C, and drawing [A, B, C, E] gives D, A, B and C.
        answerList.remove(zhuyin)
        val leastList = listOf(zhuyin, answerList[0], answerList[1], answerList[2])
        return leastList.shuffled()
    }

    private fun getRandom4(): List<Zhuyin> {
        // zhuyinList must hold at least four entries, or the indexing below throws. In random mode
        // the answer is shuffledList[0], and the final shuffle moves it to a random slot.
        val shuffledList = zhuyinList.shuffled()
        if (_designateMutableLive.value == null) {
            _answerMutableLive.value = shuffledList[0]
        }
        val fourList = listOf(
                shuffledList[0],
                shuffledList[1],
                shuffledList[2],
                shuffledList[3]
        )
        return fourList.shuffled()
    }

    /**
     * Declared last, so it is initialized after every property and init block above it, none of
     * which may read it. Null means random mode.
     */
    private val _designateMutableLive = MutableLiveData<Zhuyin>()
}
