/*
 * Renders one pronunciation as a clickable rounded surface whose sizes scale with the height the
 * parent allows. PronChar reads the maximum height inside BoxWithConstraints and derives the chip
 * size and spacing from it. It then builds a row with a character chip and, unless getNoCmr() is
 * true, a ZyCmrTower beside it. A tap passes the same pronunciation back through onClicked.
 */
package com.talvarex.banana01.views

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.ui.theme.Banana2Theme
import com.talvarex.banana01.viewParts.BasicCharChip
import com.talvarex.banana01.viewParts.ZyCmrTower
import kotlin.math.roundToInt

private const val TAG = "ZyPronChar"

@Composable
fun PronChar(
    pron: Pronounciation,
    onClicked: (pron: Pronounciation) -> Unit = {},
    charHf: Float = 0.66f,
    elevation: Dp = 1.dp,
    fontSizeFactor: Float = 0.3f
) {
    val clg = {
        Log.d(TAG, "38")
    }
    BoxWithConstraints() {
        val maxHdp = maxHeight
        // Sizes below use the height in dp units as a plain integer, so every size scales with the
        // available height.
        val maxH = maxHdp.value.roundToInt()
        // For example, with maxHeight 100.dp and the default charHf 0.66, charSize is 66.
        val charSize: Int = (maxH * charHf).roundToInt()
        val hgap = ((maxH * 0.01).roundToInt())
        val vgapDp: Dp = (maxH * 0.001f).dp
        val charOffsetDp: Dp = (maxH * (if (pron.getNoCmr()) 0.02 else -0.06)).toFloat().dp

        val content = @Composable {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // fall back to a seedling when there is no character
                val c = pron.charOpt ?: "\ud83c\udf31"
                // Horizontal padding is 16% of charSize on each side, so a 66 chip gets about
                // 10.56dp.
                BasicCharChip(
                    char = c, base = charSize,
                    modifier = Modifier.padding(horizontal = (charSize * 0.16).toFloat().dp, vertical = 0.dp),
                    fontSizeFactor = fontSizeFactor,
                )
                // When getNoCmr() is true, only the character chip is shown.
                if (! pron.getNoCmr()) {
                    Spacer(modifier = Modifier.width(vgapDp))
                    // The tower is 40% of maxH wide and shifted left by 4% of maxH, so at 100.dp
                    // it is 40dp wide and moved 4dp toward the chip.
                    ZyCmrTower(pron,
                        Modifier.width( (maxH * 0.4).toFloat().dp)
                            .background(Color.Transparent)
                            .offset(x = (maxH * -0.04).toFloat().dp),
                        Color.Transparent,
                        0.25f) }

            }
        }
        // The click modifier goes on the Surface, so the whole rounded area is the tap target, not
        // just the chip.
        val m = Modifier.clickable { onClicked(pron) }
        // The Int overload treats 12 as a percentage, so the corner radius is 12% of the surface
        // size.
        val shapeC = RoundedCornerShape(12)
        Surface(
            modifier = m,
            shape = shapeC,
            tonalElevation = elevation,
            content = content
        )
    }
}


@Preview(showBackground = false)
@Composable
private fun p_lite() { Banana2Theme {}  }
@Preview(showBackground = true)
@Composable
private fun p_nite() { Banana2Theme {}  }
