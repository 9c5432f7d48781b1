/*
 * Whether the marketing SDK (Insider) is on for this app (values/product.xml, insider_enabled).
 */
package insider

import resources.AppInstances
import resources.R

object InsiderSettings {
    fun isEnabled(): Boolean = AppInstances.applicationContext.resources.getBoolean(R.bool.insider_enabled)
}
