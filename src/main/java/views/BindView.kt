/*
 * View helpers: a lazily found child view by id, and a click listener that drops a second click within 500 ms.
 */
package views

import android.os.SystemClock
import android.view.View

fun <T : View> bindView(id: Int, view: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id)!! }

fun View.setOnClickListenerWithPreventingDoubleClick(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            action()
        }
    }
}
