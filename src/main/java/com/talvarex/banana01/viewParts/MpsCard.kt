package com.talvarex.banana01.viewParts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The bare Modifier is the empty modifier, so no extra layout applies.
 */
val mpsCardD: @Composable () -> Unit = {
    MpsCard(Modifier, "ㄉ")
}
