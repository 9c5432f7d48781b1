/*
 * Checks that truncateKeyword cuts a 150-character keyword to 100 characters and keeps a short one
 * unchanged, and that SearchResult counts its ids.
 */
package app.cms

import org.junit.Assert.assertEquals
import org.junit.Test
import rs.SearchResult

class SearchUtilsTest {
    @Test
    fun keywordsAreCappedAtAHundredCharacters() {
        assertEquals(100, truncateKeyword("k".repeat(150)).length)
        assertEquals("tea", truncateKeyword("tea"))
        assertEquals(2, SearchResult(listOf(1001, 1002)).itemCount())
    }
}
