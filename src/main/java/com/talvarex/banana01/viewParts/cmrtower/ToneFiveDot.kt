/*
 * Draws a filled circle in the theme's onSurface colour. It runs as the content of a
 * BoxWithConstraints, so it can read that box's bounds.
 */
package com.talvarex.banana01.viewParts.cmrtower

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

internal val toneFiveDot: @Composable BoxWithConstraintsScope.() -> Unit = {
    val mySize = minOf(maxHeight, maxWidth)
    Box(
        modifier = Modifier
            .size(mySize)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.onSurface)
    )
}
