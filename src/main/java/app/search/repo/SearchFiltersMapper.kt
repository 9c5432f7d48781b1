/*
 * Builds SearchFilters from a filters query result: categories with their total size, and pay and
 * shipping type lists. Missing response levels become empty lists or zero, so both filters are
 * always set.
 */
package app.search.repo

import app.category.CategoryMapper
import app.search.filter.CategoryFilter
import app.search.filter.PayShippingFilter
import app.search.filter.SearchFilters
import app.search.filter.TypeItem
import com.torlanix.graphql.api.search.Android_searchFiltersQuery

object SearchFiltersMapper : (Android_searchFiltersQuery.Data) -> SearchFilters {
    override fun invoke(data: Android_searchFiltersQuery.Data): SearchFilters {
        val filters = SearchFilters()
        val categories = data
            .search
            ?.category
            ?.categories
            ?.map { CategoryMapper.map(it) }
            ?: emptyList()
        // The total comes from the response rather than categories.size and falls back to 0.
        val totalSize = data
            .search
            ?.category
            ?.totalSize
            ?: 0
        filters.categoryFilter = CategoryFilter(categories, totalSize)

        // Plain let, not ?.let, means the block always runs, so a null response still assigns a
        // PayShippingFilter with two empty lists.
        data.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse.let {
            val payTypes = it
                ?.payTypes
                ?.map { payType -> TypeItem(payType.typeDef, payType.typeDesc) }
                ?: emptyList()
            val shippingTypes = it
                ?.shippingTypes
                ?.map { shippingType -> TypeItem(shippingType.typeDef, shippingType.typeDesc) }
                ?: emptyList()
            filters.payShippingFilter = PayShippingFilter(payTypes, shippingTypes)
        }
        return filters
    }
}
