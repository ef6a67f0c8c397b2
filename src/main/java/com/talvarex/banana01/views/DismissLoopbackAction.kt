package com.talvarex.banana01.views

import com.talvarex.banana01.viewmodel.QuizViewModel

/**
 * 루프백 선택 팝업 닫기 ([QuizViewModel.dismissLoopback] 호출).
 */
internal class DismissLoopbackAction(
    private val viewModel: QuizViewModel
) : () -> Unit {
    override fun invoke() {
        // Passed as the dialog's cancel handler in LookbackDialogContent.
        viewModel.dismissLoopback()
    }
}
