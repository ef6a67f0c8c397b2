/*
 * Wraps a JSON string as a parcelable object and reads fourTone, e12 and a nested cmr object into
 * properties at construction. Parcelling writes only the original string. CREATOR rebuilds the
 * object by parsing that string again, so every property is derived anew from the JSON.
 */
package com.talvarex.banana01.ui.tone

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class Tone4(val json: String): JSONObject(json), Parcelable {
    val fourTone: String = optString("fourTone")
    /**
     * optInt yields 0 when the key is missing, so this value is never null in practice.
     */
    val e12: Int? = optInt("e12")
    /**
     * A missing cmr key falls back to "{}", which gives a Cmr with empty strings and an empty type
     * list.
     */
    val cmr = Cmr(optString("cmr", "{}"))

    fun getDebugInfo(): String {return optString("cmr").toString()}

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Tone4> = object : Parcelable.Creator<Tone4> {
            override fun createFromParcel(parcel: Parcel): Tone4 {
                return Tone4(parcel.readString()?:"")
            }
            override fun newArray(size: Int): Array<Tone4?> {
                return arrayOfNulls(size)
            }
        }

        const val LOG_TAG = "Tone4JsonHelper"
    }

    inner class Cmr(json: String): JSONObject(json) {
        val zhuyin: String = optString("zhuyin")
        val consonant: String = optString("consonant")
        val medial: String = optString("medial")
        val rhyme: String = optString("rhyme")
        val pinyin: String = optString("pinyin")
        private val cmrMutableTypeList = ArrayList<String>()

        init {
            val cmrTypeListJsonArray = optJSONArray("cmrTypeList")
            // n is 0 when cmrTypeList is absent, so the loop is skipped.
            val n = cmrTypeListJsonArray?.length() ?: 0
            for (k in 0 until n) {
                val cmrType = cmrTypeListJsonArray.get(k)
                cmrMutableTypeList.add(cmrType.toString())
            }
        }

        fun getCmrTypeList(): List<String> = cmrMutableTypeList
    }
}
