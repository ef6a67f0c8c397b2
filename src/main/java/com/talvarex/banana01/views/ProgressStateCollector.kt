/*
 * Receives ProgressStateAndProns values from ProgressStateLoop's collectLatest and stores each one
 * in the state passed in at construction.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.database.ProgressStateAndProns

class ProgressStateCollector(
    private val progressStateAndProns: MutableState<ProgressStateAndProns>,
) : suspend (ProgressStateAndProns) -> Unit {

    /**
     * Each emission replaces the previously held ProgressStateAndProns.
     */
    override suspend fun invoke(value: ProgressStateAndProns) {
        // Writing to a MutableState lets Compose readers of it recompose with the new value.
        progressStateAndProns.value = value
    }
}
