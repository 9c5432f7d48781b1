/*
 * Text helpers of the promotion screens: splitLines cuts a description into its lines (\n, \r\n or <br>).
 */
package util

object UrlParser {
    @JvmStatic
    fun splitLines(text: String): List<String> = text.split(Regex("\r?\n|<br\\s*/?>", RegexOption.IGNORE_CASE)).map { it.trim() }
}
