/*
 * A plain list row holder: it shows its item's title, and a tap hands the item to onItemClick (MultiClickListener,
 * its last kind).
 */
package fa

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.MultiClickListener

class ListItemData(val title: String)

class ListItemHolder(val titleText: TextView) : RecyclerView.ViewHolder(titleText) {
    var onItemClick: ((ListItemData) -> Unit)? = null

    fun bind(item: ListItemData) {
        titleText.text = item.title
        titleText.setOnClickListener(MultiClickListener(2, this, item))
    }
}
