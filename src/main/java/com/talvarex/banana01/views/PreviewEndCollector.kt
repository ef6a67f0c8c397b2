/*
 * Copies each Boolean emitted to it into a Compose state, replacing the previous value.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState

class PreviewEndCollector(
    private val previewEndState: MutableState<Boolean>,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        previewEndState.value = value
    }
}
