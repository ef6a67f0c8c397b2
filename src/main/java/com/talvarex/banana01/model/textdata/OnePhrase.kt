/*
 * Holds a phrase string with the Mps it is filed under, and exposes its characters.
 */
package com.talvarex.banana01.model.textdata

import com.talvarex.banana01.model.Mps

data class OnePhrase(val mps: Mps, val phrase: String) {
    companion object {
        val Baba = OnePhrase(Mps.b, "爸爸")
        val BaMa = OnePhrase(Mps.b, "爸媽")
    }

    fun getCharArray(): CharArray {
        return this.phrase.toCharArray()
    }
}
