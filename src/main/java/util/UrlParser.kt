/*
 * Text helpers of the promotion screens: splitLines cuts a description into its lines (\n, \r\n or <br>);
 * normalize makes a code comparable (lower case, without spaces, '_' or '-'); extractUrl finds the URL in a text.
 */
package util

object UrlParser {
    @JvmStatic
    fun splitLines(text: String): List<String> = text.split(Regex("\r?\n|<br\\s*/?>", RegexOption.IGNORE_CASE)).map { it.trim() }

    /** The first http(s) URL in a text, else the text itself. */
    @JvmStatic
    fun extractUrl(text: String): String = Regex("https?://\\S+").find(text)?.value ?: text

    @JvmStatic
    fun normalize(value: String): String = value.lowercase().replace(Regex("[\\s_-]"), "")
}
