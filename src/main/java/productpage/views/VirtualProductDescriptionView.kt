/*
 * The note of a virtual product (e-voucher or NFT): its description and a "more" link.
 */
package productpage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import resources.R

class VirtualProductDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val descriptionText = TextView(context)
    /**
     * The link text is fixed when the view is built; only its click listener changes afterwards.
     */
    val moreText = TextView(context).apply { setText(R.string.product_virtual_more) }

    init {
        orientation = VERTICAL
        addView(descriptionText)
        addView(moreText)
    }

    fun setDescription(description: String) {
        descriptionText.text = description
    }

    /**
     * Each call replaces the previous listener. EVoucherDirectionListener and NftDirectionListener
     * are both View.OnClickListener implementations that fit here.
     */
    fun setOnClickMoreText(listener: View.OnClickListener) {
        moreText.setOnClickListener(listener)
    }
}
