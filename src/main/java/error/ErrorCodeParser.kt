/*
 * Reads a server return code such as "API0002": its prefix, its group ("00") and its case ("02").
 */
package error

import java.util.regex.Pattern

object ErrorCodeParser {
    @JvmField
    val pattern: Pattern = Pattern.compile("([A-Za-z]+)(\\d{2})(\\d{2})")
}
