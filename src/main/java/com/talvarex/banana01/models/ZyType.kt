/*
 * Names the four slots that ZyPron.insert routes a Zhuyin symbol into.
 */
package com.talvarex.banana01.models

enum class ZyType {
    Con, Med, Rhy, Tone
}
