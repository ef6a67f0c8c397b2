/*
 * A no-argument callback that, on each call, sets the shared clicked index to 2.
 */
package com.talvarex.banana01.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ClickedIndex2Launcher(
    private val scope: CoroutineScope,
    private val clickedIndex: MutableStateFlow<Int?>,
) : () -> Unit {
    override fun invoke() {
        launchEmit()
    }

    private fun launchEmit() {
        scope.launch {
            // A state flow drops equal values, so repeated calls do not re-notify collectors.
            clickedIndex.emit(2)
        }
    }
}
