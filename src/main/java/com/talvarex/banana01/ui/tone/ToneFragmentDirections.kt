/*
 * Gives the tone screen a navigation action to the purchase screen, built as directions that carry
 * no arguments.
 */
package com.talvarex.banana01.ui.tone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.talvarex.banana01.R

class ToneFragmentDirections private constructor() {
    companion object {
        fun actionToneFragmentToUserPurchaseFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tone_fragment_to_userPurchaseFragment)
    }
}
