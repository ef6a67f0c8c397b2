/*
 * Holds one quiz step: a Progress record with the current character, the next sequence number and
 * the remaining count, plus the expected pronunciations and the user's answer. setPronounce
 * replaces the expected list, userPronounce changes the answer in place, and the getters read both
 * back for display and logging.
 */
package com.talvarex.banana01.database

import android.util.Log
import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.model.Pronounciation
import com.talvarex.banana01.model.textdata.E12Data

private const val TAG = "QuizProgressState"

data class ProgressStateAndProns(
    val progress: Progress,
    val char: String = "",
    val next: Int = 0,
    val remainInLevel: Int = 0
) {
    /**
     * Declared in the class body, so this and pronounciations are left out of equals, hashCode,
     * toString and copy; a copied instance starts with a new default answer and an empty list.
     */
    val userPronounced: Pronounciation = Pronounciation()
    var pronounciations: MutableList<Pronounciation> = mutableListOf()

    companion object {
        // Built once and shared, so a mutating call on this instance changes it for every caller.
        val l0c0 =
            ProgressStateAndProns(Progress.l0c0, "\u4e00", 1, E12Data.t0.size - 1)
                .also { it.setPronounce(listOf(Pronounciation(Mps.t1, null, Mps.i))) }
    }

    /**
     * With zhuyin X and Y the result is " X , Y ,", including the leading space and trailing
     * comma; an empty list gives "".
     */
    fun getPronouciationsAsString(): String {
        var pron = ""
        for (p in pronounciations) {
            val appended = pron + " " + p.getZhuyin() + " ,"
            Log.d(TAG, "\ud83d\udc39 27 " + pron + " , " + p.getZhuyin())
            pron = appended
        }
        return pron
    }

    fun setPronounce(list0: List<Pronounciation>) {
        pronounciations.clear()
        this.pronounciations.addAll(list0)
        Log.d("QuizProgressState", "\ud83d\udc3130 " + list0.size + " -> " + this.pronounciations.size)
    }

    /**
     * Falls back to a new default Pronounciation when no list has been set, so callers never hit
     * an index error.
     */
    fun getPronounciation(): Pronounciation {
        return if (pronounciations.size == 0) Pronounciation()
        else pronounciations[0]
    }

    fun userPronounce(mps: Mps) {
        Log.d(TAG, "43 userPronounce " + mps.zhuyin1)
        this.userPronounced.set(mps)
    }

    fun getDesc(): String {
        val desc = ("pgstate: " + progress.desc + "\tcurrentChar " + char + "\tnextCharSeq:"
                + next + "\tremainInLevel:" + remainInLevel + "\t")
        var prn = "prn:"
        for (pr in pronounciations) {
            prn += pr.desc
        }
        return desc + prn
    }
}
