/*
 * Lists the recognized coupon URL sources, each paired with the string it is matched by.
 */
package com.torlanix.base.router.args.coupon

import com.google.gson.annotations.SerializedName

enum class CouponUrlSource(val value: String) {
    @SerializedName("linksetmembercoupon")
    LinkSetMemberCoupon("linksetmembercoupon"),
    ;

    companion object
}
