/*
 * Declares a pinyin-list extension on MpsChar under the JVM class WordsRepositoryKt.
 */
@file:JvmName("WordsRepositoryKt")

package com.talvarex.banana01.models

import com.talvarex.banana01.database.MpsChar

fun MpsChar.getPinyinList():List<String>{
    return listOf<String>()
}
