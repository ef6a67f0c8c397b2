/*
 * Supplies the forward-arrow icon as a stored composable value, so a slot such as a navigation
 * button can take it without a new lambda.
 */
package com.talvarex.banana01.views

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The AutoMirrored icon flips in right-to-left layouts; "forward" is its accessibility
 * description.
 */
val Tone4ForwardIcon = @Composable {
    Icon(Icons.AutoMirrored.Filled.ArrowForward, "forward")
}
