/*
 * Makes the object callable as a composable; every call simply composes MediaCon with no
 * arguments.
 */
package com.talvarex.banana01.engineerscaffold

import androidx.compose.runtime.Composable

object MediaConContent {
    /**
     * It takes no receiver, so any composable context can call it.
     */
    @Composable
    operator fun invoke() = MediaCon()

}
