package com.talvarex.banana01.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.talvarex.banana01.Banana2Application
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

        // Each ViewModel gets its owner's saved-state handle, restored after process recreation
        initializer {
            PlumbingViewModel(
                createSavedStateHandle(),
                pronDbrepository = banana2Application().container.pronRepository,
                progMigRepository = banana2Application().container.progMigRepository,
                asset = banana2Application().assets
            )
        }

        initializer {
            ListenViewModel(savedStateHandle = createSavedStateHandle())
        }

        initializer {
            ToneViewModel(savedStateHandle = createSavedStateHandle())
        }

        initializer {
            PhraseViewModel(savedStateHandle = createSavedStateHandle(), pronRepository = banana2Application().container.pronRepository)
        }

        initializer {
            MyTextViewModel(savedStateHandle = createSavedStateHandle(), pronRepository = banana2Application().container.pronRepository)
        }

    }

}

/**
 * Extension function that queries for the [Banana2Application] object and returns a reference.
 */
fun CreationExtras.banana2Application(): Banana2Application {
    val mApp = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
    // Throws if the extras hold no application or a different Application class.
    return (mApp as Banana2Application)
}
