/*
 * Waits a fixed start delay, then collects the view model's event stream and passes each event,
 * with the UI handles, to handleQuizEvent.
 */
package com.talvarex.banana01.views

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.viewmodel.QuizViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * [QuizViewModel] 이벤트 Flow 수집 클래스.
 *
 * 800ms 초기 지연 후 collectLatest 로 각 이벤트를 [handleQuizEvent] 에 넘김.
 */
class ViewModelEventCollector(
    private val viewModel: QuizViewModel,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val snackbarVisuals: MutableState<SnackbarVisualsCustom>
) {
    suspend fun collect() {
        // Events emitted during these 800 ms can be missed unless the flow replays them.
        delay(800L)
        // collectLatest cancels a handler that is still suspended when the next event arrives.
        viewModel.viewModelEvent.collectLatest {
            handleQuizEvent(it, viewModel, context, snackbarHostState, snackbarVisuals)
        }
    }
}
