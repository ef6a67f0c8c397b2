/*
 * Models zhuyin symbols and tone marks as MpsToken, each with its character, a pinyin spelling, a
 * category and a raw audio clip. MpsTokenLists fixes a cyclic order over the non-tone tokens that
 * next and previous step through, and zhuyinStringList derives display strings from that order.
 * The companion's zyBox turns typed characters back into tokens.
 */
package com.talvarex.banana01.model

import android.content.Context
import android.media.MediaPlayer
import com.talvarex.banana01.R

const val TAG_Zhuyin = "Zhuyin"

/**
 * Holds the 37 non-tone tokens in chart order; t1 to t5 are left out, so they never appear in
 * zhuyinStringList and are not found by next and previous.
 */
val MpsTokenLists = listOf(
    MpsToken.b,
    MpsToken.p,
    MpsToken.m,
    MpsToken.f,
    MpsToken.d,
    MpsToken.t,
    MpsToken.n,
    MpsToken.l,
    MpsToken.g,
    MpsToken.k,
    MpsToken.h,
    MpsToken.j,
    MpsToken.q,
    MpsToken.x,
    MpsToken.zh,
    MpsToken.ch,
    MpsToken.sh,
    MpsToken.r,
    MpsToken.z,
    MpsToken.c,
    MpsToken.s,
    MpsToken.y,
    MpsToken.w,
    MpsToken.yu,
    MpsToken.a,
    MpsToken.o,
    MpsToken.e,
    MpsToken.eh,
    MpsToken.ai,
    MpsToken.ei,
    MpsToken.ao,
    MpsToken.ou,
    MpsToken.an,
    MpsToken.en,
    MpsToken.ang,
    MpsToken.ng,
    MpsToken.er
)
/**
 * Built once on first access, with one single-character string per entry of MpsTokenLists, in the
 * same order.
 */
val zhuyinStringList by lazy {
    MpsTokenLists.map { it.txt }
}

fun MpsToken.next(): MpsToken {
    // Wraps at the end: er is last, so er.next() gives b. A tone token is not in the list, so
    // indexOf gives -1, index becomes 0, and the result is b.
    val index = MpsTokenLists.indexOf(this) + 1
    return if (index >= MpsTokenLists.size)
        MpsTokenLists[0] else
        MpsTokenLists[index]
}

fun MpsToken.previous(): MpsToken {
    // Wraps at the start: b.previous() gives er. For a tone token, indexOf gives -1, index becomes
    // -2, and the result is er.
    val index = MpsTokenLists.indexOf(this) - 1
    return if (index < 0)
        MpsTokenLists[MpsTokenLists.size - 1] else
        MpsTokenLists[index]
}

enum class MpsToken(val zy: Char, val py: String) {
    b('ㄅ', "b"),
    p('ㄆ', "p"),
    m('ㄇ', "m"),
    f('ㄈ', "f"),
    d('ㄉ', "d"),
    t('ㄊ', "t"),
    n('ㄋ', "n"),
    l('ㄌ', "l"),
    g('ㄍ', "g"),
    k('ㄎ', "k"),
    h('ㄏ', "h"),
    j('ㄐ', "j"),
    q('ㄑ', "q"),
    x('ㄒ', "x"),
    zh('ㄓ', "zh"),
    ch('ㄔ', "ch"),
    sh('ㄕ', "sh"),
    r('ㄖ', "r"),
    z('ㄗ', "z"),
    c('ㄘ', "c"),
    s('ㄙ', "s"),
    y('ㄧ', "i"),
    w('ㄨ', "u"),
    yu('ㄩ', "ü"),
    a('ㄚ', "a"),
    o('ㄛ', "o"),
    e('ㄜ', "e"),
    eh('ㄝ', "eh"),
    ai('ㄞ', "ai"),
    ei('ㄟ', "ei"),
    ao('ㄠ', "ao"),
    ou('ㄡ', "ou"),
    an('ㄢ', "an"),
    en('ㄣ', "en"),
    ang('ㄤ', "ang"),
    ng('ㄥ', "ng"),
    er('ㄦ', "er"),
    t1('1', ""),
    t2('ˊ', "ˊ"),
    t3('ˇ', "ˇ"),
    t4('ˋ', "ˋ"),
    t5('˙', "˙");



