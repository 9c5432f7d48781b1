/*
 * Builds the route bundle for a brand sale page. The brand name is always stored, while the sort
 * mode and category id are added only when they are non-null. A missing value is left out of the
 * bundle entirely, so its key is absent rather than stored as null.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class BrandSalePageArgBundler(private val arg: BrandSalePageArg) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, arg.brandName, "brandName")
        // Reading the value once into a local val means the null check and the put both use the
        // same value.
        val sortMode = arg.sortMode
        if (sortMode != null) {
            RouteArgsBundler.put(String::class.java, bundle, sortMode, "sortMode")
        }
        val categoryId = arg.categoryId
        if (categoryId != null) {
            // The category id is converted with toInt() and stored under the Int class, so it must
            // be read back as an Int.
            RouteArgsBundler.put(Int::class.java, bundle, categoryId.toInt(), "categoryId")
        }
        info.bundle = bundle
    }
}
