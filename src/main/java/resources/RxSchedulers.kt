/*
 * Runs an Observable's work on the io scheduler and hands its results to the main thread.
 */
package resources

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import android.os.Handler
import android.os.Looper

object RxSchedulers {
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
}
