/*
 * Looks a child view up by id the first time it is read.
 */
package util

import android.view.View

object ViewLazies {

    @JvmStatic
    fun <T : View> bind(id: Int, view: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id)!! }
}
