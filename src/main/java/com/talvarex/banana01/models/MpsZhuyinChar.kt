/*
 * Fixes one ordering of Zhuyin symbols and lets a symbol step forward or back through it, wrapping
 * at both ends.
 */
package com.talvarex.banana01.models

import com.talvarex.banana01.models.Zhuyin.*

val zhuyinList = listOf(b, p, m, f,
                        d, t, n, l,
                        g, k, h,
                        j, q, x,
                        zh, ch, sh, r,
                        z, c, s,
                        y, w, yu,
                        a, o, e, eh, ai, ei, ao, ou, an, en, ang, ng,
                        er)

val zhuyinStringList by lazy { zhuyinList.map { it.txt } }

/**
 * After er this wraps to b; a symbol missing from the list gives index 0, which is also b.
 */
fun Zhuyin.next() : Zhuyin {
    val index = zhuyinList.indexOf(this) + 1
    if (index >= zhuyinList.size) {
        return zhuyinList[0]
    }
    return zhuyinList[index]
}

/**
 * Before b this wraps to er; a missing symbol gives -2, which also yields er.
 */
fun Zhuyin.previous() : Zhuyin {
    val index = zhuyinList.indexOf(this) - 1
    if (index < 0) {
        return zhuyinList[zhuyinList.size-1]
    }
    return zhuyinList[index]
}
