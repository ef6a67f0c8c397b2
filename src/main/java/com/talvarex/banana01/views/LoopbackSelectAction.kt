package com.talvarex.banana01.views

import com.talvarex.banana01.viewmodel.QuizViewModel

/**
 * 루프백 항목 선택 시 선택한 글자로 [QuizViewModel.onLoopbackSelected] 호출.
 */
internal class LoopbackSelectAction(
    private val viewModel: QuizViewModel
) : (Char) -> Unit {
    override fun invoke(c: Char) {
        // Forwards the chosen character unchanged, with no check against the list.
        viewModel.onLoopbackSelected(c)
    }
}
