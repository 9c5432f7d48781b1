/*
 * The app's resources, for code that has no context at hand.
 */
package navigator

import android.content.res.Resources
import resources.AppInstances

object AppResources {
    val resources: Resources get() = AppInstances.applicationContext.resources
}
