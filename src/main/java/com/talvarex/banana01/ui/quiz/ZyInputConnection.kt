/*
 * Receives Zhuyin symbols and backward deletes sent by the on-screen Zhuyin keyboard.
 */
package com.talvarex.banana01.ui.quiz

import com.talvarex.banana01.models.Zhuyin

interface ZyInputConnection {
    fun sendZy(zy: Zhuyin)

    fun deleteBackward()
}
