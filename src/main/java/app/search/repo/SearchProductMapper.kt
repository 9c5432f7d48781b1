/*
 * Maps a keyword product-search response to tag groups and records both a loaded flag and the
 * groups on the shared ProductSearchState, so anything reading that state sees the last mapped
 * result.
 */
package app.search.repo

import app.search.tag.SearchTagGroup
import app.search.tag.SearchTagKey
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery

class SearchProductMapper(private val result: ProductSearchState) : (Android_searchProductByKeywordQuery.Data) -> List<SearchTagGroup> {
    override fun invoke(data: Android_searchProductByKeywordQuery.Data): List<SearchTagGroup> {
        // Set before mapping, so the state counts as loaded even when the response yields no
        // groups.
        result.isLoaded = true
        val tagGroups = data
            .search
            ?.product
            ?.fragments
            ?.searchResultResponse
            ?.tags
            ?.fragments
            ?.productTag
            ?.groups
            ?.map {
                SearchTagGroup(
                    it.groupDisplayName,
                    it.groupId,
                    it.keys.map { key -> SearchTagKey(key.keyDisplayName, key.keyId) },
                    it.isKeyShowMore
                )
            }
            ?: emptyList<SearchTagGroup>()
        result.tagGroups = tagGroups
        return tagGroups
    }
}
