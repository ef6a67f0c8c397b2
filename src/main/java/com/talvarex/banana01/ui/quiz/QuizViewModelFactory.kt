/*
 * Builds QuizViewModel instances for a ViewModelProvider, handing each one the two databases, the
 * Application and the end-of-level jump flag that this factory was constructed with.
 */
package com.talvarex.banana01.ui.quiz

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talvarex.banana01.database.StateDatabase
import tw.com.bi9.noodleroom01.database.MpsDatabase

class QuizViewModelFactory (private val mpsDb: MpsDatabase,
                            private val stateDb: StateDatabase,
                            private val application: Application,
                            private val devJumpToEndOfEachLevel: Boolean
                            ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of QuizViewModel, such as
        // ViewModel itself; any unrelated class falls through to the exception.
        if (modelClass.isAssignableFrom(QuizViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return QuizViewModel(mpsDb, stateDb, application, devJumpToEndOfEachLevel) as T
        }

        throw IllegalArgumentException("unknown ViewModel class")
    }
}
