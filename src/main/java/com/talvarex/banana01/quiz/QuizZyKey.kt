/*
 * Draws one key of the quiz keyboard. BoxWithConstraints measures the space the key is given. The
 * glyph size comes from the smaller of 90% of that height and 125% of that width. The glyph sits
 * centred on a rounded Surface that passes its Mps to onMpsClicked when tapped.
 */
package com.talvarex.banana01.quiz

import android.util.TypedValue
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.banana01.R
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.ui.theme.Banana2Theme
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 注音鍵.
 * [fontSizeFactor] 字放大成幾倍.
 * [fixH] 固定高度, null 時不固定.
 */
@Composable
fun QuizZyKey(
    mps: Mps,
    modifier: Modifier = Modifier,
    onMpsClicked: (Mps) -> Unit = {},
    padding: Int = 2,
    base: Int = 100,
    fColor: Color = MaterialTheme.colorScheme.onSurface,
    bgColor: Color = MaterialTheme.colorScheme.surface,
    weight: FontWeight = FontWeight.Bold,
    fillWidth: Boolean = false,
    engraved: Boolean = false,
    fontSizeFactor: Float = .3f,
    fixH: Int? = null
) {
    BoxWithConstraints(contentAlignment = Alignment.Center) {
        val maxW = maxWidth.value.roundToInt()
        val maxH = maxHeight.value.roundToInt()
        // Height is usually the limit. A 50 by 50 key gives min(45, 62.5) = 45. Width only wins
        // when it is under 72% of the height.
        val minSize = min(maxH * .9f, maxW * 1.25f)
        val contentDescription = if (mps == Mps.t1) stringResource(R.string.content_description_tone_one)
        else mps.zhuyin1
        // clickable comes before padding, so the 1.3 by 0.8 dp margin outside the rounded shape
        // still takes taps. fixH caps the height before fillMaxSize fills the rest. Engraved keys
        // get tonal and shadow elevation.
        Surface(
            modifier = Modifier
                .then(
                    if (fixH != null) Modifier.height(fixH.dp)
                    else Modifier
                )
                .clickable { onMpsClicked(mps) }
                .padding(horizontal = 1.3.dp, vertical = 0.8.dp)
                .fillMaxSize(),
            shape = RoundedCornerShape(16),
            color = bgColor,
            tonalElevation = if (engraved) 0.5.dp else 0.dp,
            shadowElevation = if (engraved) 1.dp else 0.dp,
        ) {
            // The padding parameter only shrinks the font below. The margin around the surface is
            // fixed and does not use it.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Base size is (minSize − 2·padding)·fontSizeFactor dp, e.g. (45 − 4)·0.3 = 12.3
                // for the preview key. applyDimension with COMPLEX_UNIT_PX keeps the number as it
                // is, and it is passed as sp, so the display density is applied once, at drawing.
                val fontSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    (minSize - padding * 2) * fontSizeFactor,
                    LocalContext.current.resources.displayMetrics
                )
                // The caller's modifier goes to this Text, not to the key surface. The upward
                // offset grows with the font, about −1.6 dp for 12.3. Mps.t1 shows its resource
                // string in gray at 10% alpha, so it is barely visible.
                Text(
                    text = if(mps == Mps.t1) stringResource(R.string.content_description_tone_one)
                    else mps.zhuyin1,
                    modifier = modifier.offset(y = (-0.13f * fontSize).dp),
                    color = if(mps == Mps.t1) Color.Gray.copy(alpha = 0.1f) else fColor,
                    fontSize = fontSize.sp,
                    fontWeight = weight,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Previews Mps.g on a 50 by 50 white canvas, the case worked through in the font size comment.
 */
@Preview(heightDp = 50, widthDp = 50, backgroundColor = 0xffffffff)
@Composable
private fun pv() {
    Banana2Theme {
        QuizZyKey(mps = Mps.g)
    }
}

/**
 * Previews Mps.t5 on a dark canvas of the same size.
 */
@Preview(heightDp = 50, widthDp = 50, backgroundColor = 0xff202020)
@Composable
private fun zyMps_pv() {
    Banana2Theme {
        QuizZyKey(mps = Mps.t5)
    }
}
