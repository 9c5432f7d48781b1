/*
 * A lazily found child view of a view, by id.
 */
package util

import android.view.View

fun <T : View> bindView(id: Int, view: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id)!! }
