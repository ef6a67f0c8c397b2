/*
 * Defines ad timer constants in milliseconds and an emulator check that matches one specific
 * 64-bit ARM SDK image.
 */
package com.talvarex.banana01.util

import android.os.Build
import android.util.Log

//廣告
const val Ad_Timer_Finish: Long = 60000       //1 min. to milliseconds
const val Ad_Timer_Tick: Long = 30000         //30 sec. to milliseconds


// 是否為模擬器
fun isEmulator(): Boolean {
    val fingerprint = Build.FINGERPRINT
    val hardware = Build.HARDWARE
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL

    //範例：google/sdk_gphone64_arm64/emu64a
    val isEmulator64 = fingerprint.startsWith("google/sdk_gphone64_arm64/")
            && manufacturer == "Google"
            && model == "sdk_gphone64_arm64"

    // Only the 64-bit ARM image is matched, so other emulator images return false.
    val isE = (isEmulator64)

    // hardware is only logged and plays no part in the result.
    Log.d("isEmulator",
        "isE = " + isE + ", " +
                "\n\tfingerprint: " + fingerprint +
                "\n\thardware: " + hardware +
                "\n\tmanufacturer: " + manufacturer +
                "\n\tmodel: " + model
    )

    return isE
}
