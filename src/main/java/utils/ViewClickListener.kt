/*
 * A click listener whose subclasses handle the clicked view.
 */
package utils

import android.view.View

abstract class ViewClickListener : View.OnClickListener {
    abstract fun onViewClick(view: View)

    override fun onClick(view: View) {
        onViewClick(view)
    }
}
