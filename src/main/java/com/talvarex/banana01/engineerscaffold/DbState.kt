/*
 * Immutable holder of an optional MPS table size, which defaults to null.
 */
package com.talvarex.banana01.engineerscaffold

data class DbState(
    val mpsTableSize: Int? = null
)
