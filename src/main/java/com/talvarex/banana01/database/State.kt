/*
 * Shared constants: pinyin show and hide codes, and the tag keys used in queries.
 */
package com.talvarex.banana01.database

const val PINYIN_SHOW = 0
const val PINYIN_HIDE = 1

const val Input_tag = "Input"

const val PINYIN_TAG = "pinyinTag"
