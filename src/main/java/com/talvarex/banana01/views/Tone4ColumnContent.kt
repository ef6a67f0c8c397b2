/*
 * Lays out the first four characters of the current T4D's t4 string as a two-by-two grid of
 * clickCharChip cells, each sized from baseW and h0. Each chip gets its own launcher, and all four
 * launchers are built from the same scope and the same clickedIndex flow. The grid reads
 * contentState.value while composing, so assigning a new value redraws all four cells.
 */
package com.talvarex.banana01.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.viewParts.clickCharChip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt
import unnamed.T4D

@Composable
fun ColumnScope.Tone4ColumnContent(
    modifier: Modifier,
    baseW: Int,
    contentState: MutableState<T4D>,
    h0: Float,
    scope: CoroutineScope,
    clickedIndex: MutableStateFlow<Int?>,
) {
    Column(
        modifier = modifier.align(Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // Cell width is half of baseW after taking off 12, the same figure as the 12.dp gap
        // between the two chips of a row; for example, baseW 200 gives (188 * 0.5) rounded, which
        // is 94.
        val wCell = ((baseW - 12) * 0.5).roundToInt()
        // Text base is 35% of baseW, so baseW 200 gives 70.
        val wText = (baseW * 0.35f).roundToInt()

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // The top row holds characters 0 and 1. t4 must have at least four chars, or these
            // substring calls throw StringIndexOutOfBoundsException.
            clickCharChip(
                char = contentState.value.t4.substring(0, 1),
                onClick = ClickedIndexLauncher(
                    scope = scope,
                    clickedIndex = clickedIndex,
                ),
                0,
                base = wText,
                fixHeight = h0,
                fixWidth = wCell,
            )
            clickCharChip(
                char = contentState.value.t4.substring(1, 2),
                onClick = ClickedIndex1Launcher(
                    scope = scope,
                    clickedIndex = clickedIndex,
                ),
                0,
                base = wText,
                fixHeight = h0,
                fixWidth = wCell,
            )
        }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // The bottom row holds characters 2 and 3 and uses the same cell width, text base and
            // fixed height as the top row.
            clickCharChip(
                char = contentState.value.t4.substring(2, 3),
                onClick = ClickedIndex2Launcher(
                    scope = scope,
                    clickedIndex = clickedIndex,
                ),
                0,
                base = wText,
                fixHeight = h0,
                fixWidth = wCell,
            )
            clickCharChip(
                char = contentState.value.t4.substring(3, 4),
                onClick = ClickedIndex3Launcher(
                    scope = scope,
                    clickedIndex = clickedIndex,
                ),
                0,
                base = wText,
                fixHeight = h0,
                fixWidth = wCell,
            )
        }
    }
}
