/*
 * Shared constants: pinyin show and hide codes, plus two string tags.
 */
package com.talvarex.banana01.database.b1LevelState

const val PINYIN_SHOW: Int = 0
const val PINYIN_HIDE: Int = 1
const val PINYIN_TAG: String = "pinyinTag"
const val Input_tag: String = "Input"
