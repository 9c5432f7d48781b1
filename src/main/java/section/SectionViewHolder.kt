/*
 * A section row of a sale page list; a tap on one of its items reports the item's content and extra.
 */
package section

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SectionViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {
    fun interface Listener {
        fun onItemClick(content: Any?, extra: Any?)
    }
}
