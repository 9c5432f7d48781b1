/*
 * Fires a single-live event that carries no value.
 */
package n5

import d4.SingleLiveEvent

object LiveEventHelper {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> call(event: SingleLiveEvent<T>) {
        event.postValue(null as T)
    }
}
