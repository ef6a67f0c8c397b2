/*
 * Exposes t3Draw as a composable lambda that takes no parameters.
 */
package com.talvarex.banana01.viewParts.cmrtower

import androidx.compose.runtime.Composable

internal val toneThreeMark: @Composable () -> Unit = {
    t3Draw()
}
