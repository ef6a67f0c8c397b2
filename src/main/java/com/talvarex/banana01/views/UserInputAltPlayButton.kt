/*
 * Offers a play-arrow selector button with an empty label as a stored composable value that needs
 * no arguments.
 */
package com.talvarex.banana01.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable

val UserInputAltPlayButton = @Composable {

    // Fixed arguments: the click does nothing and the button is shown inactive.
    InputSelectorButton(
        onClick = {},
        icon = Icons.Default.PlayArrow,
        label = "",
        isActive = false,
    )
}
