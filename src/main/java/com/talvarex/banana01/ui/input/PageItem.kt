/*
 * Pairs a page id with its MpsWords and makes it Parcelable by writing the id and then the words'
 * own parcel form; createFromParcel reads them back in that same order. toString shows a page as
 * "id:words".
 */
package com.talvarex.banana01.ui.input

import android.os.Parcel
import android.os.Parcelable

import com.talvarex.banana01.models.MpsWords

data class PageItem(val id: Int, val words: MpsWords) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            this.writeInt(id)
            words.writeToParcel(this, 0)
        }
    }

    class Creator : Parcelable.Creator<PageItem> {
        override fun createFromParcel(p: Parcel): PageItem =
            p.run {
                PageItem(this.readInt(), MpsWords.CREATOR.createFromParcel(p) as MpsWords)
            }

        override fun newArray(size: Int): Array<PageItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = Creator()
    }
    override fun toString(): String {
        return "$id:$words"
    }
}
