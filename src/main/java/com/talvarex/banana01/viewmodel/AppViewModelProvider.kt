package com.talvarex.banana01.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.talvarex.banana01.engineerscaffold.PlumbingViewModel

private const val LOG_TAG = "ViewModelProvider"

/**
 * Entrypoint for a ViewModelFactory
 *
 * This is the 'ViewModelProvider.Factory' approach that requires manual dependency injection.
 */
object AppViewModelProvider {
    /**
     * Factory that creates the app's ViewModels with their dependencies.
     */
    val factory = viewModelFactory {
        // The builder block runs once, when the factory is built, not on each ViewModel creation.
        Log.d(LOG_TAG, "Factory!")

        // Each initializer is keyed by its ViewModel class; dependencies are read from the
        // application container at creation time.
        initializer {
            QuizViewModel(
                repository = banana2Application().container.pronRepository,
                billingRepository = banana2Application().container.billingRepository
            )
        }

        // One handle shared by the ViewModels below
        val handle = SavedStateHandle()
        initializer {
            PlumbingViewModel(
                handle,
                pronDbrepository = banana2Application().container.pronRepository,
                progMigRepository = banana2Application().container.progMigRepository,
                asset = banana2Application().assets
            )
        }

        // Gets the same handle instance, so values one ViewModel writes are seen by the others.
        initializer {
            ListenViewModel(savedStateHandle = handle)
        }

        // Shares the savedStateHandle with PlumbingViewModel
        initializer {
            ToneViewModel(savedStateHandle = handle)
        }

        // Shares the savedStateHandle with PlumbingViewModel
        initializer {
            PhraseViewModel(savedStateHandle = handle, pronRepository = banana2Application().container.pronRepository)
        }

        initializer {
            MyTextViewModel(savedStateHandle = handle, pronRepository = banana2Application().container.pronRepository)
        }

    }

}
