/*
 * Holds two composable values for slot parameters. The first is a snackbar renderer that maps the
 * snackbar's visuals onto SnackbarCard, taking the message from the standard visuals and the
 * drawable, description and notice type from the custom type. The second is a play icon.
 */
package com.talvarex.banana01.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.talvarex.banana01.core.designSystem.components.SnackbarCard
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom

/**
 * The snackbar lambda casts visuals to SnackbarVisualsCustom three times, so every snackbar shown
 * through it must carry that type, or a ClassCastException is thrown.
 */
internal object ListenScreenSlots {

    /**
     * 스낵바 데이터를 SnackbarCard 로 표시
     */
    internal val snackbar: @Composable (SnackbarData) -> Unit = @Composable { snackbarData ->
        SnackbarCard(
            message = snackbarData.visuals.message,
            drawableRes = (snackbarData.visuals as SnackbarVisualsCustom).drawableRes,
            contentDescriptionRes = (snackbarData.visuals as SnackbarVisualsCustom).contentDescriptionRes,
            noticeType = (snackbarData.visuals as SnackbarVisualsCustom).type
        )
    }

    /**
     * 재생 아이콘
     */
    internal val playIcon: @Composable () -> Unit = @Composable {
        // Icon tints the vector with the surrounding content colour, so it matches whatever hosts
        // it.
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = ""
        )
    }
}
