/*
 * Position in PhraseContent: data picks the group and phrase picks the entry within it.
 */
package com.talvarex.banana01.model.textdata

data class PhraseCursor(
    val data: Int, val phrase: Int
)
