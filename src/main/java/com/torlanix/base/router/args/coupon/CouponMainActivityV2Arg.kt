/*
 * Holds the optional arguments for the v2 coupon main screen and rebuilds them from a Bundle.
 * fromBundle reads each key through RouteArgsBundler and passes the values to the constructor in
 * declaration order. A missing key leaves its field null, except tab, which falls back to
 * CouponTab.CouponList.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

import coupontab.CouponTab

import routeargs.RouteArgs

/**
 * v2 優惠券
 */
class CouponMainActivityV2Arg(
    val tab: CouponTab = CouponTab.CouponList,
    val couponType: CouponType? = null,
    val customTypeId: Long? = null,
    val channel: CouponChannel? = null,
    val customCatalogId: Long? = null,
    val sort: CouponSort? = null,
    val urlSource: CouponUrlSource? = null,
    val urlCouponCode: String? = null,
) : RouteArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponMainActivityV2Arg {
            // Tab and coupon type are stored as enum names. valueOf throws
            // IllegalArgumentException for a name that matches no constant, while a missing key
            // gives the default.
            val tab = RouteArgsBundler.get<String?>(bundle, String::class.java, "tab")?.let {  CouponTab.valueOf(it) } ?: CouponTab.CouponList
            val couponType = RouteArgsBundler.get<String?>(bundle, String::class.java, "couponType")?.let { CouponType.valueOf(it) }
            val customTypeId = RouteArgsBundler.get<Long?>(bundle, Long::class.java, "customTypeId")
            val channel = RouteArgsBundler.get<CouponChannel?>(bundle, CouponChannel::class.java, "channel")
            val customCatalogId = RouteArgsBundler.get<Long?>(bundle, Long::class.java, "customCatalogId")
            val sort = RouteArgsBundler.get<CouponSort?>(bundle, CouponSort::class.java, "sort")
            // urlSource is matched case-insensitively against each entry's value, so
            // "LinkSetMemberCoupon" maps to LinkSetMemberCoupon. An unknown string yields null
            // rather than throwing.
            val urlSource = RouteArgsBundler.get<String?>(bundle, String::class.java, "urlSource")?.let { value ->
                CouponUrlSource.entries.find { it.value.equals(value, true) }
            }
            val urlCouponCode = RouteArgsBundler.get<String?>(bundle, String::class.java, "urlCouponCode")
            return CouponMainActivityV2Arg(
                tab,
                couponType,
                customTypeId,
                channel,
                customCatalogId,
                sort,
                urlSource,
                urlCouponCode,
            )
        }
    }
}
