/*
 * Registry extension that registers HotSaleRankingRoute under the HotSaleRankingActivity class
 * name.
 */
package app.router.routes

import com.torlanix.module.hotsale.HotSaleRankingActivity
import navigation.NavigationRegistry

internal val hotSaleRankingRoute2: NavigationRegistry.() -> Unit = {
    addRoute(HotSaleRankingActivity::class.java.name,HotSaleRankingRoute)
}
