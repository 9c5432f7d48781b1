/*
 * The holders of the product page's text rows: a section header, and a line with a leading dot.
 */
package textviewholder

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductBaseAdapter.ItemViewHolder
import resources.R
import textitem.DottedText
import textitem.SimpleHeader

class SimpleHeaderViewHolder(itemView: View) : ItemViewHolder<SimpleHeader>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_simple_header_text)

    override fun bindData(data: SimpleHeader) {
        textView.text = data.text
    }
}

class DottedTextViewHolder(itemView: View) : ItemViewHolder<DottedText>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_dotted_textview_text)

    override fun bindData(data: DottedText) {
        textView.text = "\u2022 " + data.text
    }
}
