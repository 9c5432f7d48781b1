/*
 * Text helpers of the product page: parse makes the web addresses in a text tappable links;
 * findPlaceholders tells where each argument of a format template will start once formatted.
 */
package textutil

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan

object UrlParser {
    private val URL = Regex("https?://[^\\s]+")
    private val SPECIFIER = Regex("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?([a-zA-Z%])")

    fun parse(text: String?): CharSequence {
        val spannable = SpannableString(text.orEmpty())
        URL.findAll(spannable).forEach {
            spannable.setSpan(URLSpan(it.value), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * The offsets in String.format(template, *args) where each argument's text starts, in argument order
     * (an argument that the template never uses has none). Arguments go in as %s, whole.
     * Example: ("Pick up %1$s boxes within %2$s", "24", "3 days") gives [8, 24].
     */
    fun findPlaceholders(template: String, vararg args: String): List<Int> {
        val starts = arrayOfNulls<Int>(args.size)
        var offset = 0
        var last = 0
        var ordinal = 0
        SPECIFIER.findAll(template).forEach { match ->
            offset += match.range.first - last
            last = match.range.last + 1
            when (match.groupValues[3]) {
                "%" -> offset += 1
                "n" -> offset += System.lineSeparator().length
                else -> {
                    val index = match.groupValues[1].dropLast(1).toIntOrNull()?.minus(1) ?: ordinal++
                    val arg = args.getOrNull(index) ?: return@forEach
                    if (starts[index] == null) starts[index] = offset
                    offset += arg.length
                }
            }
        }
        return starts.filterNotNull()
    }
}
