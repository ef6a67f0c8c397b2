/*
 * Holds a sequence of heteronyms that reads as one word string.
 */
package com.talvarex.banana01.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MpsWords(val words: List<Heteronym>) : Parcelable {

    /**
     * Joins each heteronym's character with no separator, so three heteronyms give a
     * three-character string.
     */
    val text: String
        get() = words.map { it.char }.joinToString("")

    val size: Int
        get() = words.size

    override fun toString(): String {
        return text
    }

    companion object {
        const val LOG_TAG = "Words"

        val Empty = MpsWords(listOf())
    }

}
