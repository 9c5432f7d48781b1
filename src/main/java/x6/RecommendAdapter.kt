/*
 * A CMS page's recommend list: one row per recommended product card (its title); a tap goes to MultiClickListener
 * (kind 1) with the list's callback.
 */
package x6

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cms.FavoriteLocationPresenter
import app.ui2.MultiClickListener
import w6.CmsRecommendProductCard

class RecommendAdapter(
    val cards: List<CmsRecommendProductCard>,
    val callback: FavoriteLocationPresenter.CallbackImpl
) : RecyclerView.Adapter<RecommendAdapter.CardHolder>() {

    class CardHolder(val titleText: TextView) : RecyclerView.ViewHolder(titleText)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder = CardHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        holder.titleText.text = card.productCard?.title.orEmpty()
        holder.titleText.setOnClickListener(MultiClickListener(1, this, card))
    }

    override fun getItemCount(): Int = cards.size
}
