/*
 * Checks that MyInput shows a text0 value that arrives after its first composition instead of
 * keeping the value it started with. text0 is read from a mutable state inside setContent, so
 * assigning it recomposes MyInput with the new text.
 */
package com.talvarex.banana01.views

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyInputTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheTextThatArrivesAfterTheFirstComposition() {
        // MyTextScreen hands the saved text over only after its first composition
        val text0 = mutableStateOf("")
        compose.setContent { MyInput(onSubmit = {}, text0 = text0.value) }
        text0.value = "中文"
        // onNodeWithText waits for idle, so the recomposition caused by the assignment has already
        // run.
        compose.onNodeWithText("中文").assertExists()
    }
}
