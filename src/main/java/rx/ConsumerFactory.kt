package rx

import io.reactivex.observers.DisposableObserver

/** Makes observers that hand each value to onNext and ignore errors and completion. */
object ConsumerFactory {
    @JvmStatic
    fun <T> create(onNext: (T) -> Unit = {}): DisposableObserver<T> = object : DisposableObserver<T>() {
        override fun onNext(value: T & Any) = onNext(value)
        override fun onError(e: Throwable) = Unit
        override fun onComplete() = Unit
    }
}
