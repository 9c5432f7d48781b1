/*
 * Runs an Observable's work on the io scheduler and hands its results to the main thread.
 */
package resources

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import android.os.Handler
import android.os.Looper

object ObservableUtils {
    @JvmStatic
    fun <T> applySchedulers(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream: Observable<T> -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) }) }
}
