/*
 * Builds the sidebar's routes: a route by key with its args Bundle and the fragment kind that its
 * result action carries, and the args of a sale page list.
 */
package routemeta

import android.os.Bundle
import app.router.routes.FragmentKindInfoBlock
import category.CategoryType
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import salepage.SalePageFilter

object RouteMetaFactory {
    @JvmStatic
    fun create(key: String, bundle: Bundle, kind: Int): RouteMeta =
        Router.build(key).withInfo { routeArgs = bundle }.withInfo(FragmentKindInfoBlock(kind))

    @JvmStatic
    fun createSalePageListArgs(salePageCategoryId: Int, categoryFilter: SalePageFilter?, startFromCategory: String?, sourceType: Int): Bundle =
        SalePageListFragmentArgs(salePageCategoryId, CategoryType.Shop, categoryFilter, startFromCategory, sourceType).toBundle()
}
