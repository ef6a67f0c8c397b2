/*
 * Declares the Zhuyin lists that the grid adapter draws from: the full symbol set in order, the
 * same set with null spacers between groups, and a short default list of enabled symbols. Java
 * callers reach these values through the class BpmfAdapterKt.
 */
@file:JvmName("BpmfAdapterKt")

package com.talvarex.banana01.ui.bpmf

import com.talvarex.banana01.models.Zhuyin

/**
 * Holds the same symbols in the same order as zhuyinOptFullList, without its four null spacers.
 */
val zhuyinFullList: List<Zhuyin> = listOf(
    Zhuyin.b, Zhuyin.p, Zhuyin.m, Zhuyin.f, Zhuyin.d, Zhuyin.t,
    Zhuyin.n, Zhuyin.l, Zhuyin.g, Zhuyin.k, Zhuyin.h,
    Zhuyin.j, Zhuyin.q, Zhuyin.x,
    Zhuyin.zh, Zhuyin.ch, Zhuyin.sh,
    Zhuyin.r, Zhuyin.z, Zhuyin.c, Zhuyin.s,
    Zhuyin.y, Zhuyin.w, Zhuyin.yu,
    Zhuyin.a, Zhuyin.o, Zhuyin.e, Zhuyin.eh, Zhuyin.ai,
    Zhuyin.ei, Zhuyin.ao, Zhuyin.ou, Zhuyin.an, Zhuyin.en,
    Zhuyin.ang, Zhuyin.ng, Zhuyin.er
)

// 前置空白
val zhuyinOptFullList: List<Zhuyin?> = listOf(
    Zhuyin.b, Zhuyin.p, Zhuyin.m, Zhuyin.f, Zhuyin.d, Zhuyin.t,
    Zhuyin.n, Zhuyin.l, Zhuyin.g, Zhuyin.k, Zhuyin.h, null, Zhuyin.j, Zhuyin.q, Zhuyin.x,
    null, Zhuyin.zh, Zhuyin.ch, Zhuyin.sh,
    Zhuyin.r, Zhuyin.z, Zhuyin.c, Zhuyin.s,
    null, Zhuyin.y, Zhuyin.w, Zhuyin.yu,
    null, Zhuyin.a, Zhuyin.o, Zhuyin.e, Zhuyin.eh, Zhuyin.ai,
    Zhuyin.ei, Zhuyin.ao, Zhuyin.ou, Zhuyin.an, Zhuyin.en,
    Zhuyin.ang, Zhuyin.ng, Zhuyin.er
)

/**
 * Serves as the default zyFeatureList in BpmfAdapter and holds the first eleven symbols of
 * zhuyinFullList, b through h.
 */
val zhuyinFreeList: List<Zhuyin?> = listOf(
    Zhuyin.b, Zhuyin.p, Zhuyin.m, Zhuyin.f, Zhuyin.d, Zhuyin.t,
    Zhuyin.n, Zhuyin.l, Zhuyin.g, Zhuyin.k, Zhuyin.h
)
