/*
 * Copies each pronunciation the view model emits into Compose state, starting after an 800 ms
 * pause.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun collectUserPronounciation(
    myViewModel: QuizViewModel,
    userPronounciation: MutableState<Pronounciation>
) {
    delay(800)
    // This suspends until the flow completes or the caller is cancelled.
    myViewModel.userProunced.collectLatest {
        userPronounciation.value = it
    }
}
