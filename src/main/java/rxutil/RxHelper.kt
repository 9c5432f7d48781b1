package rxutil

import io.reactivex.Observable
import rx.RxSchedulers

/** Runs an API call on the IO threads and hands its answer to the main thread. */
object RxHelper {
    fun <T> wrap(source: Observable<T>): Observable<T> = RxSchedulers.applySchedulers(source)
}
