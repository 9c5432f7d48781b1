/*
 * Registry extension that adds BrivaNorSettingActivityRoute under the BrivaNorSettingActivity
 * class name when applied to a NavigationRegistry.
 */
package app.router.routes

import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import navigation.NavigationRegistry

internal val brivaNorSettingRoute: NavigationRegistry.() -> Unit = {
    addRoute(BrivaNorSettingActivity::class.java.name,BrivaNorSettingActivityRoute)
}
