/*
 * Holds one Zhuyin syllable as a required tone plus optional consonant, medial and rhyme slots. It
 * is built from a database MpsChar, or filled one symbol at a time through insert, which sends
 * each symbol to the slot its ZyType names. cmrString joins the filled slots in consonant, medial,
 * rhyme order, and toString adds a tone mark after them. The Parcelable code writes the tone name,
 * then for each optional slot a 1 or 0 presence flag with the name only when present. Creator
 * reads in that same order, so writeToParcel and createFromParcel must change together.
 */
package com.talvarex.banana01.models

import android.os.Parcel
import android.os.Parcelable
import com.talvarex.banana01.database.MpsChar

data class ZyPron(var tone: Zhuyin, var conOpt: Zhuyin?, var medOpt: Zhuyin?, var rhyOpt: Zhuyin?) : Parcelable {

    companion object {
        const val LOG_TAG = "ZyPron"

        @JvmField
        val CREATOR: Parcelable.Creator<ZyPron> = Creator()

        /**
         * Gives the same state reset() leaves: tone t1 and all three slots null.
         */
        fun empty(): ZyPron {
            return ZyPron(Zhuyin.t1, null, null, null)
        }

        fun fromMpsChar(mpsChar: MpsChar): ZyPron {
            // Tones 1 to 4 map one to one, and every other number, such as 0 or 5, becomes t5.
            val tn = when (mpsChar.tone) {
                1 -> Zhuyin.t1
                2 -> Zhuyin.t2
                3 -> Zhuyin.t3
                4 -> Zhuyin.t4
                else -> Zhuyin.t5
            }
            // Only the first character of each field is boxed, and a null field leaves its slot
            // null.
            val con = mpsChar.consonant?.toCharArray()?.elementAt(0)?.let {
                Zhuyin.box(it)
            }
            val med = mpsChar.medial?.toCharArray()?.elementAt(0)?.let {
                Zhuyin.box(it)
            }
            val rhy = mpsChar.rhyme?.toCharArray()?.elementAt(0)?.let {
                Zhuyin.box(it)
            }
            return ZyPron(tn, con, med, rhy)
        }
    }

    val cmrString: String
        get() = StringBuilder("").run {
            conOpt?.let {
                append(it.txt)
            }
            medOpt?.let {
                append(it.txt)
            }
            rhyOpt?.let {
                append(it.txt)
            }
            toString()
        }


    /**
     * A later symbol of the same type overwrites the earlier one, so each slot holds at most one
     * symbol.
     */
    fun insert(zy: Zhuyin) {
        when (zy.type) {
            ZyType.Tone -> tone = zy
            ZyType.Con -> conOpt = zy
            ZyType.Med -> medOpt = zy
            ZyType.Rhy -> rhyOpt = zy
        }
    }

    fun reset() {
        conOpt = null
        medOpt = null
        rhyOpt = null
        tone = Zhuyin.t1
    }

    /**
     * With conOpt and rhyOpt set and tone t3, this gives their txt values joined and then ˇ; at t1
     * no mark is added.
     */
    override fun toString(): String = StringBuilder("").run {
        append(cmrString)
        append(
            when (tone) {
                Zhuyin.t2 -> "ˊ"
                Zhuyin.t3 -> "ˇ"
                Zhuyin.t4 -> "ˋ"
                Zhuyin.t5 -> "˙"
                else -> ""
            }
        )
        toString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // tone
        parcel.writeString(tone.name)

        // con
        conOpt?.let {
            // A 1 flag is followed by the name, while a lone 0 marks null, so a reader must check
            // the flag before it reads a string.
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        // med
        medOpt?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }

        // rhy
        rhyOpt?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ZyPron> {
        override fun createFromParcel(parcel: Parcel): ZyPron {
            // Arguments are evaluated left to right, which matches the write order of tone, con,
            // med, rhy. valueOf throws if a stored name matches no Zhuyin constant.
            return ZyPron(
                Zhuyin.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) {
                    Zhuyin.valueOf(parcel.readString()!!)
                } else null,
                if (parcel.readInt() != 0) {
                    Zhuyin.valueOf(parcel.readString()!!)
                } else null,
                if (parcel.readInt() != 0) {
                    Zhuyin.valueOf(parcel.readString()!!)
                } else null
            )
        }

        override fun newArray(size: Int): Array<ZyPron?> {
            return arrayOfNulls(size)
        }
    }

}
