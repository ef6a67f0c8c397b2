package com.talvarex.banana01.uiNia

import androidx.compose.runtime.Composable

// Content of the fabQuizForward preview, shown inside the app theme
internal val fabQuizForwardPreviewContent: @Composable () -> Unit = {
    fabQuizForward(onClick = {})
}
