/*
 * Shows the cmr field of the current T4D through a full-width ZyCmrTower with clicks turned off,
 * reading contentState.value so that replacing the state redraws the tower.
 */
package com.talvarex.banana01.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.viewParts.ZyCmrTower
import unnamed.T4D

@Composable
fun Tone4CmrContent(
    contentState: MutableState<T4D>,
) {
    ZyCmrTower(
        pronounciation = contentState.value.cmr,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        clickEnabled = false,
    )
}
