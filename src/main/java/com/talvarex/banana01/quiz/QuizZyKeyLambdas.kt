package com.talvarex.banana01.quiz

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.talvarex.banana01.model.Mps

val greenZhKey: @Composable (() -> Unit) = {
	QuizZyKey(
		Mps.zh,
		fColor = Color.Green
	)
}
/**
 * The same Mps.zh key as above, in the default colours.
 */
val zhKey: @Composable (() -> Unit) = {
	QuizZyKey(
		Mps.zh
	)
}
