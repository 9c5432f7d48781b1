package n3

import com.torlanix.R
import resources.AppInstances

/** Whether the login route replaces the main screen (values/start.xml), rather than opening over it. */
object LoginRouteConfig {
    fun isEnabled(): Boolean = AppInstances.applicationContext.resources.getBoolean(R.bool.login_route_enabled)
}
