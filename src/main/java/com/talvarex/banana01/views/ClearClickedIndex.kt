/*
 * Resets the clicked-index flow by emitting 0 rather than null.
 */
package com.talvarex.banana01.views

import kotlinx.coroutines.flow.MutableStateFlow

suspend fun clearClickedIndex(clickedIndex: MutableStateFlow<Int?>) {
    clickedIndex.emit(0)
}
