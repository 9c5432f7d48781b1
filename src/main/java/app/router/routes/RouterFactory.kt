/*
 * Builds navigation requests for a fixed set of screens as the functions of RouterFactory. Each function passes a string key to Router.build. When the screen takes arguments, it
 * also hands bundle a wrapper object built from the typed args. The resulting RouteMeta goes back
 * to the caller, and screens without args get a bare RouteMeta.
 */
package app.router.routes

import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router

object RouterFactory {
fun mainActivityRoute(args: MainActivityArgs): RouteMeta {
    // apply returns the same RouteMeta after bundle has been called on it, so the caller gets the
    // builder with the argument wrapper already attached. The key is the string
    // MainActivityRoute.getKey returns, so change both together.
    return Router.build("com.torlanix.base.router.args.MainActivity").apply {
        bundle(MainActivityRouteInfo(args))
    }
}

fun hotSaleRankingRoute(): RouteMeta {
    // There is no bundle call, so this route carries no arguments.
    return Router.build("com.torlanix.base.router.args.HotSaleRankingActivity")
}

fun navigationPageRoute(): RouteMeta {
    return Router.build("com.torlanix.base.router.args.NavigationPageActivity")
}

fun memberCardManagerRoute(args: MemberCardManagerActivityArgs): RouteMeta {
    return Router.build("com.torlanix.base.router.args.MemberCardManagerActivity").apply {
        bundle(MemberCardManagerActivityInfo(args))
    }
}

fun couponMainActivityV2Route(args: CouponMainActivityV2Arg): RouteMeta {
    return Router.build("com.torlanix.base.router.args.coupon.CouponMainActivityV2").apply {
        bundle(CouponMainActivityV2Mapper(args))
    }
}

fun memberLoyaltyPointRoute(): RouteMeta {
    return Router.build("com.torlanix.base.router.args.MemberLoyaltyPoint")
}

fun brandSalePageRoute(args: BrandSalePageArg): RouteMeta {
    return Router.build("com.torlanix.base.router.args.brands.BrandSalePageActivity").apply {
        bundle(BrandSalePageArgBundler(args))
    }
}

fun webViewContentRoute(args: WebActivityArgs): RouteMeta {
    // This key does not share the com.torlanix.base.router.args prefix that the other keys here use.
    return Router.build("com.torlanix.web.WebViewContentActivity").apply {
        bundle(WebActivityArgsMapper(args))
    }
}

fun salePageBundleWebRoute(args: SalePageBundleWebArgs): RouteMeta {
    // This is the same string SalePageBundleWebRoute.getKey returns, and likewise
    // memberCardManagerRoute uses the key of MemberCardManagerActivityRoute.
    return Router.build("com.torlanix.base.router.args.SalePageBundleWeb").apply {
        bundle(SalePageBundleWebArgsBundler(args))
    }
}

fun addOnsExtraPurchaseListRoute(args: AddOnsExtraPurchaseListWebArgs)
        : RouteMeta {
    return Router.build("com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb").apply {
        bundle(AddOnsExtraPurchaseListWebArgsBundler(args))
    }
}

fun productPageRoute(args: ProductPageActivityArgs): RouteMeta {
    return Router.build("com.torlanix.base.router.args.ProductPageActivity").apply {
        bundle(ProductPageInfoWriter(args))
    }
}

fun couponStoreChooseRoute(args: CouponStoreChooseActivityArg): RouteMeta {
    return Router.build("com.torlanix.base.router.args.coupon.CouponStoreChooseActivity").apply {
        bundle(CouponStoreChooseActivityMapper(args))
    }
}
}
