/*
 * Registry extension that registers BrandListFragmentRoute under the BrandListFragment class name.
 */
package app.router.routes

import com.torlanix.productbrand.list.BrandListFragment
import navigation.NavigationRegistry

internal val brandListRoute: NavigationRegistry.() -> Unit = {
    addRoute(BrandListFragment::class.java.name,BrandListFragmentRoute)
}
