package com.talvarex.banana01.model

const val TAG_Zhuyin = "Zhuyin"

/**
 * Tones are left out, so next and previous only cycle through sounds.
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
val zhuyinStringList by lazy {
    MpsTokenLists.map { it.txt }
}

/**
 * Wraps around, so er.next() is b. A tone has index -1, so its next is b.
 */
fun MpsToken.next(): MpsToken {
    val index = MpsTokenLists.indexOf(this) + 1
    return if (index >= MpsTokenLists.size)
        MpsTokenLists[0] else
        MpsTokenLists[index]
}

/**
 * Also wraps, so b.previous() is er. A tone gives -2 and lands on er.
 */
fun MpsToken.previous(): MpsToken {
    val index = MpsTokenLists.indexOf(this) - 1
    return if (index < 0)
        MpsTokenLists[MpsTokenLists.size - 1] else
        MpsTokenLists[index]
}
