/*
 * Pairs a Zhuyin symbol with its text strings.
 */
package com.talvarex.banana01.models

data class SectionText(val zy: Zhuyin, val textList: List<String>)
