package rx

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    private val main = Schedulers.from { command -> Handler(Looper.getMainLooper()).post(command) }

    /** Does the work on the IO threads and hands the results to the main thread. */
    fun <T> applySchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(main)
}
