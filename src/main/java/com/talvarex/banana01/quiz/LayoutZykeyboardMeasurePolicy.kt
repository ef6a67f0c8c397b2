/*
 * Sizes and places 43 keyboard children: 40 grid keys in 4 rows by 10 columns at the top left,
 * then delete, space and enter in one row below the grid. Each key's size is a fraction of the
 * incoming max width or height, and the layout always reports that full max size. Children must
 * come column by column, followed by space, delete and enter.
 */
package com.talvarex.banana01.quiz

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * A stateless object, so one instance can be shared by every LayoutZykeyboard.
 */
internal object LayoutZykeyboardMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // 0~39: 4 x 10 key grid, 40: space, 41: delete, 42: enter
        if (measurables.size != 40 + 3) throw IllegalArgumentException("43!")
        // 파라미터
        val areaW = constraints.maxWidth
        val areaH = constraints.maxHeight
        // A grid key is one tenth of the width, 108 px at 1080, and at most 1.4 times that tall,
        // 151 px. The minimums stay 0, so each key picks its own size up to these caps.
        val kyKeyWidth = (areaW * .1).roundToInt()
        val kyKeyConstraints = Constraints(
            maxWidth = kyKeyWidth,
            maxHeight = (kyKeyWidth * 1.4).roundToInt()
        )
        val englishKeyPlaceables = measurables.subList(0, 4 * 10).map { measurable ->
            measurable.measure(kyKeyConstraints)
        }
        val koreanKeyWidth_ = .6f
        val koreanKeyHeight_ = .17f
        val koreanKeyWidth = (areaW * koreanKeyWidth_).roundToInt()
        // The space key is pinned to 60% of the width and gets between 13.5% and 17% of the
        // height; at 1080 x 1600 that is 648 px wide and 216 to 272 px tall.
        val koreanKeyConstraints = Constraints(
            minWidth = koreanKeyWidth,
            maxWidth = koreanKeyWidth,
            minHeight = (areaH * .135f).roundToInt(),
            maxHeight = (areaH * koreanKeyHeight_).roundToInt()
        )
        val spaceKeyPlaceable = measurables[4 * 10].measure(koreanKeyConstraints)
        val korShSidePlaceWidth = (areaW * .15f).roundToInt()
        // Delete and enter keep the space key's height range but are pinned to 15% of the width,
        // 162 px at 1080.
        val korShSideConstraints =
            koreanKeyConstraints.copy(minWidth = korShSidePlaceWidth, maxWidth = korShSidePlaceWidth)
        val delPlaceable = measurables[4 * 10 + 1].measure(korShSideConstraints)
        val rePlaceable = measurables[4 * 10 + 2].measure(korShSideConstraints)

        // The reported size is always the full max size, whatever the keys measured to.
        return layout(areaW, areaH) {
            // ⦁ alphaKeyBox
            var placeHeight: Int
            // Child i goes in column i / 4 and row i % 4. Its y is the row number times that
            // child's own height, so rows line up only when keys share a height.
            var placeWidth = 0
            (0..<4).forEach { i ->
                placeHeight = i * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            // Each column starts after adding the width of one key from the previous column, so
            // columns touch only when widths are equal.
            placeWidth = englishKeyPlaceables[0].width
            (4..<8).forEach { i ->
                placeHeight = (i - 4) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[5].width
            (8..<12).forEach { i ->
                placeHeight = (i - 8) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[9].width
            (12..<16).forEach { i ->
                placeHeight = (i - 12) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[13].width
            (16..<20).forEach { i ->
                placeHeight = (i - 16) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[17].width
            (20..<24).forEach { i ->
                placeHeight = (i - 20) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[21].width
            (24..<28).forEach { i ->
                placeHeight = (i - 24) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[25].width
            (28..<32).forEach { i ->
                placeHeight = (i - 28) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[29].width
            (32..<36).forEach { i ->
                placeHeight = (i - 32) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            placeWidth += englishKeyPlaceables[33].width
            (36..<40).forEach { i ->
                placeHeight = (i - 36) * englishKeyPlaceables[i].height
                englishKeyPlaceables[i].placeRelative(x = placeWidth, y = placeHeight)
            }
            // ⦁ funcBox
            placeHeight = 4 * englishKeyPlaceables[0].height
            // The function row starts four key heights down, right under the grid when heights
            // match. Delete is inset by a fifth of a grid key width: at 108 px it is 22 px, so
            // delete ends at 184.
            var placeWidth2 = (.2f * englishKeyPlaceables[0].width).roundToInt()
            delPlaceable.placeRelative(x = placeWidth2, y = placeHeight)
            placeWidth2 = (.2f * areaW).roundToInt()
            // Space starts at 20% of the width, 216 px at 1080, and with its 60% width ends at
            // 864.
            spaceKeyPlaceable.placeRelative(x = placeWidth2, y = placeHeight)
            placeWidth2 = (.83f * areaW).roundToInt()
            // Enter starts at 83%, 896 px at 1080, and with its 15% width ends at 1058, inside the
            // 1080 px width.
            rePlaceable.placeRelative(x = placeWidth2, y = placeHeight)
        }
    }
}
