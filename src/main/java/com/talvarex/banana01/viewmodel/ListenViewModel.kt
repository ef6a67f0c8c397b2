/*
 * Runs a listen-and-pick quiz over zyList: it plays the current entry's sound and offers three
 * shuffled choices that include it. deal sets up a round, optionally jumping to an index, and
 * userTryAnswer grades a pick. After a 2.3-second pause, a correct pick advances to the next entry
 * and a wrong one reshuffles choices for the same entry. _enabled blocks further picks until that
 * pause ends.
 */
package com.talvarex.banana01.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvarex.banana01.model.Mps
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ListenViewModel (
    val zyList: List<Mps> = Mps.zyList,
    private val savedStateHandle: SavedStateHandle): ViewModel() {
    companion object {
        const val TAG = "ListenViewModel"
    }
    val IndexKey = "listenIndex"
    private val _answerCorrect = MutableStateFlow<Boolean?>(null)
    val answerCorrect: StateFlow<Boolean?> = _answerCorrect.asStateFlow()
    private val _mps3 = MutableStateFlow<List<Mps>>(listOf(Mps.b, Mps.p, Mps.m))
    val ThreeMps: StateFlow<List<Mps>> = _mps3.asStateFlow()
    private val _soundRes = MutableStateFlow(Mps.b.resId)
    val SoundRes: StateFlow<Int> = _soundRes.asStateFlow()
    private val _indexRange = 0 until zyList.size
    /**
     * Restores the index saved under IndexKey, or starts at 0 when nothing was saved.
     */
    internal val _index = MutableStateFlow(
        savedStateHandle[IndexKey]?: 0
    )
    /**
     * Reads zyList at the current index, so it follows every emit to _index.
     */
    private val answer get() = zyList[_index.value]
    /**
     * Stays false from a pick until its follow-up coroutine finishes.
     */
    private var _enabled = true
    private suspend fun nextAnswer() {
        // Wrap around to the first entry after the last one
        _index.emit(
            if (_index.value < zyList.size-1)
                _index.value + 1
            else 0
        )
        // Saving here lets a restored instance resume at the advanced entry.
        savedStateHandle[IndexKey] = _index.value
    }
    internal suspend fun pop3() {
        // The current answer plus two other distinct symbols, shuffled
        val options = ArrayList<Mps>()
        options.add(answer)
        _soundRes.emit(answer.resId)
        // Adds non-answer entries in random order until there are three options; for example, with
        // an order of 2, 4, 0 and answer 2, it adds 4 and 0.
        for (i in _indexRange.shuffled()) {
            val p = zyList[i]
            if (p != answer)
                options.add(p)
            if (options.size > 2)
                break
        }
        var optionsText = ""
        for (p in options)
            optionsText += p.zhuyin1
        Log.d(TAG, "49 $optionsText")
        _mps3.emit(options.shuffled())
        // Clearing to null removes the previous round's feedback.
        _answerCorrect.emit(null)
    }
    fun deal(index: Int?=null) {
        Log.d(TAG, "50, deal")
        viewModelScope.launch {
            if (index != null) {
                Log.d(TAG, "59 $index")
                // This jump is not written to savedStateHandle.
                _index.emit(index)
            }
            pop3()
        }
    }
    private fun onAnswerCorrect() {
        viewModelScope.launch {
            _answerCorrect.emit(true)
            delay(2300)
            nextAnswer()
            pop3()
            _enabled = true
        }
    }
    private fun onAnswerIncorrect() {
        viewModelScope.launch {
            _answerCorrect.emit(false)
            delay(2300)
            pop3()
            _enabled = true
        }
    }

    fun userTryAnswer(mps: Mps) {
        Log.d(TAG, "94 " + mps.zhuyin1)
        if (!_enabled)
            return
        // Set before launching, so taps during the pause are ignored.
        _enabled = false
        if (mps == answer) {
            Log.d(TAG, "~98 correct " + mps.zhuyin1)
            onAnswerCorrect()
        } else {
            Log.d(TAG, "101 wrong " + mps.zhuyin1)
            onAnswerIncorrect()
        }
    }

}
