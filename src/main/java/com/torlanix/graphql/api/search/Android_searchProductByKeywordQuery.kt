/*
 * The product-by-keyword search query's result, in the shape of the generated GraphQL classes.
 */
package com.torlanix.graphql.api.search

import com.torlanix.graphql.api.search.fragment.SearchResultResponse

class Android_searchProductByKeywordQuery {
    data class Data(val search: Search?)

    data class Search(val product: Product?)

    data class Product(val fragments: Fragments)

    data class Fragments(val searchResultResponse: SearchResultResponse?)
}
