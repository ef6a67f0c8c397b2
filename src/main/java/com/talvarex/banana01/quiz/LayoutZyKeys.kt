/*
 * Custom layout that turns its children into a keyboard of four rows with ten keys each. The
 * measure policy limits each child to one tenth of the available width and one quarter of the
 * available height. It reports the full incoming size as its own and places the children in the
 * order they are emitted, ten per row, so the caller decides each key's cell by emission order
 * alone.
 */
package com.talvarex.banana01.quiz

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

private const val LOG_TAG = "layoutZyKeys"

@Composable
fun LayoutZyKeys(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            // Takes the full incoming size and splits it into a grid of 10 by 4 cells. Needs at
            // least 40 children, because indexes 0 to 39 are read directly. A shorter list throws,
            // and any extra children are measured but never placed.
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // 부모(전체 영역) 정보
                val totalWidth = constraints.maxWidth        // 허용된 최대 폭
                val totalHeight = constraints.maxHeight      // 허용된 최대 높이

                // 자식(각 버튼) 측정
                val childConstraints = Constraints(
                    minWidth = 0,
                    maxWidth = totalWidth / 10,   // 너비는 수평 10등분
                    minHeight = 0,
                    maxHeight = totalHeight / 4,  // 높이는 수직 4등분
                )
                // The minimums are zero, so a child may be smaller than its cell and keeps its own
                // measured size.
                val placeables = measurables.map { measurable ->
                    measurable.measure(childConstraints)
                }

                // Layout 크기 + 자식 배치 (한 줄에 10개씩 4줄)
                return layout(totalWidth, totalHeight) {
                    // Top of the current row; the first row stays at 0.
                    var yPosition = 0
                    for (i in 0 .. 9) {
                        // placeRelative mirrors x in right-to-left layouts. The offset i * width
                        // assumes every key in a row has the same width.
                        placeables[i].placeRelative(x = i * placeables[i].width, y = 0)
                    }
                    // Each row moves down by the first key's height, not by the height of its own
                    // keys.
                    yPosition += placeables[0].height
                    for (i in 10 .. 19) {
                        placeables[i].placeRelative(x = (i - 10) * placeables[i].width, y = yPosition)
                    }
                    yPosition += placeables[0].height
                    for (i in 20 .. 29) {
                        placeables[i].placeRelative(x = (i - 20) * placeables[i].width, y = yPosition)
                    }
                    yPosition += placeables[0].height
                    // With keys 100 px tall, the last row starts at y = 300.
                    for (i in 30 .. 39) {
                        placeables[i].placeRelative(x = (i - 30) * placeables[i].width, y = yPosition)
                    }
                }
            }
        }
    )
}
