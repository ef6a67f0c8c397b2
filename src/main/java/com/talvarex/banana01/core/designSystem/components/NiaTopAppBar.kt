/*
 * Defines a shared composable that draws the handyman drawable tinted red, plus a theme preview
 * that renders QuizTopBar with every argument except entitled left at its default.
 */
package com.talvarex.banana01.core.designSystem.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.talvarex.banana01.R

internal val engineeringIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.baseline_handyman_24),
        contentDescription = "engineering Con",
        tint = Color.Red,
    )
}

/**
 * Passes only entitled, so this shows QuizTopBar's default title and icon.
 */
@ThemePreviews
@Composable
private fun 참고() = QuizTopBar(entitled = false)
