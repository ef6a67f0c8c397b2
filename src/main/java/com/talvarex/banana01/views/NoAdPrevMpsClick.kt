/*
 * A click handler for Mps that does nothing when invoked.
 */
package com.talvarex.banana01.views

import com.talvarex.banana01.model.Mps

object NoAdPrevMpsClick : (Mps) -> Unit {
    override fun invoke(it: Mps) {
    }
}
