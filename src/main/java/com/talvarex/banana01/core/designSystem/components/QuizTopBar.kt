package com.talvarex.banana01.core.designSystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.talvarex.banana01.R

@ThemePreviews
@Composable
private fun 다크모드_안푼_퀴즈상단바() {
    // Title and icon match the next preview, so these two differ only in isDarkConsumerValid.
    QuizTopBar(
        isDarkConsumerValid = false,
        title = "Lvl 2 ch3",
        navigationIcon = painterResource(R.drawable.baseline_rotate_left_24),
    )
}

@ThemePreviews
@Composable
private fun 다크모드_푼_퀴즈상단바() {
    // The same bar with isDarkConsumerValid true, for comparison with the preview above.
    QuizTopBar(
        isDarkConsumerValid = true,
        title = "Lvl 2 ch3",
        navigationIcon = painterResource(R.drawable.baseline_rotate_left_24),
    )
}

@ThemePreviews
@Composable
private fun 오직_타이틀만_보이는_퀴즈상단바_미리보기() {
    QuizTopBar(
        isDarkConsumerValid = false,
        title = "lvl 3, ch2",
        navigationIcon = painterResource(R.drawable.baseline_rotate_left_24),
    )
}
