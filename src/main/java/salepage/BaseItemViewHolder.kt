/*
 * A row holder of the promotion sale page list, bound with its position and row.
 */
package salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int, wrapper: T)
}
