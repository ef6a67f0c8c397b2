/*
 * Waits 800 ms, then collects the view model's isPreviewEnd flow, handing each value to
 * PreviewEndCollector so the given state follows it.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class PreviewEndLoop(
    private val myViewModel: QuizViewModel,
    private val previewEndState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(800)
        // This call does not return until the flow completes or the coroutine is cancelled.
        myViewModel.isPreviewEnd.collectLatest(PreviewEndCollector(previewEndState))

    }
}
