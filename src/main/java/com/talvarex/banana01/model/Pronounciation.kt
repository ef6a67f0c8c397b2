/*
 * Models one Zhuyin syllable as a tone plus an optional consonant, medial and rhyme, all Mps
 * values, with an optional character, a priority and a correctness flag. Instances come from
 * explicit parts, from a single character, or from parsing a Zhuyin string. Callers then change
 * parts in place through set or the setX methods. cmrt, getZhuyin and getT2s render the parts as
 * text, and equality rests on cmrt alone. The companion holds sample syllables and lists built
 * from them.
 */
package com.talvarex.banana01.model

import android.util.Log

private val TAG = "ZyPronounce"

/**
 * note: 注音 聲韻調
 */
data class Pronounciation(
    //聲韻調
    var tone: Mps? = Mps.Tone(1),    //聲調，null等同一聲
    var consonant: Mps? = null,
    var medial: Mps? = null,
    var rhyme: Mps? = null,
) {

    //其他
    var charOpt: String? = null
        private set
    /**
     * Only the secondary constructor sets this. clone and pronounciationT5 carry it over, while
     * copy() in onDelete resets it to 0.
     */
    var priority: Int = 0        //描述重要程度
        private set
    /**
     * Only the secondary constructor can make this true, because clone, pronounciationT5 and
     * copy() all produce false.
     */
    var isCorrect: Boolean = false
        private set

    // 建構時依聲、介、韻是否存在決定結構，之後不再更新
    val zyAnatomy: ZyAnatomy = when (consonant) {
        // Letters name the parts present and the digit counts them. zhong1 below has all three
        // parts, giving CMR3, and wen2 lacks only a consonant, giving MR2.
        null -> {
            when (medial) {
                null -> when (rhyme) {
                    null -> ZyAnatomy.Empty
                    else -> ZyAnatomy.R1
                }
                else -> when (rhyme) {
                    null -> ZyAnatomy.M1
                    else -> ZyAnatomy.MR2
                }
            }
        }
        else -> {
            when (medial) {
                null -> when (rhyme) {
                    null -> ZyAnatomy.C1
                    else -> ZyAnatomy.CR2
                }
                else -> when (rhyme) {
                    null -> ZyAnatomy.CM2
                    else -> ZyAnatomy.CMR3
                }
            }
        }
    }

    /**
     * The Mps.Tone type of t keeps this apart from the primary constructor and rules out a null
     * tone. It is the only constructor that sets charOpt, priority and isCorrect.
     */
    constructor(
        t: Mps.Tone = Mps.Tone(1),
        c: Mps? = null,
        m: Mps? = null,
        r: Mps? = null,
        charOpt: String? = null,
        priority: Int = 0,
        isCorrect: Boolean = false,
    ) : this(t as Mps, c, m, r) {
        this.priority = priority
        this.charOpt = charOpt
        this.isCorrect = isCorrect
    }

    /**
     * The named argument charOpt exists only on the seven-parameter constructor, so that one is
     * called. The result has tone 1, no parts, and the character as charOpt.
     */
    constructor(c: Char) : this(charOpt = c.toString())

    // 由注音字串解析：末字元若為聲調符號則取為聲調，其餘依序為聲、介、韻
    constructor(zys: String) : this() {
        // The string must be non-empty, and check throws IllegalStateException otherwise. A string
        // holding only a tone mark leaves cs1 empty, so cs1[0] throws.
        val cs = zys.toCharArray()
        check(cs.isNotEmpty())
        // A null result means the last character is no tone mark, so the whole string is read as
        // parts with tone 1.
        val mps = Mps.Tone.fromZy(cs.last().toString())
        val cs1: CharArray
        if (mps == null) {
            tone = Mps.Tone(1)
            cs1 = cs
        } else {
            tone = mps as Mps.Tone
            cs1 = cs.copyOfRange(0, cs.size - 1)
            check(cs1.size == cs.size - 1)
        }
        // After the tone is removed, at most three part characters remain. A four-character string
        // is accepted only when its last character is a tone mark.
        check(cs1.size <= 3)
        // The first character is tried as a consonant, then as a medial, and otherwise must be a
        // rhyme. Each later character is tried only for the slots that can follow.
        val s = cs1[0].toString()
        consonant = Mps.Consonant.fromZyPy(s)
        if (consonant == null) {
            medial = Mps.Medial.fromZyPy(s)
            if (medial == null) {
                rhyme = Mps.Rhyme.fromZyPy(s)
                check(rhyme != null)
            } else if (cs1.size == 1) {
                rhyme = null
            } else {
                rhyme = Mps.Rhyme.fromZyPy(cs1[1].toString())
                check(rhyme != null)
            }
        } else if (cs1.size == 1) {
            medial = null
            rhyme = null
        } else {
            // After a consonant, the second character is tried as a medial first. If it is not
            // one, it must be a rhyme, giving consonant plus rhyme.
            val s1 = cs1[1].toString()
            medial = Mps.Medial.fromZyPy(s1)
            if (medial != null) {
                if (cs1.size > 2) {
                    // cs1 is a prefix of cs, so cs[2] is the same character as cs1[2].
                    rhyme = Mps.Rhyme.fromZyPy(cs[2].toString())
                    check(rhyme != null)
                    Log.d("ZyPronounce", "113, " + zys + " -> " + desc)
                } else {
                    rhyme = null
                    Log.d("ZyPronounce", "115, " + zys + " -> " + desc)
                }
            } else {
                rhyme = Mps.Rhyme.fromZyPy(s1)
                check(rhyme != null)
                Log.d("ZyPronounce", "119, " + zys + " -> " + desc)
            }
        }
    }

    val desc: String
        get() = "${cmrt}; others:p" + priority + ", correct?" + isCorrect

    /**
     * Each missing part becomes "_" so the positions stay aligned, and a null tone adds nothing.
     * wen2, for example, begins with "_" and then shows its medial, rhyme and tone.
     */
    val cmrt: String
        get() = (consonant?.zhuyin1 ?: "_") +
                (medial?.zhuyin1 ?: "_") +
                (rhyme?.zhuyin1 ?: "_") +
                (tone?.zhuyin1 ?: "")

    /**
     * Leaves out the tone, then adds a space, charOpt (or "" when null) and two trailing spaces.
     */
    fun getT2s(): String = (consonant?.zhuyin1 ?: "") +
            (medial?.zhuyin1 ?: "") +
            (rhyme?.zhuyin1 ?: "") +
            " " + (charOpt ?: "") + "  "

    fun getZhuyin(): String = (consonant?.zhuyin1 ?: "") +
            (medial?.zhuyin1 ?: "") +
            (rhyme?.zhuyin1 ?: "") +
            (tone?.zhuyin1 ?: "")

    /**
     * A null tone, or a tone whose asInt is null, counts as tone 1.
     */
    fun getToneInt(): Int = tone?.asInt ?: 1

    /**
     * Only cmrt is compared, so charOpt, priority and isCorrect are ignored. comma and _3 below
     * are equal because both have tone 1 and no parts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pronounciation) return false

        Log.d("ZyPronounce", "50 " + this.cmrt + " " + other.cmrt)
        return this.cmrt == other.cmrt
    }

    /**
     * The cast throws if tone is null.
     */
    fun clone(char: String): Pronounciation {
        require(char.length == 1)
        // The copy takes char as its charOpt and keeps priority, but isCorrect goes back to false.
        return Pronounciation(tone as Mps.Tone, consonant, medial, rhyme, char, priority)
    }

    /**
     * With no input, a blank Pronounciation is returned. Otherwise the slot matching the type of
     * the last entered symbol is cleared, and null is returned for an Empty anatomy or a trailing
     * tone. copy() reruns the primary constructor, which recomputes zyAnatomy and resets charOpt,
     * priority and isCorrect.
     */
    private fun onDelete(userInput: List<Mps>): Pronounciation? {
        Log.d("ZyPronounce", "66 : " + zyAnatomy.desc + " input:" + userInput.toString())
        when (zyAnatomy) {
            ZyAnatomy.Empty -> {    // 空聲韻
                when (userInput.isEmpty()) {
                    true -> return Pronounciation()
                    else ->
                        return null
                }
            }
            //有聲韻
            else -> {
                when (userInput.isEmpty()) {
                    true -> return Pronounciation()
                    else -> {
                        val last = userInput.last()
                        Log.d("ZyPronounce", "last is " + last.pinyin)
                        when (last) {
                            is Mps.Rhyme -> return this.copy(rhyme = null)
                            is Mps.Medial -> return this.copy(medial = null)
                            is Mps.Consonant -> return this.copy(consonant = null)
                            else -> return null
                        }
                    }
                }
            }
        }
    }


    // 只比對確切的類別，不含子類別
    fun set(mps: Mps) {
        Log.d("ZyPronounce", "165  was " + this.desc + ", + " + mps.pinyin)
        // An instance of a subclass of these four matches no branch, so the syllable stays
        // unchanged.
        when (mps::class) {
            Mps.Tone::class -> setTone(mps as Mps.Tone)
            Mps.Rhyme::class -> setRhyme(mps as Mps.Rhyme)
            Mps.Consonant::class -> setConsonant(mps as Mps.Consonant)
            Mps.Medial::class -> setMedial(mps as Mps.Medial)
        }
        Log.d("ZyPronounce", "172 outcome: " + this.desc)
    }

    /**
     * These setters accept null to clear a slot, and they leave zyAnatomy as it was.
     */
    fun setConsonant(mps: Mps.Consonant?) {
        Log.d("ZyPronounce", mps?.zhuyin1 ?: "")
        consonant = mps
    }

    fun setMedial(mps: Mps.Medial?) {
        Log.d("ZyPronounce", mps?.zhuyin1 ?: "")
        medial = mps
    }

    fun setRhyme(mps: Mps.Rhyme?) {
        Log.d("ZyPronounce", mps?.zhuyin1 ?: "")

        rhyme = mps
    }

    fun setTone(mps: Mps.Tone) {
        Log.d("ZyPronounce", "69 was " + (mps.asInt ?: "") + " setTo -> " + mps.t4)
        tone = mps
    }

    /**
     * These checks go through getToneInt, so a null tone counts as tone 1 for isT1.
     */
    fun isT5() = when (this.getToneInt()) {
        5 -> true
        else -> false
    }

    fun isT1() = when (this.getToneInt()) {
        1 -> true
        else -> false
    }

    fun isT234() = when (this.getToneInt()) {
        in 2..4 -> true
        else -> false
    }

    /**
     * Returns the present parts in consonant, medial, rhyme order, giving zero to three items.
     */
    fun getCmrNotNull() = listOf(consonant, medial, rhyme).filterNotNull()

    //各個都是null
    fun getNoCmr() = consonant == null && medial == null && rhyme == null

    /**
     * Each read builds a new instance with Mps.t5 as the tone, keeping the parts, charOpt and
     * priority, with isCorrect false.
     */
    val pronounciationT5: Pronounciation
        get() = Pronounciation(Mps.t5, consonant, medial, rhyme, charOpt, priority)


    companion object {
        val ru4 = Pronounciation(
            t = Mps.t4,
            c = Mps.r,
            m = Mps.u,
            r = null,
            charOpt = "入",
        )

        val shu1 = Pronounciation(
            t = Mps.t1,
            c = Mps.sh,
            m = Mps.u,
            r = null,
            charOpt = "輸",
        )

        val zhong1 = Pronounciation(
            t = Mps.t1,
            c = Mps.zh,
            m = Mps.u,
            r = Mps.ng,
            charOpt = "中",
        )

        val wen2 = Pronounciation(
            t = Mps.t2,
            c = null,
            m = Mps.u,
            r = Mps.en,
            charOpt = "文",
        )

        val comma = Pronounciation(
            t = Mps.t1,
            c = null,
            m = null,
            r = null,
            charOpt = ",",
        )

        // Lists the four characters in order, followed by the comma entry.
        val srzwList = listOf(shu1, ru4, zhong1, wen2, comma)


        val Nai3 = Pronounciation(
            t = Mps.Tone(3),
            c = Mps.Consonant("n"),
            m = null,
            r = Mps.Rhyme("ai"),
            charOpt = "奶",
        )

        val Ching4 = Pronounciation(
            t = Mps.Tone(4),
            c = Mps.Consonant("j"),
            m = Mps.Medial("i"),
            r = Mps.Rhyme("ng"),
            charOpt = "靖",
        )

        val Yi1 = Pronounciation(
            t = Mps.Tone(1),
            c = null,
            m = Mps.Medial("i"),
            r = null,
            charOpt = "一",
        )

        val Xu3 = Pronounciation(
            t = Mps.Tone(3),
            c = Mps.Consonant("x"),
            m = Mps.Medial("ü"),
            r = null,
            charOpt = "許",
        )

        val z5 = Pronounciation(
            t = Mps.Tone(5),
            c = Mps.Consonant("z"),
            m = null,
            r = null,
            charOpt = "子",
        )

        val _3 = Pronounciation(
            t = Mps.Tone(1),
            c = null,
            m = null,
            r = null,
            charOpt = "3",
        )

        val Wu3 = Pronounciation(
            t = Mps.Tone(3),
            c = null,
            m = Mps.Medial("u"),
            r = null,
            charOpt = "五",
        )

        // Entries are shared instances, so calling set on one changes every place it appears. Nai3
        // appears twice among the seven entries.
        val shortList = listOf(Nai3, Ching4, Yi1, Xu3, z5, _3, Nai3)

        // Six copies of the same six-entry block make 36 entries, all referring to the same six
        // instances.
        val longList = listOf(
            Nai3, Ching4, Yi1, Xu3, z5, _3,
            Nai3, Ching4, Yi1, Xu3, z5, _3,
            Nai3, Ching4, Yi1, Xu3, z5, _3,
            Nai3, Ching4, Yi1, Xu3, z5, _3,
            Nai3, Ching4, Yi1, Xu3, z5, _3,
            Nai3, Ching4, Yi1, Xu3, z5, _3,
        )

    }
}
