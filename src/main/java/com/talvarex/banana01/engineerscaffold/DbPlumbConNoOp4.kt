/*
 * Parameterless action object whose invoke does nothing; fits any () -> Unit slot.
 */
package com.talvarex.banana01.engineerscaffold

internal object DbPlumbConNoOp4 : () -> Unit {
    override fun invoke() {
    }
}
