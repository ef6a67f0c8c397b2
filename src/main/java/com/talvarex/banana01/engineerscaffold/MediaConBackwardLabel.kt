/*
 * Exposes one fixed Text as an invoke operator, so calling the object inside a row's content emits
 * that label.
 */
package com.talvarex.banana01.engineerscaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object MediaConBackwardLabel {
    /**
     * Fixed label; callable only with this object and a RowScope in scope.
     */
    @Composable
    operator fun RowScope.invoke() = Text("nav back")

}
