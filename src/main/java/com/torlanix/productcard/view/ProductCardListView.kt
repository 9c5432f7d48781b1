/*
 * A product card in a list row: the sale page's title, its price and, when the member has collected it, a mark.
 * Bound to a screen, it shows the card of its sale page from the screen's ProductCardViewModel.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.ProductCardLifecycleBinder
import app.productcard.ProductCardViewModel
import app.productcard2.ProductCardEntity

/**
 * Shows the card of the salePageId set by bind; both observers filter the screen-wide lists down
 * to that page.
 */
class ProductCardListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ProductCardLifecycleBinder {
    val titleText = TextView(context)
    val priceText = TextView(context)
    val collectedText = TextView(context)
    private var viewModel: ProductCardViewModel? = null
    /**
     * 0 until bind; observers delivered before that look for sale page 0.
     */
    private var salePageId = 0
    private val cardObserver = Observer<List<ProductCardEntity>> { cards ->
        cards.find { it.salePageId == salePageId }?.let {
            titleText.text = it.title
            priceText.text = it.price.toPlainString()
        }
    }
    /**
     * The collected ids are strings, so page 42 is looked up as "42"; not found clears the mark.
     */
    private val collectedObserver = Observer<List<String>> { ids ->
        collectedText.text = if (salePageId.toString() in ids) context.getString(app.R.string.hot_sale_ranking_collected) else ""
    }

    init {
        orientation = VERTICAL
        addView(titleText)
        addView(priceText)
        addView(collectedText)
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        // Set before observing, since LiveData sends its current value on observe once the owner
        // is active and that value must be filtered by the new id.
        this.salePageId = salePageId
        viewModel = ViewModelProvider(viewModelStoreOwner)[ProductCardViewModel::class.java].also {
            it.cards.observe(lifecycleOwner, cardObserver)
            it.collectedIds.observe(lifecycleOwner, collectedObserver)
        }
    }

    override fun unbind() {
        // Removes both observers so a reused row stops following the old screen.
        viewModel?.cards?.removeObserver(cardObserver)
        viewModel?.collectedIds?.removeObserver(collectedObserver)
        viewModel = null
    }
}
