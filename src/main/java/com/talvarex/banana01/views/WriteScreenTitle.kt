/*
 * Shows a fixed, centered title for the write screen at the theme's display-large font size.
 */
package com.talvarex.banana01.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Only the font size comes from displayLarge, not the rest of that text style.
 */
val WriteScreenTitle = @Composable {
    // The title is a literal, not a string resource, so it stays the same in every locale.
    Text(
        "WriteScreen",
        fontSize = MaterialTheme.typography.displayLarge.fontSize,
        textAlign = TextAlign.Center,	// center the text
    )
}
