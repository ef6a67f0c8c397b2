package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable

val clickCharChipAo: @Composable () -> Unit = {
    clickCharChip("ㄠ", alpha = 0.3f)
}

/**
 * -0f equals 0f in comparisons, so this passes a zero offset.
 */
val basicCharChipZh: @Composable () -> Unit = {
    BasicCharChip("ㄓ", offsetY = -0f)
}


val basicCharChipAo: @Composable () -> Unit = {
    BasicCharChip("ㄠ")
}
