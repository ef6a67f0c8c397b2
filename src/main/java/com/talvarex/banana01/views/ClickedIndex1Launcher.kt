/*
 * A no-argument callback that, on each call, sets the shared clicked index to 1.
 */
package com.talvarex.banana01.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ClickedIndex1Launcher(
    private val scope: CoroutineScope,
    private val clickedIndex: MutableStateFlow<Int?>,
) : () -> Unit {
    override fun invoke() {
        launchEmit()
    }

    private fun launchEmit() {
        scope.launch {
            // This runs later, in the scope's coroutine, not before invoke returns.
            clickedIndex.emit(1)
        }
    }
}
