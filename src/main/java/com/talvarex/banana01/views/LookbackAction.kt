/*
 * Adapts QuizViewModel.lookback into a no-argument function value for callback parameters.
 */
package com.talvarex.banana01.views

import com.talvarex.banana01.viewmodel.QuizViewModel

/**
 * [QuizViewModel.lookback] 호출.
 */
internal class LookbackAction(
    private val viewModel: QuizViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.lookback()
    }
}
