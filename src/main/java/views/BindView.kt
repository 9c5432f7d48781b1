/*
 * View helpers: a lazily found child view by id, and a click listener that drops a second click within 500 ms.
 */
package views

import android.os.SystemClock
import android.view.View

fun <T : View> bindView(id: Int, view: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id)!! }

fun View.setOnClickListenerWithPreventingDoubleClick(action: () -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= 500L }) {
            lastClick = now
            action()
        }
    }
}
