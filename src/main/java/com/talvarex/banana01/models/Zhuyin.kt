package com.talvarex.banana01.models

import android.content.Context
import android.media.MediaPlayer
import android.os.Parcel
import android.os.Parcelable
import com.talvarex.banana01.R

/**
 * 注音符號列舉型別。
 *
 * @property LOG_TAG 用於開發者偵錯時，構成 Android Studio Logcat 的 TAG
 * @property box(String string): Zhuyin? 類似於 Kotlin Java 類別中的 Boxing，取字串首字元轉換，空字串回傳 null
 * @property txt        代表注音符號字串
 * @property resId      代表注音符號音檔資源 ID
 * @property zy         代表注音符號 Char
 * @property py         代表對應之拼音字串
 * @property toString   回傳注音符號字串
 * @property play(Context)   依附該 Zhuyin 物件播放其對應聲音。
 */
@Suppress("SpellCheckingInspection")
enum class Zhuyin(val zy: Char, val py: String) : Parcelable {
    /** 聲母 */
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
    /** 介母 */
    y('ㄧ', "i"),
    w('ㄨ', "u"),
    yu('ㄩ', "ü"),
    /** 韻母 */
// Rhyme Zhuyin symbols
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
    /** 聲調 */
// Tone of Zhuyin symbols
//
// Note: Unicode of tone 'ˊˇˋ˙' : 0x2CA~ 0x2D9 ,.
    t1('1', ""),
    t2('ˊ', "ˊ"),
    t3('ˇ', "ˇ"),
    t4('ˋ', "ˋ"),
    t5('˙', "˙");
    /**
     * 回傳 `Zhuyin` 物件所代表之形式為 `ZyType` 的類型；將注音符號分類為四種:
     * * `Con`sonant：聲母
     * * `Med`ial：介母 (通常稱為韻頭)
     * *  `Rhy`me: 韻母 (介母後段)
     * * `Tone` of rhyme：聲調，依語意與語境變化之音調
     * @property type 依 `Zhuyin` 代表之聲碼區分型別
     */
    val type: ZyType
        get() = when (this) {
            // Consonant symbols
            b, p, m, f,
            d, t, n, l,
            g, k, h,
            j, q, x,
            zh, ch, sh,
            r, z, c, s -> ZyType.Con
            //  Medial symbols
            y, w, yu -> ZyType.Med
            // Tone  symbols
            t1, t2, t3, t4, t5 -> ZyType.Tone
            // Rhyme symbols
            else -> ZyType.Rhy
        }
    /** 回傳 `Zhuyin` 物件內容純文字字串 */
    val txt: String get() = zy.toString()
    /** 回傳 `Zhuyin` 聲音檔的資源 ID */
    private val resId: Int by lazy {
        // ng and every constant not listed below, including the tone constants, fall to the else
        // branch and share R.raw.eng.
        when (this) {
            // 聲母
            b -> R.raw.b;p -> R.raw.p;m -> R.raw.m;f -> R.raw.f
            d -> R.raw.d;t -> R.raw.t;n -> R.raw.n;l -> R.raw.l
            g -> R.raw.g;k -> R.raw.k;h -> R.raw.h
            j -> R.raw.j;q -> R.raw.q;x -> R.raw.x
            zh -> R.raw.zh;ch -> R.raw.ch;sh -> R.raw.sh
            r -> R.raw.r ; z -> R.raw.z;c -> R.raw.c;s -> R.raw.s
            // 介母
            y -> R.raw.i; w -> R.raw.u; yu -> R.raw.yu
            // 韻母
            a -> R.raw.a; o -> R.raw.o; e -> R.raw.e
            eh -> R.raw.eh; ai -> R.raw.ai; ei -> R.raw.ei; ao -> R.raw.ao; ou -> R.raw.ou
            an -> R.raw.an; en -> R.raw.en ; ang -> R.raw.ang ; er -> R.raw.er
            else -> R.raw.eng
        }
    }
    /** 依附該 Zhuyin 物件播放其對應聲音。 */
    @Suppress("unused")
    fun play(context: Context) {
        MediaPlayer.create(context, resId).apply {
            setVolume(1f, 1f)
            setOnCompletionListener { it.release() }
            start()
        }
    }
    /** 囊括基本之 Boxing 與 unBoxing 轉型，以及 Parcelable 的 CREATOR */
    companion object {
        /** 用於開發者偵錯時，構成 Android Studio Logcat 的 TAG */
        @Suppress("unused")
        const val LOG_TAG = "Zhuyin Enum"

        @JvmField
        val CREATOR: Parcelable.Creator<Zhuyin> = object : Parcelable.Creator<Zhuyin> {
            // Reads back the constant name that writeToParcel stored. Renaming a constant makes
            // valueOf throw for any parcel written under the old name. A null string fails at !!.
            override fun createFromParcel(parcel: Parcel): Zhuyin = Zhuyin.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<Zhuyin?> = arrayOfNulls(size)
        }

        /**
         * 將形如"ㄅ"或"1"的字串轉為 `Zhuyin` 類別，僅取首字元；若為空字串則回傳 `null`
         * @param string String
         * @return Zhuyin?
         */
        fun box(string: String): Zhuyin? {
            // Only the first char is used, e.g. "ㄅㄚ" gives b. An empty string returns null, but an
            // unknown first char still throws from box(Char).
            if (string.length < 1) return null
            val chs = string.toCharArray()
            return box(chs[0])
        }

        /**
         * 將 [Char] 轉為 [Zhuyin] 類別
         * @param c Char
         * @return Zhuyin
         */
        fun box(c: Char): Zhuyin {
            // Accepts tone marks and the digits 2–5 as aliases, so box('2') gives t2, whose zy is
            // 'ˊ', not '2'. Both '1' and a space give t1. Any other char throws
            // IllegalArgumentException.
            return when (c) {
                'ㄅ' -> b; 'ㄆ' -> p; 'ㄇ' -> m; 'ㄈ' -> f
                'ㄉ' -> d; 'ㄊ' -> t; 'ㄋ' -> n; 'ㄌ' -> l
                'ㄍ' -> g; 'ㄎ' -> k; 'ㄏ' -> h
                'ㄐ' -> j; 'ㄑ' -> q; 'ㄒ' -> x
                'ㄓ' -> zh; 'ㄔ' -> ch; 'ㄕ' -> sh
                'ㄖ' -> r; 'ㄗ' -> z; 'ㄘ' -> Zhuyin.c; 'ㄙ' -> s
                'ㄧ' -> y; 'ㄨ' -> w; 'ㄩ' -> yu
                'ㄚ' -> a; 'ㄛ' -> o; 'ㄜ' -> e
                'ㄝ' -> eh; 'ㄞ' -> ai; 'ㄟ' -> ei; 'ㄠ' -> ao; 'ㄡ' -> ou
                'ㄢ' -> an; 'ㄣ' -> en; 'ㄤ' -> ang; 'ㄥ' -> ng; 'ㄦ' -> er
                'ˊ' -> t2; 'ˇ' -> t3; 'ˋ' -> t4; '˙' -> t5
                '2' -> t2;'3' -> t3;'4' -> t4;'5' -> t5
                '1',' ' -> t1
                else -> throw  IllegalArgumentException("mpsZhuyin char: $c")
            }
        }
    }
    @Suppress("unused")
    override fun toString(): String = txt
    override fun describeContents(): Int = 0
    /**
     * Writes the name rather than the ordinal, so reordering constants keeps parcels readable but
     * renaming them does not.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)


}
