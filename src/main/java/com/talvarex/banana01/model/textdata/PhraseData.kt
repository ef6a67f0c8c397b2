/*
 * Groups phrases under one Mps, rendered as zhuyin1 followed by a comma-separated list.
 */
package com.talvarex.banana01.model.textdata

import com.talvarex.banana01.model.Mps

data class PhraseData(val mps: Mps, val phrases: List<String>) {
    fun getDesc(): String {
        return "${this.mps.zhuyin1}: ${this.phrases.joinToString(", ")}"
    }
}
