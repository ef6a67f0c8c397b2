/*
 * Copies each list that the view model's lookback flow emits into Compose state, starting after an
 * 800 ms pause.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun collectLookback(
    myViewModel: QuizViewModel,
    loopbackList: MutableState<List<Char>>
) {
    delay(800)
    // This suspends until the flow completes or the caller's coroutine is cancelled.
    myViewModel.lookbackFlow.collectLatest {
        loopbackList.value = it
    }
}
