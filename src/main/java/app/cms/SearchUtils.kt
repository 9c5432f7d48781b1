/*
 * Small helpers that count search result items and cap keyword length.
 */
package app.cms

import rs.SearchResult

internal fun SearchResult.itemCount() = items().size

/**
 * Truncate keyword to 100 characters.
 */
fun truncateKeyword(keyword: String) = keyword.take(100)
