/*
 * Wraps Compose's Layout so that the children emitted by content are sized and placed by
 * LayoutZykeyboardMeasurePolicy. It also declares previews, one of which shows ZyKeyboard at a
 * fixed window size.
 */
package com.talvarex.banana01.quiz

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * The content must emit exactly 43 children in the order the measure policy expects, or measuring
 * throws IllegalArgumentException.
 */
@Composable
fun LayoutZykeyboard(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Layout(
        content = content, modifier = modifier, measurePolicy = LayoutZykeyboardMeasurePolicy
    )
}

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Preview
@Composable
fun ZyKeyboard2_Prev() {
    // A 360 x 640 dp size gives the window size class that is passed to ZyKeyboard in the preview.
    val windowSizeClass = WindowSizeClass.calculateFromSize(DpSize(360.dp, 640.dp))
    Banana2Theme {
        ZyKeyboard({}, windowSizeClass)
    }
}

@Preview
@Composable
private fun LayoutZyKeyboard_prev() = Banana2Theme {}

private const val TAG = "LayoutZyKeyboard"
