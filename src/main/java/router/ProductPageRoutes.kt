/*
 * Builds product page routes through RouterFactory, by product id or by code. Each helper fills
 * the five positional args fields in order: code, id, product type, activity name and the chain
 * flag.
 */
package router

import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import app.router.routes.RouterFactory

/**
 * Shorthand for a normal product opened outside a product page chain.
 */
fun productPageRouteById(productId: Int): RouteMeta {
    return productPageRoute(productId = productId, isFromProductPageChain = false)
}

fun productPageRoute(productId: Int, isFromProductPageChain: Boolean): RouteMeta {
    return RouterFactory.productPageRoute(
        args = ProductPageActivityArgs(
            null,
            productId,
            "Normal",
            null,
            isFromProductPageChain
        )
    )
}

fun productPageRouteByCode(code: String, isFromProductPageChain: Boolean): RouteMeta {
    return RouterFactory.productPageRoute(
        // A hidden product is found by its code, so no product id is given
        args = ProductPageActivityArgs(
            code,
            -1,
            "Hidden",
            null,
            isFromProductPageChain
        )
    )
}

/**
 * Unlike the other helpers, the caller supplies the product type string and may pass both id and
 * code; the activity name defaults to null.
 */
fun ProductPageRouteNullable(
    productId: Int,
    productCode: String?,
    isFromProductPageChain: Boolean = false,
    productType: String,
    activityName: String? = null
): RouteMeta {
    return RouterFactory.productPageRoute(
        args = ProductPageActivityArgs(
            productCode,
            productId,
            productType,
            activityName,
            isFromProductPageChain
        )
    )
}
