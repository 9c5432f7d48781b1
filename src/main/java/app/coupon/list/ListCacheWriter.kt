/*
 * Used as a doOnNext callback, it saves each emitted coupon list into the repository cache.
 */
package app.coupon.list

import couponmodel.CouponItem

class ListCacheWriter(private val repo: CouponRepository) : (List<CouponItem>) -> Unit {

    override fun invoke(items: List<CouponItem>) {
        this.repo.cache.saveItems(items)
        items.size
    }
}
