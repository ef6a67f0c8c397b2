/*
 * Renders a symbol string centered in a rounded, colored box and scales it to that box. The box's
 * maxWidth is converted from dp to pixels once, and that pixel number drives both the font size
 * and an upward shift of the text. mpsCardD and the preview show the card with a sample symbol,
 * and the preview gives it a fixed size of 100 dp.
 */
package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import android.util.Log
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.banana01.ui.theme.Banana2Theme

val mpsCardD: @Composable () -> Unit = {
    MpsCard(Modifier, "ㄉ")
}


/** 顯示 MPS, 背景色由 bkColor 參數決定. */
@Composable
fun MpsCard(
    modifier: Modifier,
    mps: String = "ㄅ",
    bkColor: Color = MaterialTheme.colorScheme.surface,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    BoxWithConstraints(modifier
        .clip(RoundedCornerShape(10.dp))
        .background(bkColor)) {
        // 以 maxWidth 換算成像素, 作為字體大小與位移的基準.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            maxWidth.value,
            LocalContext.current.resources.displayMetrics)
        // Logs on every composition of the box.
        Log.d("charSizeAdapt0", "max:$maxHeight, spHight: $px")
        var nudge = 0.07f
        // The pixel count is used directly as a dp and an sp number: with maxWidth 100 dp at
        // density 2, px is 200, so the text is 72 sp and shifted up by 14 dp.
        val offsetY = (-px * nudge).dp
        Text(
            text = mps,
            color = color,
            modifier = Modifier
                .padding(0.dp)
                .align(Alignment.Center)
                .offset(0.dp, offsetY),
            fontSize = (px * 0.36).sp,
            fontWeight = FontWeight.Bold,
            onTextLayout = {
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun MpsCard_prev0() {
    Banana2Theme() {
        MpsCard(Modifier.size(100.dp, 100.dp))
    }
}
