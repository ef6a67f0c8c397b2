/*
 * Runs as a suspend function on a coroutine: after a fixed delay it feeds every
 * ProgressStateAndProns from the view model into ProgressStateCollector, so the passed state
 * tracks the flow.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.database.ProgressStateAndProns
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class ProgressStateLoop(
    private val myViewModel: QuizViewModel,
    private val progressStateAndProns: MutableState<ProgressStateAndProns>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Nothing is collected for 800 ms; the state keeps its prior value until then.
        delay(800)
        // Suspends here until the flow completes or the coroutine is cancelled; each new collector
        // wraps the same state object.
        myViewModel.progressStateAndProns.collectLatest(ProgressStateCollector(progressStateAndProns))
    }
}
