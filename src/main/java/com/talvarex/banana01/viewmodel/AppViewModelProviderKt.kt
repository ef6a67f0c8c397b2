package com.talvarex.banana01.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.talvarex.banana01.Banana2Application

/**
 * Extension function that queries for the [Banana2Application] object and returns a reference.
 */
fun CreationExtras.banana2Application(): Banana2Application {
    val mApp = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
    // Throws if the extras hold no application or a different Application class.
    return (mApp as Banana2Application)
}
