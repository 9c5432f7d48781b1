/*
 * Reads a string resource inside a Glance composition, from the widget's context.
 */
package widgetui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

object StringResources {
    @Composable
    fun get(@StringRes id: Int): String = LocalContext.current.getString(id)
}
