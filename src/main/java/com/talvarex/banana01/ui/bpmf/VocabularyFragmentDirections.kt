/*
 * Navigation directions for the vocabulary screen, with a single action to the purchase screen
 * that takes no arguments.
 */
package com.talvarex.banana01.ui.bpmf

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvarex.banana01.R

class VocabularyFragmentDirections private constructor() {
    companion object {
        fun actionVocabularyFragmentToUserPurchaseFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_vocabulary_fragment_to_userPurchaseFragment)
    }
}
