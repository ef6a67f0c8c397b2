/*
 * Gives callers one shared object to pass as an Mps click handler.
 */
package com.talvarex.banana01.views

import com.talvarex.banana01.model.Mps

/**
 * Stateless no-op that fits wherever an (Mps) -> Unit callback is required.
 */
internal object ViewPrevMpsClick : Function1<Mps, Unit> {
    override operator fun invoke(it: Mps) {
    }
}
