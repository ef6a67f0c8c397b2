/*
 * Mirrors the view model's boolean pop-lookback flow into Compose state after an 800 ms pause.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun collectPopLookback(
    myViewModel: QuizViewModel,
    popLookbackState: MutableState<Boolean>
) {
    delay(800)
    // A newer value cancels handling of the previous one.
    myViewModel.popLoopbackFlow.collectLatest {
        popLookbackState.value = it
    }
}
