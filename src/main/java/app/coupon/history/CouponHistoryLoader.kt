/*
 * Builds the coupon history screen rows by combining the shop location list with the coupon using
 * list and handing the result to the listener. The three lateinit fields must all be assigned
 * before loadHistory runs. A location failure is replaced by an empty list, while a using-list
 * failure goes to the coupon API error consumer and then to onError. On success, each history
 * becomes a row, dividers separate the rows and a timestamped footer closes the list.
 */
package app.coupon.history

import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponUsingListMapper
import com.torlanix.module.coupon.service.GetCouponHistoryException
import com.torlanix.retrofit.TorlaNixApiClient
import couponapi.LocationListMapper
import couponapi.LocationNameZipper
import couponhistorydata.CouponHistory
import couponhistorylist.CouponHistoryDivider
import couponhistorylist.CouponHistoryFooter
import couponhistorylist.CouponHistoryItem
import io.reactivex.observers.DisposableSingleObserver
import rx.DisposableHolder
import rxutil.RxHelper
import java.util.Calendar

class CouponHistoryLoader : CouponHistoryContract {

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var request: CouponService
    lateinit var listener: CouponHistoryListener
    lateinit var disposables: DisposableHolder

    override fun loadHistory() {
        listener.showLoading()

        // single(ArrayList()) emits an empty list when the stream completes without a value, and
        // onErrorReturnItem does the same on failure, so locations never stop the zip.
        this.disposables.add(RxHelper.wrap(TorlaNixApiClient.instance.webApiService.getLocationList(this.request.shopId, null, null, null))
            .map(LocationListMapper)
            .single(ArrayList())
            .onErrorReturnItem(ArrayList())
            .zipWith(
                RxHelper.wrap(TorlaNixApiClient.instance.eCouponApiService.getEcouponUsingList(this.request.shopId, this.request.usingListParam))
                    .doOnError(this.request.couponApi.errorConsumer)
                    .map(CouponUsingListMapper)
                    .single(ArrayList()),
                LocationNameZipper()
            )
            .subscribeWith(object : DisposableSingleObserver<Any>() {
                override fun onSuccess(result: Any) {
                    val histories = result as List<CouponHistory>
                    val items = ArrayList<Any>()
                    // Dividers go only between items: three histories give item, divider, item,
                    // divider, item, then the footer (six rows), and an empty list gives the
                    // footer alone.
                    for (index in histories.indices) {
                        val history = histories[index]
                        val item = CouponHistoryItem()
                        item.data = history
                        items.add(item)
                        if (index < histories.size - 1) {
                            items.add(CouponHistoryDivider())
                        }
                    }
                    val footer = CouponHistoryFooter()
                    // Epoch milliseconds at the moment the rows are built.
                    footer.time = Calendar.getInstance().time.time
                    items.add(footer)
                    listener.showHistory(items)
                }

                override fun onError(e: Throwable) {

                    // Only GetCouponHistoryException is handled: EMPTY shows the empty state and
                    // UNKNOWN shows its detail. Other exception types or error types make no
                    // listener call.
                    if (e is GetCouponHistoryException) {

                        when (e.errorType) {
                            GetCouponHistoryException.ErrorType.EMPTY -> {
                                listener.showEmpty()
                            }
                            GetCouponHistoryException.ErrorType.UNKNOWN -> {
                                listener.showError(e.detail)
                            }
                            else -> {
                                return
                            }
                        }
                    }
                }
            })
        )
    }
}
