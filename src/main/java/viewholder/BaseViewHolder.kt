/*
 * A row holder of the product page lists, bound with its item.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(infoData: T)
}
