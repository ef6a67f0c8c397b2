/*
 * Mirrors whether the user answered correctly into Compose state, logging each value, starting
 * after a pause.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.runtime.MutableState
import com.talvarex.banana01.viewmodel.QuizViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun collectUserAnswerCorrectly(
    myViewModel: QuizViewModel,
    userIsCorrect: MutableState<Boolean>
) {
    // This is 799 ms, one less than the other collectors wait.
    delay(799)
    myViewModel.userAnswerCorrectly.collectLatest {
        userIsCorrect.value = it
        Log.d(
            "q136",
            "136 userIsCorrect ${it}"
        )
    }
}