    val txt get() = zy.toString()
    /**
     * Resolved once per constant, on its first play; y and w use the i and u clips.
     */
    private val resId: Int by lazy {
        when (this) {
            b -> R.raw.b
            p -> R.raw.p
            m -> R.raw.m
            f -> R.raw.f
            d -> R.raw.d
            t -> R.raw.t
            n -> R.raw.n
            l -> R.raw.l
            g -> R.raw.g
            k -> R.raw.k
            h -> R.raw.h
            j -> R.raw.j
            q -> R.raw.q
            x -> R.raw.x
            zh -> R.raw.zh
            ch -> R.raw.ch
            sh -> R.raw.sh
            r -> R.raw.r
            z -> R.raw.z
            c -> R.raw.c
            s -> R.raw.s
            y -> R.raw.i
            w -> R.raw.u
            yu -> R.raw.yu
            a -> R.raw.a
            o -> R.raw.o
            e -> R.raw.e
            eh -> R.raw.eh
            ai -> R.raw.ai
            ei -> R.raw.ei
            ao -> R.raw.ao
            ou -> R.raw.ou
            an -> R.raw.an
            en -> R.raw.en
            ang -> R.raw.ang
            er -> R.raw.er
            else -> R.raw.eng // ng and the tones share this sound
        }
    }

    val type
        get(): MpsType = when (this) {
            b, p, m, f, d, t, n, l, g, k, h, j, q, x,
            zh, ch, sh, r, z, c, s -> MpsType.Con
            y, w, yu -> MpsType.Med
            a, o, e, eh, ai, ei, ao, ou, an, en, ang, er, ng -> MpsType.Rhy
            t1, t2, t3, t4, t5 -> MpsType.Tone
        }


    fun play(context: Context) {
        // Each call creates its own player, so quick repeated calls play over one another. The
        // listener is attached before start, so the player is released once the clip finishes.
        MediaPlayer.create(context, resId).let { mediaPlayer ->
            mediaPlayer.setVolume(1.0f, 1.0f)
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start()
        }
    }

    override fun toString(): String {
        return "$txt"
    }

    enum class MpsType {
        Con,
        Med,
        Rhy,
        Tone
    }

    companion object {

        /**
         * Returns null only for an empty string. Otherwise the first char decides, extra chars are
         * ignored, and an unknown first char throws from the Char overload. Example: "ㄅㄚ" gives b.
         */
        fun zyBox(string: String): MpsToken? {
            if (string.length < 1) return null
            return zyBox(string.toCharArray()[0])
        }

        /**
         * Tones accept either a digit or the mark, and a space also maps to t1, which matches t1's
         * zy of '1'. Any other char throws IllegalArgumentException.
         */
        fun zyBox(c: Char): MpsToken = when (c) {
            'ㄅ' -> b
            'ㄆ' -> p
            'ㄇ' -> m
            'ㄈ' -> f
            'ㄉ' -> d
            'ㄊ' -> t
            'ㄋ' -> n
            'ㄌ' -> l

            'ㄍ' -> g
            'ㄎ' -> k
            'ㄏ' -> h
            'ㄐ' -> j
            'ㄑ' -> q
            'ㄒ' -> x

            'ㄓ' -> zh
            'ㄔ' -> ch
            'ㄕ' -> sh
            'ㄖ' -> r
            'ㄗ' -> z
            'ㄘ' -> MpsToken.c
            'ㄙ' -> s

            'ㄚ' -> a
            'ㄛ' -> o
            'ㄜ' -> e
            'ㄝ' -> eh
            'ㄞ' -> ai
            'ㄟ' -> ei
            'ㄠ' -> ao
            'ㄡ' -> ou
            'ㄢ' -> an
            'ㄣ' -> en
            'ㄤ' -> ang
            'ㄥ' -> ng
            'ㄦ' -> er
            'ㄧ' -> y
            'ㄨ' -> w
            'ㄩ' -> yu
            '1',' ' -> t1
            '2','ˊ' -> t2
            '3','ˇ' -> t3
            '4','ˋ' -> t4
            '5','˙' -> t5
            else -> throw IllegalArgumentException("mpsZhuyin char: $c")
        }
    }
}
