/*
 * Action that, when invoked, passes the fixed Progress.l0c0 value to the injected insert callback.
 */
package com.talvarex.banana01.engineerscaffold

import com.talvarex.banana01.database.Progress

internal class InsertProgressAction(val insertProgress: (Progress) -> Unit) : () -> Unit {
    override fun invoke() {
        insertProgress(Progress.l0c0)
    }
}
