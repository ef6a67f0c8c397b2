/*
 * After an 800 ms delay, collects the view model's progressData flow and hands each value to
 * ProgressCollector, which writes it into the shared state.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.database.Progress
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class ProgressLoop(
    private val myViewModel: QuizViewModel,
    private val progress: MutableState<Progress>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Until the delay ends, the state keeps whatever value it was created with.
        delay(800)
        myViewModel.progressData.collectLatest(ProgressCollector(progress))
    }
}
