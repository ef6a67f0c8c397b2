/*
 * Waits 800 ms, then mirrors the view model's snackBarVisual flow into the given snackbar state
 * through SnackbarVisualsCollector.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class SnackbarCollectLoop(
    private val myViewModel: QuizViewModel,
    private val snackbarVisuals: MutableState<SnackbarVisualsCustom>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Values emitted before collection starts are seen only if the flow replays them.
        delay(800)
        myViewModel.snackBarVisual.collectLatest(SnackbarVisualsCollector(snackbarVisuals))
    }
}
