/*
 * Opens a screen from the sidebar menu.
 */
package navigator

import android.content.Context

interface NavigationAction {
    fun navigate(context: Context)
}
