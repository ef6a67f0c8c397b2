/*
 * Shows LookbackDialog for the current loopback list: dismissal and character selection go to the
 * view model, while confirmation does nothing.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.talvarex.banana01.viewmodel.QuizViewModel

/**
 * [LookbackDialog] content 빌더.
 */
internal class LookbackDialogContent(
    private val loopbackList: MutableState<List<Char>>,
    private val viewModel: QuizViewModel
) {
    @Composable
    operator fun invoke() {
        // Reading the state value inside the composable makes a list change recompose the dialog.
        val resolvedList = loopbackList.value
        LookbackDialog(
            onDismiss = DismissLoopbackAction(viewModel),
            onConfirmation = NoOpAction,
            onCharSelected = LoopbackSelectAction(viewModel),
            loopbackList = resolvedList
        )
    }
}
