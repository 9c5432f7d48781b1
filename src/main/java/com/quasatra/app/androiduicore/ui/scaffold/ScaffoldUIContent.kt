/*
 * Contract for turning a specific DCScaffoldUIInfo into a scaffold element's lambda.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable

interface ScaffoldUIContent<T: DCScaffoldUIInfo> {
    @Composable
    fun scaffold( info: T ): @Composable () -> Unit
}
