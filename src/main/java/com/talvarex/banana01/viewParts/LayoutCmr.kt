/*
 * Arranges one to three symbol cards in a vertical column with a tone mark beside or above them,
 * and sizes everything from the incoming maximum height. LayoutCMR gives a multi-content Layout
 * two content groups: the cards built from the pronunciation's symbols, and a single tone-mark
 * child. The measure policy measures the tone child first and the cards after it. It then works
 * out a start offset that depends on the card count, places the cards down the left edge, and
 * places the tone mark unless isT1() is true.
 */
package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.viewParts.cmrtower.t5Draw
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import com.talvarex.banana01.model.Pronounciation
import kotlin.math.roundToInt

// The passed symbol is ignored; always shows the zh symbol.
val zyMpsChipZh: @Composable (Mps) -> Unit = {
    ZyMpsChip(Mps.zh)
}


/**
 * Fits t5Draw into a no-argument slot such as LayoutCMR's tStroke.
 */
val layoutCmrT5Draw: @Composable () -> Unit = {
    t5Draw()
}


private const val TAG = "QuizlayoutCMR"

/**
 * cmrWidthRatio caps each card's width as a fraction of the maximum height, not the width, so with
 * maxHeight 1000 and the default 0.28 a card is at most 280 px wide.
 */
