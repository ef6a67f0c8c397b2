/*
 * Builds the NavDirections for the action from the input screen to the purchase screen; the class
 * has no public constructor.
 */
package com.talvarex.banana01.ui.input

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.talvarex.banana01.R

class InputFragmentDirections private constructor() {
    companion object {
        fun actionInputFragmentToUserPurchaseFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_inputFragment_to_userPurchaseFragment)
    }
}
