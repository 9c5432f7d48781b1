/*
 * Reduces a hot-keywords query result to its keyword list, yielding an empty list when search,
 * hotKeyword or keywords is null.
 */
package app.search.repo

import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery

object HotKeywordsMapper : (Android_searchHotKeywordsQuery.Data) -> List<String> {
    override fun invoke(data: Android_searchHotKeywordsQuery.Data): List<String> {
        return data
            .search
            ?.hotKeyword
            ?.keywords
            ?: emptyList()
    }
}
