/*
 * Enumerates four event kinds, with None and Both alongside textToSpeech and SnackbarVisuals.
 */
package com.talvarex.banana01.viewmodel

enum class ViewModelEvent {
    textToSpeech, SnackbarVisuals, None, Both
}
