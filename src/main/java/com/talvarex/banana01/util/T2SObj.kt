/*
 * Holds shared rate and pitch constants and a mutable, app-wide language Locale.
 */
package com.talvarex.banana01.util

import java.util.Locale

object T2SObj {
    const val SPEECH_RATE = 0.8f
    const val SPEECH_RATE_SLOW = 0.5f
    const val PITCH = 0.8f

    var language: Locale = Locale.TAIWAN

}
