package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable

/**
 * Fixes the symbol so CharCard2 fits a no-argument composable slot.
 */
val charCard2Ao: @Composable () -> Unit = {
    CharCard2("ㄠ")
}
