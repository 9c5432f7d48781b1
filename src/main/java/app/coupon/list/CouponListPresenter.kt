/*
 * Loads the coupon list from the repository cache when it has items, otherwise from the data
 * source, and saves fetched lists to the cache through ListCacheWriter. Each emission replaces the
 * stored items, picks a selected coupon and shows it, then decides whether the custom coupon tip
 * is visible. The other methods only read the stored items and selection, so they see nothing
 * until loadCoupons has emitted. The subscription lives in the disposable holder until clear() is
 * called.
 */
package app.coupon.list

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CmsConfig
import couponmodel.CouponItem
import couponmodel.CouponItemType
import rx.ConsumerFactory
import rx.DisposableHolder

/**
 * Coupon List Presenter
 */
class CouponListPresenter(
        private val repo: CouponRepository,
        private val view: CouponListView
) : CouponListContract {

    /**
     * Holds the subscription made by loadCoupons so that clear() can release it.
     */
    private val disposables = DisposableHolder()
    private val items = ArrayList<CouponItem>()
    private var selectedItem: CouponItem? = null

    override fun loadCoupons() {

        // When the load condition is not met, the method returns before touching the view, so no
        // loading indicator is shown.
        if (!this.repo.loadCondition.isMet()) {
            return
        }

        // The empty state and the tip are reset before loading, and only the emission handler can
        // show them again.
        this.view.showLoading()
        this.view.hideEmptyState()
        this.view.hideCustomCouponTip()

        // A fetched list goes through ListCacheWriter before the handler below runs, so the next
        // load reads it from the cache.
        this.disposables.add(
                (if (this.repo.cache.hasItems()) this.repo.cache.loadItems() else this.repo.dataSource.fetchItems().doOnNext(ListCacheWriter(this.repo)))
                        .doOnNext {
                            // The contents are replaced rather than appended to, so repeated loads
                            // never duplicate entries.
                            this.items.clear()
                            this.items.addAll(it)
                            this.view.hideLoading()
                            if (it.isEmpty()) {
                                this.view.showEmptyState()
                            }
                            // With several items the first enabled one is chosen: for [disabled A,
                            // enabled B, enabled C], B is selected; if none is enabled nothing is
                            // shown and the selection is null.
                            this.selectedItem = it.firstOrNull { it.enabled }
                            if (it.size > 1) {
                                this.view.clearSelection()
                                this.selectedItem?.let { this.view.showSelectedCoupon(it.type, it.title) }
                            } else {
                                // With one item it is selected even if disabled; with an empty
                                // list the selection stays null and nothing is shown.
                                this.selectedItem = it.firstOrNull()
                                this.selectedItem?.let { this.view.showSelectedCoupon(it.type, it.title) }
                            }

                            // The tip is shown only when PoyaPay buy is enabled, the tip setting
                            // is on, and both its title and content are non-empty; every other
                            // branch hides it.
                            if (!CmsConfig.getInstance().isPoyaPayBuyEnable()) {
                                this.view.hideCustomCouponTip()
                            } else {
                                if (AppConfig.getSettings().isCustomCouponTipEnabled) {
                                    if (!AppConfig.getSettings().customCouponTipTitle.isNullOrEmpty()) {
                                        if (!AppConfig.getSettings().customCouponTipContent.isNullOrEmpty()) {
                                            this.view.showCustomCouponTip()
                                        } else {
                                            this.view.hideCustomCouponTip()
                                        }
                                    } else {
                                        this.view.hideCustomCouponTip()
                                    }
                                } else {
                                    this.view.hideCustomCouponTip()
                                }
                            }
                        }
                        .doOnError { this.view.hideLoading() }
                        .subscribeWith(ConsumerFactory.create())
        )
    }

    override fun showList() {
        this.view.showItems(this.items)
    }

    override fun hasCustomCoupon(): Boolean {
        // True only when both config flags are on and at least one stored item is an enabled
        // CUSTOM coupon; before any load the list is empty, so this returns false.
        return CmsConfig.getInstance().isPoyaPayBuyEnable() && AppConfig.isCustomCouponEnabled && this.items.any { item -> item.enabled && item.type == CouponItemType.CUSTOM }
    }

    override fun onItemClick(position: Int) {
        // getOrNull ignores positions outside the stored list instead of throwing.
        val item = this.items.getOrNull(position)
        item?.let {
            this.view.showCouponDetail(item.id)
        }
    }

    override fun onSelectedItemClick() {
        this.selectedItem?.let {
            this.view.showCouponDetail(it.id)
        }
    }

    override fun clear() {
        this.disposables.clear()
    }

    override fun getSelectedItem(): CouponItem? {
        return this.selectedItem
    }
}
