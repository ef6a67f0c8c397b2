/*
 * Lists zhuyin symbols and tone marks, each keeping its symbol as a string in zhuyin, with t1
 * storing "1". The first six entries pass that string directly, and every other entry passes a
 * char through the secondary constructor.
 */
package com.talvarex.banana01.model

import android.util.Log

enum class MpsEnum(val zhuyin: String) {
    b("ㄅ"),
    p("ㄆ"),
    m("ㄇ"),
    f("ㄈ"),
    d("ㄉ"),
    t("ㄊ"),
    n('ㄋ',"n"),
    l('ㄌ',"l"),
    g('ㄍ',"g"),
    k('ㄎ',"k"),
    h('ㄏ',"h"),
    j('ㄐ',"j"),
    q('ㄑ',"q"),
    x('ㄒ',"x"),
    zh('ㄓ',"zh"),
    ch('ㄔ',"ch"),
    sh('ㄕ',"sh"),
    r('ㄖ',"r"),
    z('ㄗ',"z"),
    c('ㄘ',"c"),
    s('ㄙ',"s"),
    y('ㄧ',"i"),
    w('ㄨ',"u"),
    yu('ㄩ',"ü"),
    a('ㄚ',"a"),
    o('ㄛ',"o"),
    e('ㄜ',"e"),
    eh('ㄝ',"eh"),
    ai('ㄞ',"ai"),
    ei('ㄟ',"ei"),
    ao('ㄠ',"ao"),
    ou('ㄡ',"ou"),
    an('ㄢ',"an"),
    en('ㄣ',"en"),
    ang('ㄤ',"ang"),
    ng('ㄥ',"ng"),
    er('ㄦ',"er"),
    t1('1',""),
    t2('ˊ',"ˊ"),
    t3('ˇ',"ˇ"),
    t4('ˋ',"ˋ"),
    t5('˙',"˙");

    // keeps the zhuyin char as the value; the pinyin argument is only logged
    constructor(zy: Char,py: String): this(zy.toString()){
        // Runs while the enum class initializes, so the first use of MpsEnum logs once for each
        // entry built from a char.
        Log.d("Zhuyin","ignoring the py: $py")

    }
}
