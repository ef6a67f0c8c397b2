/*
 * A singleton callback that does nothing when invoked.
 */
package com.talvarex.banana01.views

object QuizScreenEmptyAction1 : () -> Unit {
    override fun invoke() {
    }
}
