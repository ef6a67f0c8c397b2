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
 * (No `$` in the name: the Compose compiler makes `ComposableSingletons$ListenScreenKt` itself.)
 */
internal object ComposableSingletonsListenScreenKt {

    /**
     * 스낵바 데이터를 SnackbarCard 로 표시
     */
    internal val lambda_1: @Composable (SnackbarData) -> Unit = @Composable { _snackbarData ->
        SnackbarCard(
            message = _snackbarData.visuals.message,
            drawableRes = (_snackbarData.visuals as SnackbarVisualsCustom).drawableRes,
            contentDescriptionRes = (_snackbarData.visuals as SnackbarVisualsCustom).contentDescriptionRes,
            noticeType = (_snackbarData.visuals as SnackbarVisualsCustom).type
        )
    }

    /**
     * 재생 아이콘
     */
    internal val lambda_2: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = ""
        )
    }
}
