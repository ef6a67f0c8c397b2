/*
 * Draws one character as a rounded chip in Compose, sized from a base cell value. clickCharChip
 * can fix the chip's height and width, pads it sideways by a share of base, makes it clickable and
 * passes its styling to BasicCharChip, which draws the text. BasicCharChip works out the font size
 * from base, padding and fontSizeFactor, lifts the text by a share of that size, and blurs it
 * while the blur state is true. The rest are previews and ready-made chips for fixed characters.
 */
package com.talvarex.banana01.viewParts

import android.util.Log
import android.util.TypedValue
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * Log tag used by the default onClick handler of clickCharChip.
 */
private const val TAG = "QuizCharChip"

@Composable
fun clickCharChip(
    char: String,
    onClick: () -> Unit = { Log.d(TAG, "31 top-clicked") },
    padding: Int = 2,
    base: Int = 100,
    fColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    weight: FontWeight = FontWeight.Bold,
    bgColor: Color = MaterialTheme.colorScheme.primaryContainer,
    elevation: Dp = 0.dp,
    modifier: Modifier = Modifier,
    fontSizeFactor: Float = 0.3f,
    fixHeight: Float? = null,
    fixWidth: Int? = null,
    xOff: Float = 0.0f
) {
    // Height and width are applied only when given, so a null leaves that side sized by the
    // content; the width is chained onto the height modifier.
    val mod1 = if (fixHeight == null) Modifier else Modifier.height(fixHeight.dp)
    val mod2 = if (fixWidth == null) mod1 else mod1.width(fixWidth.dp)
    // With the default base of 100, the horizontal padding is 100 * 0.16 = 16 dp on each side.
    Surface(
        modifier = mod2
            // horizontal padding scales with the base cell size
            .padding(horizontal = (base * 0.16).toFloat().dp, vertical = 0.dp)
            .clickable(
                onClick = onClick
            ),
        shape = RoundedCornerShape(10),
        color = bgColor,
        shadowElevation = elevation
    ) {
        // The caller's modifier goes to the inner text, not to this clickable surface.
        BasicCharChip(
            char = char,
            padding = padding,
            base = base,
            fColor = fColor,
            weight = weight,
            bgColor = bgColor,
            modifier = modifier,
            fontSizeFactor = fontSizeFactor)
    }
}

/**
 * Shows the default clickable chip with the character あ inside the app theme.
 */
@Preview
@Composable
fun clickChip_Prev(){
    Banana2Theme { clickChip_Preview() }
}
@Preview("DarkMode")
@Composable
private fun clickChip_Preview() {
    Banana2Theme { clickCharChip("あ") }
}

/**
 * blur is read as a State, so the text recomposes when its value flips; the default is a new state
 * that stays false.
 */
@Composable
fun BasicCharChip(
    char: String,
    padding: Int = 0,
    base: Int = 100,
    fColor: Color = MaterialTheme.colorScheme.onSurface,
    weight: FontWeight = FontWeight.Bold,
    bgColor: Color = MaterialTheme.colorScheme.surface,
    modifier: Modifier = Modifier,
    fontSizeFactor: Float = 0.3f,
    xOffFactor: Float = 0.0f,
    fillWidth: Boolean = false,
    blur: State<Boolean> = mutableStateOf(false),
    hightOpt: Int? = null,
) {
    Surface(
        modifier = if(fillWidth) Modifier.fillMaxWidth() else Modifier,
        shape = RoundedCornerShape(16),
        color = bgColor
        ,
    ) {
        // font size is derived from the cell size minus padding, converted from dp to pixels
        val fontSizeDP =  (base - padding * 2) * fontSizeFactor
        // With base 100, padding 2 and factor 0.3, the size is (100 - 4) * 0.3 = 28.8 dp; at
        // display density 2 this becomes 57.6 pixels, and that number is then given to Text as sp.
        val fontSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            fontSizeDP,
            LocalContext.current.resources.displayMetrics)
        // The horizontal shift scales with the converted size, and the text is raised by 13
        // percent of it, about 7.5 dp in the example above.
        val xOff = (fontSize * xOffFactor)
        Text(
            text = char,
            modifier = modifier
                .blur(if (blur.value) 5.dp else 0.dp)
                .offset(xOff.dp, (-fontSize * 0.13f).dp),
            color = fColor,
            fontSize = fontSize.sp,
            fontWeight = weight,
            textAlign = TextAlign.Center)
    }
}

@Preview
@Composable
fun ZyInput2_Prev(){
    Banana2Theme { clickCharChip("あ") }
}


/**
 * Composable lambdas for fixed characters, each using every default of its chip function.
 */
val clickCharChipAo: @Composable () -> Unit = {
    clickCharChip("ㄠ")
}

/**
 * Passes no offset, so the chip keeps its default offsets.
 */
val basicCharChipZh: @Composable () -> Unit = {
    BasicCharChip("ㄓ")
}


val basicCharChipAo: @Composable () -> Unit = {
    BasicCharChip("ㄠ")
}
