package com.torlanix.data.model.php

/** The shop (O2O) coupon feed of the backend. */
class PhpCouponList(val feed: List<PhpCouponItem>)

/** One entry of the feed: the coupon, with the member's take and use state (null when not known). */
class PhpCouponItem(val coupon: Coupon) {
    class Coupon(
        val id: Long,
        val title: String?,
        val type_id: Int,
        val kind: String?,
        val count_limit: Int,
        val usage_limit: Int,
        val restricted: Boolean,
        val serial_number_origin_type: String?,
        val user_take_status: Boolean?,
        val user_usage_status: Boolean?
    )
}
