/*
 * Starts a used-coupon history load by handing a freshly built CouponHistoryLoader its request,
 * listener and disposables, then calling loadHistory.
 */
package com.torlanix.module.coupon.service

import api.CouponApi
import app.coupon.history.CouponHistoryListener
import app.coupon.history.CouponHistoryLoader
import helpers.CouponHistoryParams
import resources.LoginKeyRemover
import rx.DisposableHolder

/** The member's used coupons of a shop, each with its store's name, loaded by CouponHistoryLoader. */
class CouponHistoryRepository(
    val couponManager: CouponManager,
    val couponApi: CouponApi,
    val params: CouponHistoryParams,
    val shopId: Int,
    val loginKeyRemover: LoginKeyRemover
) {
    /**
     * also runs the block before returning the loader, so all three properties are set when
     * loadHistory is called; every call makes a new loader and a new CouponService for
     * params.couponId.
     */
    fun loadHistory(listener: CouponHistoryListener, disposables: DisposableHolder) = CouponHistoryLoader().also {
        it.request = CouponService(shopId, params.couponId, couponApi)
        it.listener = listener
        it.disposables = disposables
    }.loadHistory()
}
