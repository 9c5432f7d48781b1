/*
 * A row of a sheet or a list whose tap (ClickHandler kind 2) runs onItemClick, when one is set.
 */
package tl

import android.content.Context
import android.widget.TextView
import app.favorite.ClickHandler

class ClickableRow(context: Context) : TextView(context) {
    var onItemClick: (() -> Unit)? = null

    init {
        setOnClickListener(ClickHandler(this, 2))
    }
}
