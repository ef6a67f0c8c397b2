package com.talvarex.banana01.quiz

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.talvarex.banana01.model.Mps

val quizZyKeyLambda1: @Composable (() -> Unit) = {
	QuizZyKey(
		Mps.zh,
		color = Color.Green
	)
}
/**
 * The same Mps.zh key as above, rotated 270 instead of coloured green.
 */
val quizZyKeyLambda2: @Composable (() -> Unit) = {
	QuizZyKey(
		Mps.zh,
		rotation = 270
	)
}
