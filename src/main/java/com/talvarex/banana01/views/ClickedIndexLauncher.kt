/*
 * On each call, sets the shared clicked index to 0 by passing scope.launch a block object rather
 * than a lambda.
 */
package com.talvarex.banana01.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ClickedIndexLauncher(
    private val scope: CoroutineScope,
    private val clickedIndex: MutableStateFlow<Int?>,
) : () -> Unit {
    override fun invoke() {
        launchEmit()
    }

    private fun launchEmit() {
        // A new emitter is built on every call.
        scope.launch(block = ClickedIndexEmitter(clickedIndex))
    }
}

/** The first chip's launch block: sets the clicked index to 0. */
class ClickedIndexEmitter(
    private val clickedIndex: MutableStateFlow<Int?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * p1, the coroutine's own scope, goes unused.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        clickedIndex.emit(0)
    }
}
