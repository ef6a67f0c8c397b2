/*
 * Checks that, with the developer switch left at its default, the app's top bar offers exactly one
 * clickable element.
 */
package com.talvarex.banana01.engineerscaffold

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.talvarex.banana01.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EngineerButtonHiddenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun withoutTheDeveloperSwitchTheTopBarHasOnlyThePurchaseButton() {
        // Counts clickable nodes anywhere under the node tagged myNiaTopAppBar; the console button
        // that the switch adds would make the count 2.
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("myNiaTopAppBar")))
            .assertCountEquals(1)
    }
}
