/*
 * Parameterless action object that writes one debug log entry when invoked.
 */
package com.talvarex.banana01.engineerscaffold

import android.util.Log

internal object DbConsolePrevLog : () -> Unit {
    override fun invoke() {
        Log.d("prev", "prev")
    }
}
