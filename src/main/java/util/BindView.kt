/*
 * A lazily found child view of a view, or of an activity's content, by id.
 */
package util

import android.app.Activity
import android.view.View

fun <T : View> bindView(id: Int, view: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id)!! }

fun <T : View> bindView(activity: Activity, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<T>(id)!! }
