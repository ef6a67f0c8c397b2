/*
 * Acts as the collector for SnackbarCollectLoop, storing each SnackbarVisualsCustom it receives so
 * the state holds the last one emitted.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.core.designSystem.components.SnackbarVisualsCustom

class SnackbarVisualsCollector(
    private val snackbarVisuals: MutableState<SnackbarVisualsCustom>,
) : suspend (SnackbarVisualsCustom) -> Unit {
    override suspend fun invoke(value: SnackbarVisualsCustom) {
        snackbarVisuals.value = value
    }
}
