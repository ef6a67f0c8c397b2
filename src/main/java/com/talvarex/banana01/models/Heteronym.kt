/*
 * Wraps one character with the pronunciations it can take, built from one or more database rows by
 * the companion factories. Callers test membership with hit and may attach pinyin afterwards
 * through setPinyin.
 */
package com.talvarex.banana01.models

import android.os.Parcelable
import com.talvarex.banana01.database.MpsChar
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Heteronym(val char: Char, val zyPronList: List<ZyPron>): Parcelable {
    val pronCount: Int
        get() = zyPronList.size

    /**
     * Kept outside the constructor, so Parcelize does not write it and data-class equals, hashCode
     * and copy ignore it.
     */
    private var _pinyinList = listOf<String>()
    val pinyinList: List<String>
        get() = _pinyinList

    fun setPinyin(value: List<String>) {
        _pinyinList = value
    }

    fun hit(zyPron0: ZyPron): Boolean {
        zyPronList.forEach {
            if (zyPron0 == it)
                return true
        }
        return false
    }


    companion object {
        const val LOG_TAG = "ZyHeteronym"

        fun fromMpsChar(mpsChar0: MpsChar): Heteronym {
            val pron = ZyPron.fromMpsChar(mpsChar0)
            // Uses only the first character of cht_char; an empty string throws.
            return Heteronym(mpsChar0.cht_char.toCharArray()[0], listOf(pron))
        }

        fun fromMpsCharAlts(mpsAlts: List<MpsChar>): Heteronym {
            val pron = mpsAlts.map { ZyPron.fromMpsChar(it) }
            // The character comes from the first alternative only; an empty list throws.
            return Heteronym(mpsAlts[0].cht_char.toCharArray()[0], pron)
        }
    }

}
