/*
 * Checks that PhraseContent.forward moves a cursor from index 3 to 4, and from 4 on to the next
 * symbol's index 0.
 */
package com.talvarex.banana01.model.textdata

import org.junit.Assert.assertEquals
import org.junit.Test

class PhraseContentTest {
    @Test
    fun forwardReachesTheLastPhraseBeforeTheNextSymbol() {
        assertEquals(PhraseCursor(0, 4), PhraseContent.forward(PhraseCursor(0, 3)))
        assertEquals(PhraseCursor(1, 0), PhraseContent.forward(PhraseCursor(0, 4)))
    }
}
