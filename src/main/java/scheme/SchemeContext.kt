/*
 * The app's context, for building scheme links where no context is at hand.
 */
package scheme

import android.content.Context
import resources.AppInstances

object SchemeContext {
    val appContext: Context get() = AppInstances.applicationContext
}
