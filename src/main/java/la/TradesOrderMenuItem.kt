/*
 * The "my trades orders" item of a menu: a tap (ClickHandler kind 1) opens the trades-order web route from host.
 */
package la

import android.content.Context
import android.view.View
import app.favorite.ClickHandler

class TradesOrderMenuItem(val host: Context) {
    /** Joins a menu view to this item. */
    fun bind(view: View) = view.setOnClickListener(ClickHandler(this, 1))
}
