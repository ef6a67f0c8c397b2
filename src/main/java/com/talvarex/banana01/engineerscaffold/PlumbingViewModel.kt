package com.talvarex.banana01.engineerscaffold

private const val TAG = "plumbingVm"
const val text_filename = "chtv1.tsv"

/**
 * Kotlin's List only destructures up to component5; these add sixth and seventh, throwing
 * IndexOutOfBoundsException on shorter lists.
 */
operator fun <T> List<T>.component6(): T {
    return this[5]
}

operator fun <T> List<T>.component7(): T {
    return this[6]
}
