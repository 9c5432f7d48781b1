/*
 * The sale-page browse history: the ids that the product page records (newest last) in
 * "com.torlanix.browse.record", fetched as product cards newest first and matched against a query
 * by title.
 */
package norvabex

import android.content.Context
import app.productcard2.ProductCardEntity
import preference.SalePagePreferences
import recommend.repo.BaseRepo

internal class PromotionDiscountRepository(context: Context) {
    private val preferences = SalePagePreferences(context).sharedPreferences
    private val repo = BaseRepo(context)
    private var ids: List<String> = emptyList()
    var history: List<ProductCardEntity> = emptyList()
        private set

    suspend fun prepare() {
        ids = preferences.getString("com.torlanix.browse.record", "").orEmpty()
            .split(",").filter { it.isNotEmpty() }.reversed()
    }

    suspend fun getSalePageHistory(query: String): List<ProductCardEntity>? =
        repo.getSalePageList(ids, false, null, allPages = true).filter { it.title.contains(query, ignoreCase = true) }

    fun updateHistory(list: List<ProductCardEntity>?) {
        history = list.orEmpty()
    }
}
