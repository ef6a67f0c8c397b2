/*
 * Holds what one Compose snackbar shows: the standard SnackbarVisuals fields plus an icon, a
 * content-description string resource and a NoticeType.
 */
package com.talvarex.banana01.core.designSystem.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

import com.talvarex.banana01.R
import com.talvarex.banana01.engineerscaffold.noodles.NoticeType

/**
 * With all defaults it is a short notice with no action button or dismiss button, and an info
 * icon.
 */
data class SnackbarVisualsCustom(
    override val message: String = "",
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val withDismissAction: Boolean = false,
    val drawableRes: Int = R.drawable.baseline_info_24,
    val contentDescriptionRes: Int = R.string.nothing,
    val type:NoticeType = NoticeType.Info,
    ):SnackbarVisuals{
    /**
     * Rebuilt on every read from message and type, so it never goes stale after copy().
     */
    val desc: String
        get() = ":: $message type: $type"
}
