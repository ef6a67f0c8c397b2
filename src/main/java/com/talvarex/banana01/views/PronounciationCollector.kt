/*
 * Stores each emitted Pronounciation in a Compose state, including null, which clears any value
 * held before.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.MutableState
import com.talvarex.banana01.model.Pronounciation

class PronounciationCollector(
    private val userPronounciation : MutableState<Pronounciation?>
) : suspend (Pronounciation?) -> Unit {
    override suspend fun invoke(value: Pronounciation?) {
        userPronounciation.value = value
    }
}
