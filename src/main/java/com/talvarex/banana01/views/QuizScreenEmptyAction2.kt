/*
 * A singleton no-op callback, a separate object from QuizScreenEmptyAction1.
 */
package com.talvarex.banana01.views

object QuizScreenEmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
