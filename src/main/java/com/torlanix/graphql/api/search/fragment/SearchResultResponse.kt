/*
 * The search-result fragment of the product search query's result: the tag groups (a shared fragment) that the result
 * can be narrowed by.
 */
package com.torlanix.graphql.api.search.fragment

data class SearchResultResponse(val tags: Tags?) {
    data class Tags(val fragments: Fragments)

    data class Fragments(val productTag: ProductTag?)
}

data class ProductTag(val groups: List<Group>?) {
    data class Group(val groupDisplayName: String, val groupId: String, val keys: List<Key>, val isKeyShowMore: Boolean)

    data class Key(val keyDisplayName: String, val keyId: String)
}
