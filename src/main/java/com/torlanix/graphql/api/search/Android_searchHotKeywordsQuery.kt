/*
 * The hot-keywords search query's result, in the shape of the generated GraphQL classes (no schema ships with the
 * code): the shop's hot keywords.
 */
package com.torlanix.graphql.api.search

class Android_searchHotKeywordsQuery {
    data class Data(val search: Search?)

    data class Search(val hotKeyword: HotKeyword?)

    data class HotKeyword(val keywords: List<String>?)
}
