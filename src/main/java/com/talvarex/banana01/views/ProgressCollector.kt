/*
 * Holds a Compose state and replaces its value with each Progress that a flow collector passes in.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.database.Progress

class ProgressCollector(
    private val progress: MutableState<Progress>,
) : suspend (Progress) -> Unit {

    override suspend fun invoke(value: Progress) {
        progress.value = value
    }
}
