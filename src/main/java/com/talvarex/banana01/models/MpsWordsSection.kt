/*
 * Groups word lists under one Zhuyin symbol, with each list treated as a page.
 */
package com.talvarex.banana01.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MpsWordsSection(val zy : Zhuyin, val wordList : List<MpsWords>) : Parcelable {

    val pages : Int
        get() = wordList.size

    /**
     * The page is a zero-based index into wordList; a value outside 0 until pages throws.
     */
    fun words(page: Int): MpsWords {
        return wordList[page]
    }

    override fun toString(): String {
        return wordList.joinToString()
    }

    companion object {
        const val LOG_TAG = "WordsSection"
        val EmptyB = MpsWordsSection(Zhuyin.b, listOf())
    }
}