@Composable
fun LayoutCMR(
    pronounciation: Pronounciation,
    cmrCard: @Composable (phoneme: Mps) -> Unit,
    tStroke: @Composable () -> Unit,
    cmrWidthRatio: Float = 0.28f,
    modifier: Modifier = Modifier
) {

    // The measure policy destructures the groups in this order, cards first and tone child second.
    // An empty symbol list still yields one card built from Mps.t1, so the cards group is
    // non-empty whenever cmrCard emits a layout node.
    Layout(
        contents = listOf<@Composable () -> Unit>(
        if (pronounciation.getCmrNotNull().size == 0) {
            { cmrCard(Mps.t1) }
        } else {
            { pronounciation.getCmrNotNull().map { cmrCard(it) } }
        },
        tStroke
    ),
        measurePolicy = { (cmrs, toneNumsCmrs), constraints ->
            check(cmrs.size > 0) { "cmr 3" }
            check(toneNumsCmrs.size == 1)

            val cmrHeightRatio =
                when (cmrs.size) {
                    // Height cap per card count: with maxHeight 1000 one card may be 900 tall, two
                    // may be 600 and three or more may be 400.
                    1 -> 0.9f
                    2 -> 0.6f
                    else -> 0.4f
                }
            val cmrConstraint = constraints.copy(
                minWidth = 0,
                maxWidth = (constraints.maxHeight * cmrWidthRatio).roundToInt(),
                minHeight = 0,
                maxHeight = (constraints.maxHeight * cmrHeightRatio).roundToInt()
            )
            val stroke3er5WidthRatio = 0.05f;
            val strokeConstraints_default = constraints.copy(
                maxHeight = (constraints.maxHeight * stroke3er5WidthRatio).roundToInt()
            )

            // fixed box for the tone mark of tones other than 5
            val toneConstraints = Constraints(
                maxHeight = (constraints.maxHeight * 0.16).roundToInt(),
                maxWidth = (constraints.maxHeight * 0.14).roundToInt(),
                minHeight = (constraints.maxHeight * 0.16).roundToInt(),
                minWidth = (constraints.maxHeight * 0.14).roundToInt()
            )
            val toneStrokePlaceable: Placeable =
                toneNumsCmrs.first()
                    .measure(if (pronounciation.getToneInt() == 5) strokeConstraints_default else toneConstraints)
            val firstPlaceable = cmrs.first().measure(cmrConstraint)
            lateinit var placeable1: Placeable
            lateinit var placeable2: Placeable
            if (cmrs.size > 1) {
                // The lateinit cards are measured only when the count reaches them, and they are
                // placed below under the same count tests, so a one-card layout never reads them;
                // cards beyond the third are neither measured nor placed.
                placeable1 = cmrs[1].measure(cmrConstraint)
            }
            if (cmrs.size > 2) {
                placeable2 = cmrs[2].measure(cmrConstraint)
            }

            // padding at this height
            val cmrY_InImage =
                when (cmrs.size) {
                    // strokeConstraints_default keeps the incoming minHeight, so the offset is a
                    // quarter of that minHeight (0.26 for three cards) plus a share of maxHeight:
                    // with minHeight 0 and maxHeight 1000, one card starts at 310, two at 100 and
                    // three at 0.
                    2 -> (0.25f * strokeConstraints_default.minHeight + 0.1 * constraints.maxHeight).roundToInt()
                    3 -> (0.26f * strokeConstraints_default.minHeight).roundToInt()
                    else -> (0.25f * strokeConstraints_default.minHeight + 0.31 * constraints.maxHeight).roundToInt()
                }

            val noToneStartX = firstPlaceable.width
            var toneStrokeX = 0
            var toneStrokeY = 0

            if (!pronounciation.isT1()) {
                // The tone child was measured with a strip at most 5% of maxHeight tall when
                // getToneInt() is 5, otherwise with a fixed box of 16% by 14% of maxHeight (160 by
                // 140 at 1000). With isT5() the mark is centered over the first card, so a 280 px
                // card and a 200 px mark give x 40.
                if (pronounciation.isT5()) {
                    toneStrokeX = (noToneStartX - toneStrokePlaceable.width) / 2
                } else {
                    // Other tones start at 85% of the first card's width, so a 280 px card puts a
                    // 140 px mark at x 238, ending at 378, just inside the 380 px layout width.
                    toneStrokeX = (noToneStartX * 0.85f).roundToInt()
                }
                // Marks other than tone 5 sit at 30% of maxHeight for a single card and 36%
                // otherwise (300 or 360 at 1000); tone 5 stays at y 0.
                if (!pronounciation.isT5()) {
                    toneStrokeY =
                            (constraints.maxHeight * (if (cmrs.size == 1) 0.30f else 0.36f)).roundToInt()
                }
            }

            val layoutWidth = (constraints.maxHeight * 0.38f).roundToInt()

            layout(layoutWidth, constraints.maxHeight) {

                // cards stacked vertically at x = 0
                firstPlaceable.placeRelative(0, cmrY_InImage)
                // The second of two cards sits 0.36 × maxHeight below the first (360 at 1000);
                // with three cards the steps are 0.28 and 0.56 (280 and 560). The layout width is
                // fixed at 0.38 × maxHeight, wider than the default card cap, which leaves room
                // for the tone mark.
                if (cmrs.size == 2) {
                    placeable1.placeRelative(
                        0, cmrY_InImage +
                                (constraints.maxHeight * 0.4f * 0.9f).roundToInt()
                    )
                } else if (cmrs.size > 2) {
                    placeable1.placeRelative(
                        0, cmrY_InImage +
                                (constraints.maxHeight * 0.4f * 0.7f).roundToInt()
                    )
                    placeable2.placeRelative(
                        0, cmrY_InImage +
                                (constraints.maxHeight * 0.4f * 1.4f).roundToInt()
                    )
                }
                // When isT1() is true the tone child is measured but never placed, so it draws
                // nothing.
                if (!pronounciation.isT1()) {
                    toneStrokePlaceable.placeRelative(toneStrokeX, toneStrokeY)
                }
            }
        },
        modifier = modifier
    )
}

/**
 * Preview of LayoutCMR for Nai3 with blue text cards and a text tone mark.
 */
@Preview
@Composable
fun LayoutCmr_prev(modifier: Modifier = Modifier) {


    Box {
        LayoutCMR(
            pronounciation = Pronounciation.Nai3,
            cmrCard = { Text("cmr",Modifier.background(Color.Blue)) },
            tStroke = { Text(text = "T3") },
            modifier = modifier
        )
    }
}
