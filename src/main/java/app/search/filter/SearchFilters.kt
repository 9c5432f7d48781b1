/*
 * The filters a search can be narrowed by: categories, and pay and shipping types.
 */
package app.search.filter

import app.category.Category

class SearchFilters {
    var categoryFilter: CategoryFilter? = null
    var payShippingFilter: PayShippingFilter? = null
}

data class CategoryFilter(val categories: List<Category>, val totalSize: Int)

data class PayShippingFilter(val payTypes: List<TypeItem>, val shippingTypes: List<TypeItem>)

data class TypeItem(val typeDef: String, val typeDesc: String)
