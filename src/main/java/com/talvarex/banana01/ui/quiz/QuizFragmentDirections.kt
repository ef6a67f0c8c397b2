/*
 * Provides the single navigation action from the quiz screen to the purchase screen, as
 * action-only NavDirections with no arguments.
 */
package com.talvarex.banana01.ui.quiz

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvarex.banana01.R

class QuizFragmentDirections private constructor() {
    companion object {
        fun actionQuizFragmentToUserPurchaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_quiz_fragment_to_userPurchaseFragment)
    }
}
