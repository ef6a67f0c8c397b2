package com.talvarex.banana01.ui.quiz

import android.view.View
import android.widget.Button

/**
 * Registers the keyboard fragment as both click and hover listener of this button.
 */
inline fun Button.setListeners(mkb0: ZyKeyboardFragment) {
    // The fragment must implement both View.OnClickListener and View.OnHoverListener.
    setOnClickListener(mkb0)
    setOnHoverListener(mkb0)
}
