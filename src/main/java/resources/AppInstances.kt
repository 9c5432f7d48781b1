/*
 * Instances that the whole app shares, set by the Application at its start.
 */
package resources

import android.content.Context
import com.torlanix.cms.CmsContext

object AppInstances {
    lateinit var applicationContext: Context

    /** The member's session (session.UserSession). */
    lateinit var loginSession: z3.LoginSession

    /** Holds the app's CmsContext, which the welcome page fills with the shop's theme. */
    object CmsContextHolder {
        val instance: Any = CmsContext()
    }

    val cmsContextHolder = CmsContextHolder
}
