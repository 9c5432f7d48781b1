/*
 * Serves a CMS page's recommend list: it loads the cards of the page's recommended sale pages (BaseRepo) for a
 * RecommendAdapter, whose card taps (MultiClickListener kind 1) report the click through CallbackImpl and open the
 * product page.
 */
package app.cms

import android.content.Context
import app.productcard2.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import model.RecommendProductRequest
import p2.AnalyticsTracker
import recommend.repo.BaseRepo
import router.productPageRouteById
import w6.CmsRecommendProductCard
import x6.RecommendAdapter

class FavoriteLocationPresenter(val context: Context) {

    /** The cards of the given sale pages, in their order; pages that can't be had are left out. */
    suspend fun loadCards(title: String, salePageIds: List<String>): List<CmsRecommendProductCard> {
        val wrapper = BaseRepo(context).genRecommendProductWrapper(RecommendProductRequest(title, salePageIds), "custom_page", "cms", false, null)
        val cmsTitle = CmsTitle.Builder().text(wrapper.title).build()
        return wrapper.list.mapIndexed { i, product ->
            CmsRecommendProductCard(product, product.salePageId.toString(), i, 1, CmsSpaceInfo(), cmsTitle, wrapper.trackingInfo,
                i == wrapper.list.lastIndex, CmsProductCardEdge(1.0))
        }
    }

    fun createAdapter(cards: List<CmsRecommendProductCard>): RecommendAdapter = RecommendAdapter(cards, CallbackImpl(this))

    /** A confirmed dialog about a card opens its product page. */
    fun onDialogConfirmed(product: ProductCardEntity) = openProductPage(this, product)

    /** The recommend list's callback; `this$0` is its presenter. */
    class CallbackImpl(val `this$0`: FavoriteLocationPresenter) {
        fun sendProductClickEvent(product: ProductCardEntity, label: String, trackingInfo: RecommendProductTrackingInfo?) {
            AnalyticsTracker.sendEvent(trackingInfo?.pageName ?: "", label, product.salePageId)
        }
    }

    companion object {
        /** Opens the product page of the card's product; nothing without a product. */
        @JvmStatic
        fun openProductPage(presenter: FavoriteLocationPresenter, product: ProductCardEntity?) {
            if (product != null) productPageRouteById(product.salePageId).navigate(presenter.context, null)
        }
    }
}
