/*
 * Pairs an Mps with one Pronounciation per character of a phrase. It is built either by hand, as
 * in the two fixed samples, or from a OnePhrase by mapping each character. getDesc and getPhrase
 * both walk the pronunciation list in order to build their text.
 */
package com.talvarex.banana01.model.textdata

import com.talvarex.banana01.model.Mps
import com.talvarex.banana01.model.Pronounciation

data class MpsPhrase(
    val mps: Mps, val pronounciations: List<Pronounciation>
) {

    /**
     * Each Char of the phrase becomes one Pronounciation, so the list keeps the phrase's character
     * order and length.
     */
    constructor(onePhrase: OnePhrase) : this(onePhrase.mps, onePhrase.getCharArray().map { Pronounciation(it) })

    companion object {
        val Baba = MpsPhrase(
            Mps.b,
            listOf(
                Pronounciation(Mps.t4, Mps.b, null, Mps.a, "爸"),
                Pronounciation(Mps.t3, Mps.m, null, Mps.a, "爸")
            )
        )

        val Bama = MpsPhrase(
            Mps.b,
            listOf(
                Pronounciation(Mps.t4, Mps.b, null, Mps.a, "爸"),
                Pronounciation(Mps.t3, Mps.m, null, Mps.a, "媽")
            )
        )
    }


    fun getDesc(): String {
        var pronounciationDesc = ""
        this.pronounciations.forEach {
            pronounciationDesc += "${it.desc}, "
        }

        // The result is zhuyin1, a comma, then every desc followed by ", ", so it ends with a
        // trailing separator; with no pronounciations it is just zhuyin1 and a comma.
        return "${mps.zhuyin1},$pronounciationDesc"
    }

    fun getPhrase(): String {
        var phrase = ""
        pronounciations.forEach {
            phrase = "$phrase${it.charOpt}"
        }
        return phrase
    }
}
