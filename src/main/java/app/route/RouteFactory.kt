/*
 * Builds the RouteMeta objects used to navigate. fragmentRoute looks up an existing route by path
 * on the Router instance and attaches a container action. Every other method creates a route from
 * a DefaultLambdas entry and registers an onPerform callback. That callback stores a typed info
 * object on the RouteInfo through setRouteArgs. The arguments are captured by the closures when
 * the factory method is called.
 */
package app.route

import android.os.Bundle
import androidx.annotation.IdRes
import com.torlanix.nineyirouter.FragmentContainerAction
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import destination.DestinationType
import nav.DefaultLambdas
import nav.route.RouteInfo

/**
 * Builds [RouteMeta] instances for the app's destinations.
 */
object RouteFactory {

    // Generic route factory methods
    @JvmStatic
    fun fragmentRoute(path: String, @IdRes containerId: Int, onAction: (RouteInfo.() -> Unit)?): RouteMeta {
        // The container action is registered before the caller's callback, so both are attached in
        // that order.
        return Router.findRoute(Router.instance(), path).apply {
            // Only fragment routes (or routes not resolved yet) may be attached to a container
            when (destinationType) {
                DestinationType.FRAGMENT -> onPerform(FragmentContainerAction(containerId))
                // An unresolved route adds no container action but still passes the type check.
                DestinationType.UNKNOWN -> {}
                else -> throw IllegalArgumentException("this should be used for fragment route type")
            }
            // A callback is always registered; when onAction is null it does nothing. The
            // RouteInfo is passed as the receiver of onAction.
            onPerform { onAction?.invoke(this) }
        }
    }

    // Specific route factory methods
    @JvmStatic
    @JvmOverloads
    fun loginMainRoute(): RouteMeta = loginMainRouteWithOptions()

    @JvmStatic
    fun loginMainRouteWithOptions(
        original: RouteMeta? = null,
        title: String? = null,
        path: String? = null,
        bundle: Bundle? = null,
        superKey: String? = null,
        emailOrPhoneNumber: String? = null,
        isComebackFromRegister: Boolean = false
    ): RouteMeta = Router.route(DefaultLambdas.routingLoginMainActivity).apply {
        onPerform {
            // The values go to LoginMainInfo by position, so this order must match its
            // constructor.
            setRouteArgs(
                LoginMainInfo(
                    original,
                    title,
                    path,
                    bundle,
                    superKey,
                    emailOrPhoneNumber,
                    isComebackFromRegister
                )
            )
        }
    }

    /** The search screen (route routingSearchActivity). */
    @JvmStatic
    fun createSearchRoute(): RouteMeta = Router.route(DefaultLambdas.routingSearchActivity)

    @JvmStatic
    @JvmOverloads
    fun couponDetailRoute(couponId: Long, shopCategoryId: Long, from: String): RouteMeta =
        Router.route(DefaultLambdas.routingCouponDetailActivity).apply {
            // All three values are passed unchanged; from is non-null.
            onPerform { setRouteArgs(CouponDetailInfo(couponId, shopCategoryId, from)) }
        }

    @JvmStatic
    @JvmOverloads
    fun couponProductRoute(couponId: Long, shopCategoryId: Long, from: String): RouteMeta =
        Router.route(DefaultLambdas.routingCouponProductActivity).apply {
            onPerform {
                setRouteArgs(
                    CouponProductInfo(
                        couponId,
                        shopCategoryId,
                        from
                    )
                )
            }
        }

    @JvmStatic
    @JvmOverloads
    fun couponSelectStoreRoute(couponJsonStr: String, vipMallUrl: String?): RouteMeta =
        Router.route(DefaultLambdas.routingCouponSelectStoreWebViewFragment).apply {
            // vipMallUrl may be null and is passed on as is.
            onPerform { setRouteArgs(CouponSelectStoreWebViewInfo(couponJsonStr, vipMallUrl)) }
        }

    @JvmStatic
    @JvmOverloads
    fun loginChecksumRoute(
        title: String?,
        verificationType: Int,
        argument: String?,
        verifyType: String,
        isEmailCheck: Boolean,
        isExistingUser: Boolean,
        verifyCode: String?,
        isShowLoginOption: Boolean
    ): RouteMeta = Router.route(DefaultLambdas.routingLoginChecksumFragment).apply {
        // Three Boolean values sit next to each other here, so a swap in the order would still
        // compile.
        onPerform {
            setRouteArgs(
                LoginChecksumInfo(
                    title, verificationType, argument, verifyType,
                    isEmailCheck, isExistingUser, verifyCode, isShowLoginOption
                )
            )
        }
    }

    /**
     * The action parameter follows the defaulted flags, so a Kotlin caller must name it to skip
     * them. For example, externalDestinationRoute(url, action = a) uses covertUrlFlag 0 and
     * webViewFlag -1.
     */
    @JvmStatic
    fun externalDestinationRoute(
        dataUrl: String,
        covertUrlFlag: Int = 0,
        webViewFlag: Int = -1,
        action: String
    ): RouteMeta = Router.route(DefaultLambdas.routingExternalDestination).apply {
        onPerform {
            // The fifth argument is always null from this factory.
            setRouteArgs(
                ExternalDestinationInfo(
                    dataUrl, covertUrlFlag, webViewFlag, action, null
                )
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun shopCouponDetailRoute(couponId: Long, isFromCouponDetailActivity: Boolean): RouteMeta =
        Router.route(DefaultLambdas.routingShopCouponDetailActivity).apply {
            // The Boolean is passed through as given.
            onPerform { setRouteArgs(ShopCouponDetailInfo(couponId, isFromCouponDetailActivity)) }
        }

}
