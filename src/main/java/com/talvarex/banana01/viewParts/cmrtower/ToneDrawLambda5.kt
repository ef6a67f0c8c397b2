package com.talvarex.banana01.viewParts.cmrtower

import androidx.compose.runtime.Composable

/**
 * Wraps t2Draw so it can be passed as a composable value.
 */
internal val toneDrawLambda5: @Composable () -> Unit = {
    t2Draw()
}
