/*
 * Exposes keyboard state as a read-only StateFlow. hover and clicked only log the key's zhuyin1
 * value and never change the state.
 */
package com.talvarex.banana01.quiz

import android.util.Log
import androidx.lifecycle.ViewModel
import com.talvarex.banana01.model.Mps
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "QuizKeyboardViewModel"

class KeyboardViewModel :ViewModel() {
	private val _uiState = MutableStateFlow(KeyboardState())
	/**
	 * asStateFlow keeps collectors from writing to the flow.
	 */
	val uiState: StateFlow<KeyboardState> = _uiState.asStateFlow()

	fun hover(mps: Mps) {
		Log.d(TAG, mps.zhuyin1.toString())
	}

	fun clicked(mps: Mps) {
		Log.d(TAG, mps.zhuyin1.toString())
	}
}
