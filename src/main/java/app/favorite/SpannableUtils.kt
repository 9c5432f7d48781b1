/*
 * Span text helpers: link and email patterns, an append that spans only the newly added text, and
 * formatWithSpans, which fills %s or %n$s placeholders with CharSequence arguments and keeps their
 * spans.
 */
package app.favorite

import android.text.Spannable
import android.text.SpannableStringBuilder
import java.util.regex.Pattern

@JvmField
val LINK_PATTERN = Pattern.compile(
    "((http(s)?)://)?(www.)?[\\w@:%.+~#?&/=]{2,256}\\.[a-z]{2,6}\\b([-\\w@:%.+~#?&/=]*)",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)
@JvmField
val EMAIL_PATTERN: Pattern =
    Pattern.compile("[\\w|\\-_.]+@[\\w|\\-.]+", Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL)

fun SpannableStringBuilder.appendWithSpans(string: String, vararg spans: Any) {
    val start = this.length
    this.append(string)
    val end = this.length
    for (span in spans) {
        // SPAN_INCLUSIVE_EXCLUSIVE lets text later inserted at start join the span, but not text
        // added at end.
        this.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun String.formatWithSpans(vararg spans: CharSequence?): SpannableStringBuilder {
    var oldString = this
    val spannableStringBuilder = SpannableStringBuilder()
    // In sequential mode the nth %s takes the nth span, so "%s of %s" with (x, y) gives "x of y".
    // There must be at least as many spans as markers, and a null span becomes empty.
    if (this.contains("%s")) {
        var currentArgsCount = 0
        while(oldString.contains("%s")){
            val firstPart = oldString.substring(0, oldString.indexOf("%s"))
            spannableStringBuilder.append(firstPart)
            spannableStringBuilder.append(spans[currentArgsCount] ?: "")
            oldString = oldString.substring(oldString.indexOf("%s") + 2)
            currentArgsCount++
        }
        if(oldString.isNotEmpty()){
            spannableStringBuilder.append(oldString)
        }
    } else if (this.contains("%1\$s")) {
        val indexList = mutableListOf<Int>()
        for (i in spans.indices) {
            val index = this.indexOf("%${i + 1}\$s")
            indexList.add(index)
        }
        // Positions are sorted so the text is consumed left to right. For "%2$s and %1$s" with (A,
        // B), indexList is [8, 0] and sorted is [0, 8], which gives "B and A".
        val sortedList = mutableListOf<Int>()
        sortedList.addAll(indexList.filter { it >= 0 })
        sortedList.sort()
        sortedList.forEachIndexed { index, startIndex ->
            val findIndex = indexList.indexOf(startIndex)
            val stringToFind = "%${findIndex + 1}\$s"
            val firstPart = oldString.substring(0, oldString.indexOf(stringToFind))
            spannableStringBuilder.append(firstPart)
            spannableStringBuilder.append(spans[findIndex]?:"")
            val replaceIndex = oldString.indexOf(stringToFind) + stringToFind.length
            oldString = oldString.substring(replaceIndex)
            if(index == sortedList.lastIndex){
                spannableStringBuilder.append(oldString)
            }
        }
    } else {
        spannableStringBuilder.append(this)
    }
    return spannableStringBuilder
}
