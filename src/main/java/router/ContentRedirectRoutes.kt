/*
 * Builds the content redirect route and the bundle for a sale page list; the route looks up a
 * fixed key, then attaches a mapper carrying the caller's key and bundle.
 */
package router

import android.os.Bundle
import category.CategoryType
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteTable
import app.router.routes.ContentRedirectActivityMapper
import salepage.SalePageFilter

fun contentRedirectRoute(key: String, bundle: Bundle): RouteMeta {
    return buildContentRedirectRoute(key, bundle)
}

/**
 * Callers may omit the bundle, and an empty Bundle is then passed to the args.
 */
fun buildContentRedirectRoute(key: String, bundle: Bundle = Bundle()): RouteMeta {
    val args = ContentRedirectActivityArgs(key, bundle)
    val meta = RouteTable.Companion.getRouteMeta("com.torlanix.ContentFragmentHolderActivity")
    meta.withInfo(ContentRedirectActivityMapper(args))
    // No extra activity action is given for this route
    meta.withInfo {}
    return meta
}

fun salePageListArgs(
    salePageCategoryId: Int,
    categoryFilter: SalePageFilter? = null,
    startFromCategory: String? = null,
    categoryType: CategoryType = CategoryType.Shop
): Bundle {
    // Only the category id is required; with no other arguments the list uses CategoryType.Shop
    // with a null filter and a null start category.
    return SalePageListFragmentArgs(
        salePageCategoryId,
        categoryType,
        categoryFilter,
        startFromCategory,
        0
    ).toBundle()
}
