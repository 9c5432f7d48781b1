/*
 * Checks the span helpers: appendWithSpans, formatWithSpans with plain and numbered placeholders,
 * the clickable span and click lambdas, and the link and email patterns.
 */
package app.favorite

import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpannableUtilsTest {
    @Test
    fun appendSpansOnlyTheNewTextAndFormatKeepsArgumentSpans() {
        val bold = StyleSpan(1)
        val sb = SpannableStringBuilder("Get ").apply { appendWithSpans("3 gifts", bold) }
        // "Get " is 4 characters and "3 gifts" adds 7, so the span covers 4 to 11.
        assertEquals(4, sb.getSpanStart(bold))
        assertEquals(11, sb.getSpanEnd(bold))

        val formatted = "%s: %s!".formatWithSpans("Deal", sb)
        assertEquals("Deal: Get 3 gifts!", formatted.toString())
        // "Deal: " takes 6 characters, so the argument's bold span now starts at 4 + 6 = 10.
        assertEquals(10, formatted.getSpanStart(formatted.getSpans(0, formatted.length, StyleSpan::class.java).single()))
    }

    @Test
    fun numberedPlaceholdersFollowTheirIndexAndPlainTextStays() {
        assertEquals("b then a.", "%2\$s then %1\$s.".formatWithSpans("a", "b").toString())
        assertEquals("no args", "no args".formatWithSpans("x").toString())
        // A null argument produces no text, so only the dash remains. An extra argument with no
        // placeholder is ignored.
        assertEquals("-", "%s-".formatWithSpans(null).toString())
    }

    @Test
    fun numberedPlaceholdersMayLeaveOutAPosition() {
        assertEquals("a and c", "%1\$s and %3\$s".formatWithSpans("a", "b", "c").toString())
    }

    @Test
    fun clickableSpanHandsItsTextToTheCallback() {
        val clicked = mutableListOf<String>()
        // Both the span and the bare lambda pass their stored string, not the view's text, to the
        // callback.
        val span = FunctionClickableSpan(LinkClickLambda({ clicked.add(it) }, "https://shop.example/a"), { it.isUnderlineText = true })
        span.onClick(TextView(RuntimeEnvironment.getApplication()))
        SpanClickLambda({ clicked.add(it) }, "mail@shop.example")(TextView(RuntimeEnvironment.getApplication()))
        assertEquals(listOf("https://shop.example/a", "mail@shop.example"), clicked)
        assertEquals(true, LINK_PATTERN.matcher("see www.shop.example/a").find())
        assertEquals(true, EMAIL_PATTERN.matcher("mail@shop.example").matches())
    }
}
