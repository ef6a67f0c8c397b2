/*
 * Stacks exactly three children down a strip at the left edge, sizing everything from the
 * available height alone.
 */
package com.talvarex.banana01.viewParts

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt

private const val LOG_TAG = "layoutCMR"

@Composable
fun LayoutCmr3(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
){
    Layout(
        content = content,
        modifier = modifier,
    ) { measurables, constraints ->
        Log.d(LOG_TAG, "Measurables ${measurables.size}")
        // Exactly three children are required; any other count throws during measurement.
        if (measurables.size != 3) throw IllegalArgumentException("cmr3")
        // Copied to an array and then measured in order, so placeables keeps the children's
        // emission order.
        val constrainables = measurables.toTypedArray()
        // Minimums are cleared so each child may measure smaller than this layout.
        val pmc = constraints.copy(minWidth = 0, minHeight = 0)
        // Each child may measure up to the full incoming maximum. The layout's own width, set
        // below, is 35% of maxHeight whatever maxWidth is: a layout 1000 px tall is 350 px wide.
        val placeables = constrainables.map { it.measure(pmc) }
        //3つの部品を縦にずらして並べる
        layout((constraints.maxHeight * 0.35f).roundToInt(), constraints.maxHeight) {
            // Child i sits at x 0, y = maxHeight × 0.28 × i, so 1000px gives 0, 280, 560.
            placeables.forEachIndexed { i, placeable ->
                placeable.placeRelative(x = 0, y = (constraints.maxHeight * 0.4f * (0.7f * i)).roundToInt())
            }
        }
    }
}
