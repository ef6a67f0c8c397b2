/*
 * Supplies the navigation action from the listen screen to the user purchase screen; the action
 * carries no arguments.
 */
package com.talvarex.banana01.ui.listen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvarex.banana01.R

class ListenFragmentDirections private constructor() {
    companion object {
        fun actionListenFragmentToUserPurchaseFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_listen_fragment_to_userPurchaseFragment)
    }
}
