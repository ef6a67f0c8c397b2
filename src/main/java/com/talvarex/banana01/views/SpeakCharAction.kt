package com.talvarex.banana01.views

import android.content.Context

import com.talvarex.banana01.viewmodel.QuizViewModel

/**
 * 현재 글자를 TTS 로 발음 ([QuizViewModel.t2sChar], 기본 지연값 사용).
 */
internal class SpeakCharAction(
    private val viewModel: QuizViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Each invocation speaks again; repeated taps are not deduplicated here.
        viewModel.t2sChar(context)
    }
}
