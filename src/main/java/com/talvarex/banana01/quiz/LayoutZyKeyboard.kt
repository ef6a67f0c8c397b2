package com.talvarex.banana01.quiz

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.tooling.preview.Preview
import com.talvarex.banana01.ui.theme.Banana2Theme

/**
 * Lays out exactly 43 children with LayoutZykeyboardMeasurePolicy: 40 grid keys in column order,
 * then space, delete and enter. Any other count throws.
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

@Preview
@Composable
fun ZyKeyboard2_Prev() {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    Banana2Theme {
        ZyKeyboard({}, windowSizeClass)
    }
}

@Preview
@Composable
private fun LayoutZyKeyboard_prev() = Banana2Theme {}

private const val TAG = "LayoutZyKeyboard"
