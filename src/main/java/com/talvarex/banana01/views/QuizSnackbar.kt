/*
 * Turns each snackbar shown by a host into a SnackbarCard. The message comes from the standard
 * visuals, and the icon, its description and the notice type come from the custom visuals the host
 * was given.
 */
package com.talvarex.banana01.views

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.talvarex.banana01.core.designSystem.components.SnackbarCard
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom

/**
 * The cast throws unless every snackbar in this host carries SnackbarVisualsCustom, whose icon and
 * type fields are read.
 */
val QuizSnackbar = @Composable { it: SnackbarData ->
    val snackbarVisualsCustom = it.visuals as SnackbarVisualsCustom

    SnackbarCard(
        message = it.visuals.message,
        drawableRes = snackbarVisualsCustom.drawableRes,
        contentDescriptionRes = snackbarVisualsCustom.contentDescriptionRes,
        noticeType = snackbarVisualsCustom.type
    )
}
