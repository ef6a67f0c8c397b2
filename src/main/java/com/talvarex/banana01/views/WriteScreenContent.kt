/*
 * Lets WriteScreen be passed around as a value and called with no arguments.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.Composable

/**
 * Wraps WriteScreen as a no-argument composable value that can be passed as content.
 */
val WriteScreenContent = @Composable {
    WriteScreen()
}
