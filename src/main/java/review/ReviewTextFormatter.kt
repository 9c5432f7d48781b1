/*
 * The review count of a sale page as a tappable text ("12 reviews"); a tap goes to the listener.
 */
package review

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import resources.R

object ReviewTextFormatter {
    fun format(context: Context, reviewCount: Int, salePageId: String, listener: View.OnClickListener): CharSequence {
        val text = SpannableString(context.getString(R.string.product_review_count, reviewCount))
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
