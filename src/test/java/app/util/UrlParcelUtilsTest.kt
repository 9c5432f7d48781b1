/*
 * Checks two helpers: matchesPath, which tests a regex against the path of a URL only, and
 * readDate, which reads a long from a Parcel as a Date or as null.
 */
package app.util

import android.os.Parcel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlParcelUtilsTest {
    @Test
    fun matchesOnlyTheUrlsPathAndRefusesAMalformedUrl() {
        val filter = Regex("/v2/tradesOrder/.*")
        // The query string ?x=1 is not part of the path, so the regex still matches.
        assertTrue(matchesPath("https://shop.example/v2/tradesOrder/RedirectToNFT?x=1", filter))
        assertFalse(matchesPath("https://shop.example/v1/tradesOrder/list", filter))
        // Text that is not a URL is rejected, even though it contains a matching path.
        assertFalse(matchesPath("not a url /v2/tradesOrder/x", filter))
    }

    @Test
    fun readsADateOrNoneFromAParcel() {
        val parcel = Parcel.obtain()
        parcel.writeLong(1_700_000_000_000L)
        // -1 stands for no date, so the second read returns null.
        parcel.writeLong(-1L)
        // Rewinding to position 0 lets the two reads return the longs in the order they were
        // written.
        parcel.setDataPosition(0)
        assertEquals(Date(1_700_000_000_000L), readDate(parcel))
        assertNull(readDate(parcel))
        parcel.recycle()
    }
}
