/*
 * A no-argument callback that, on each call, sets the shared clicked index to 3.
 */
package com.talvarex.banana01.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ClickedIndex3Launcher(
    private val scope: CoroutineScope,
    private val clickedIndex: MutableStateFlow<Int?>,
) : () -> Unit {
    override fun invoke() {
        launchEmit()
    }

    private fun launchEmit() {
        scope.launch {
            // Emitting to a state flow never suspends; it just sets the value.
            clickedIndex.emit(3)
        }
    }
}
