/*
 * Feeds hand-built GraphQL Data objects to HotKeywordsMapper, SearchFiltersMapper and
 * SearchProductMapper and checks the plain models they return. Each mapper is also given Data with
 * a null search part. SearchProductMapper additionally writes the mapped tag groups and a loaded
 * flag onto the ProductSearchState it was built with.
 */
package app.search.repo

import app.search.tag.SearchTagGroup
import app.search.tag.SearchTagKey
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.search.fragment.PayTypeAndShippingTypeListResponse
import com.torlanix.graphql.api.search.fragment.ProductTag
import com.torlanix.graphql.api.search.fragment.SearchResultResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchMappersTest {
    @Test
    fun hotKeywordsFallBackToAnEmptyList() {
        val data = Android_searchHotKeywordsQuery.Data(Android_searchHotKeywordsQuery.Search(Android_searchHotKeywordsQuery.HotKeyword(listOf("tea"))))
        assertEquals(listOf("tea"), HotKeywordsMapper(data))
        // A null search yields an empty list rather than null.
        assertEquals(emptyList<String>(), HotKeywordsMapper(Android_searchHotKeywordsQuery.Data(null)))
    }

    @Test
    fun filtersKeepTheServerTotalAndAlwaysSetPayShipping() {
        // One category (id 3, "Tea") with a server total of 12, plus a pay-type list holding one
        // card entry and a null shipping list.
        val search = Android_searchFiltersQuery.Search(
            Android_searchFiltersQuery.Category(listOf(Android_searchFiltersQuery.Category1(3, "Tea", null)), 12),
            Android_searchFiltersQuery.PayTypeAndShippingType(Android_searchFiltersQuery.Fragments(
                PayTypeAndShippingTypeListResponse(listOf(PayTypeAndShippingTypeListResponse.PayType("CreditCard", "Card")), null)))
        )
        val filters = SearchFiltersMapper(Android_searchFiltersQuery.Data(search))
        // totalSize is the server's 12, not the single category actually listed.
        assertEquals(12, filters.categoryFilter!!.totalSize)
        assertEquals("Tea", filters.categoryFilter!!.categories.single().name)
        assertEquals("Card", filters.payShippingFilter!!.payTypes.single().typeDesc)
        // The null shipping list comes back as an empty list.
        assertTrue(filters.payShippingFilter!!.shippingTypes.isEmpty())

        val empty = SearchFiltersMapper(Android_searchFiltersQuery.Data(null))
        // With no search data, both filters are still non-null, with totalSize 0 and no pay types,
        // so callers can dereference them.
        assertEquals(0, empty.categoryFilter!!.totalSize)
        assertTrue(empty.payShippingFilter!!.payTypes.isEmpty())
    }

    @Test
    fun productSearchRecordsItsTagGroupsOnTheState() {
        val group = ProductTag.Group("Colour", "c", listOf(ProductTag.Key("Red", "r")), true)
        val data = Android_searchProductByKeywordQuery.Data(Android_searchProductByKeywordQuery.Search(Android_searchProductByKeywordQuery.Product(
            Android_searchProductByKeywordQuery.Fragments(SearchResultResponse(SearchResultResponse.Tags(SearchResultResponse.Fragments(ProductTag(listOf(group)))))))))
        val state = ProductSearchState()
        // The mapper is built around the state and then applied to the data. Each ProductTag group
        // and key is copied field for field into SearchTagGroup and SearchTagKey.
        val groups = SearchProductMapper(state)(data)
        assertEquals(listOf(SearchTagGroup("Colour", "c", listOf(SearchTagKey("Red", "r")), true)), groups)
        // The same list that is returned is also stored on the state.
        assertEquals(groups, state.tagGroups)

        val emptyState = ProductSearchState()
        // Null data maps to no groups but still marks the state as loaded.
        assertTrue(SearchProductMapper(emptyState)(Android_searchProductByKeywordQuery.Data(null)).isEmpty())
        assertTrue(emptyState.isLoaded)
    }
}
