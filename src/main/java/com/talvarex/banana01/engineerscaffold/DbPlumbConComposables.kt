/*
 * Holds thirteen composable lambdas as fields of one object, each forwarding to the
 * DbPlumbConLambda with the same number, so callers can hand over a ready-built slot value. Eleven
 * take a RowScope receiver, while lambda_8 and lambda_13 take none.
 */
package com.talvarex.banana01.engineerscaffold

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// The RowScope objects declare invoke as a member extension, so it is called inside the object's scope.
internal object DbPlumbConComposables {
    /**
     * The with block makes the object the dispatch receiver, and this lambda's own RowScope
     * becomes the extension receiver that invoke needs.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda1) { invoke() } }
    internal val lambda_2: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda2) { invoke() } }
    internal val lambda_3: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda3) { invoke() } }
    internal val lambda_4: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda4) { invoke() } }
    internal val lambda_5: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda5) { invoke() } }

    internal val lambda_6: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda6) { invoke() } }

    internal val lambda_7: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda7) { invoke() } }

    /**
     * With no RowScope receiver, this lambda suits slots typed as plain composable lambdas, and it
     * calls DbPlumbConLambda8 directly.
     */
    internal val lambda_8: @Composable () -> Unit = { DbPlumbConLambda8() }

    internal val lambda_9: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda9) { invoke() } }

    internal val lambda_10: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda10) { invoke() } }

    internal val lambda_11: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda11) { invoke() } }

    internal val lambda_12: @Composable RowScope.() -> Unit = { with(DbPlumbConLambda12) { invoke() } }

    /**
     * Like lambda_8, this lambda takes no receiver and calls its target directly.
     */
    internal val lambda_13: @Composable () -> Unit = { DbPlumbConLambda13() }

}
