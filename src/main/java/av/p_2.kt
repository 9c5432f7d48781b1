/*
 * The text of a server message, which may carry HTML marks (line breaks, bold), as a dialog shows it.
 */
package av

import androidx.core.text.HtmlCompat

object p_2 {
    @JvmStatic
    fun b(message: String): CharSequence = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
