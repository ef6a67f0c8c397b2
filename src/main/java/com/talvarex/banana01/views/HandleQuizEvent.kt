/*
 * Turns one view-model event into side effects: speaking a character, showing the snackbar whose
 * visuals are held in shared state, or logging. Both runs speech and then the snackbar.
 */
package com.talvarex.banana01.views

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom
import com.talvarex.banana01.viewmodel.QuizViewModel
import com.talvarex.banana01.viewmodel.ViewModelEvent

suspend fun handleQuizEvent(
    event: ViewModelEvent,
    myViewModel: QuizViewModel,
    context: Context,
    snackbarHostState: SnackbarHostState,
    snackbarVisuals: MutableState<SnackbarVisualsCustom>,
) {
    Log.d("QuizScreen", "78 🐶 $event")
    // Both passes this check and the snackbar check below.
    if (event == ViewModelEvent.Both || event == ViewModelEvent.textToSpeech) {
        myViewModel.t2sChar(context, 600L)
    }
    if (event == ViewModelEvent.Both || event == ViewModelEvent.SnackbarVisuals) {
        // showSnackbar suspends until the snackbar is dismissed, so this handler returns only
        // after that.
        snackbarHostState.showSnackbar(snackbarVisuals.value)
    }
    if (event == ViewModelEvent.None) {
        Log.d("QuizScreen", "Qvm none")
    }
}
