/*
 * Action that, when invoked, hands the fixed Progress.l1c5 value to the injected update callback.
 */
package com.talvarex.banana01.engineerscaffold

import com.talvarex.banana01.database.Progress

internal class UpdateProgressAltAction(val updateProgress: (Progress) -> Unit) : () -> Unit {
    override fun invoke() {
        updateProgress(Progress.l1c5)
    }
}
