/*
 * The search-filters query's result, in the shape of the generated GraphQL classes: the categories with their total
 * size, and the pay and shipping types (a shared fragment).
 */
package com.torlanix.graphql.api.search

import com.torlanix.graphql.api.search.fragment.PayTypeAndShippingTypeListResponse

class Android_searchFiltersQuery {
    data class Data(val search: Search?)

    data class Search(val category: Category?, val payTypeAndShippingType: PayTypeAndShippingType?)

    data class Category(val categories: List<Category1>?, val totalSize: Int?)

    data class Category1(val id: Int, val name: String?, val count: Int?)

    data class PayTypeAndShippingType(val fragments: Fragments)

    data class Fragments(val payTypeAndShippingTypeListResponse: PayTypeAndShippingTypeListResponse?)
}
