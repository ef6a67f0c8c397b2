/*
 * Starts one coroutine per view model stream in the given scope, and each writes what it collects
 * into its own Compose state holder. One more coroutine handles one-off events through the
 * snackbar host. Each collector runs in its own coroutine, so one suspended collector does not
 * stop the others, and launch order does not fix the order of collection. The collectors live as
 * long as the passed scope, and calling launchAll again starts a second set writing the same
 * states.
 */
package com.talvarex.banana01.views

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.database.ProgressStateAndProns
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.viewmodel.QuizViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [QuizViewModel] 의 state 수집 + 이벤트 Flow 수집 코루틴을 각각 따로 실행.
 * 각 수집 로직은 [SnackbarCollectLoop] 등이 담당.
 */
class QuizEffectsLauncher(
    private val viewModel: QuizViewModel,
    private val snackbarVisuals: MutableState<SnackbarVisualsCustom>,
    private val previewEndState: MutableState<Boolean>,
    private val progress: MutableState<Progress>,
    private val progressStateAndProns: MutableState<ProgressStateAndProns>,
    private val userPronounciation: MutableState<Pronounciation>,
    private val popLookbackState: MutableState<Boolean>,
    private val loopbackList: MutableState<List<Char>>,
    private val userIsCorrect: MutableState<Boolean>,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState
) {
    /**
     * Nothing here cancels the jobs; cancelling scope stops every collector.
     */
    fun launchAll(scope: CoroutineScope) {
        scope.launch(block = SnackbarCollectLoop(viewModel, snackbarVisuals))
        scope.launch(block = PreviewEndLoop(viewModel, previewEndState))
        scope.launch(block = ProgressLoop(viewModel, progress))
        scope.launch(block = ProgressStateLoop(viewModel, progressStateAndProns))
        scope.launch { collectUserPronounciation(viewModel, userPronounciation) }
        scope.launch { collectPopLookback(viewModel, popLookbackState) }
        scope.launch { collectLookback(viewModel, loopbackList) }
        scope.launch { collectUserAnswerCorrectly(viewModel, userIsCorrect) }
        scope.launch {
            // This receives the same snackbarVisuals state that the first collector was given.
            ViewModelEventCollector(viewModel, context, snackbarHostState, snackbarVisuals).collect()
        }
    }
}
