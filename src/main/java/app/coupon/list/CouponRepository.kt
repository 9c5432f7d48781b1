package app.coupon.list

import couponmodel.CouponItem
import io.reactivex.Observable

/**
 * Where CouponListPresenter gets its coupons: from the cache when it holds items, else from the data source, when
 * the load condition is met.
 */
class CouponRepository(
    val loadCondition: LoadCondition,
    val dataSource: DataSource,
    val cache: Cache = Cache()
) {
    fun interface LoadCondition {
        fun isMet(): Boolean
    }

    fun interface DataSource {
        fun fetchItems(): Observable<List<CouponItem>>
    }

    /** The last fetched list, kept in memory. */
    class Cache {
        private var items: List<CouponItem> = emptyList()

        fun hasItems(): Boolean = items.isNotEmpty()

        fun loadItems(): Observable<List<CouponItem>> = Observable.just(items)

        fun saveItems(items: List<CouponItem>) {
            this.items = items.toList()
        }
    }
}
