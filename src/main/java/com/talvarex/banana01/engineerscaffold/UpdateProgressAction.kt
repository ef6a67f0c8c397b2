/*
 * Action that, when invoked, hands the fixed Progress.l0c3 value to the injected update callback.
 */
package com.talvarex.banana01.engineerscaffold

import com.talvarex.banana01.database.Progress

internal class UpdateProgressAction(val updateProgress: (Progress)->Unit) : () -> Unit {
    override fun invoke() {
        updateProgress(Progress.l0c3)
    }
}
