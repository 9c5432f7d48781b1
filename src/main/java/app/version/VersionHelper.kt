/*
 * Holds version-related collaborators and static helpers. parseVersion turns a dotted version
 * string into a list of integers and reports input in an unexpected format; hasIndex checks
 * whether a position exists in such a list.
 */
package app.version

import android.content.Context
import androidx.annotation.VisibleForTesting
import t4.ErrorReporter
import java.util.regex.Pattern

class VersionHelper {
    lateinit var context: Context
    var popupQueueManager: com.torlanix.PopupQueueManager? = null
    var loginSession: z3.LoginSession? = null
    var listener: app.version.VersionHelper.VersionListener? = null
    interface VersionListener
    companion object {
        /**
         *  請注意！ 如果收輸入的版本不是符合 123.456.789 的格式 將以例外處理
         */
        @VisibleForTesting
        @JvmStatic
        fun parseVersion(version: String): ArrayList<Int> {
            // 先簡單檢查 如果格式不對 會報例外
            if (!version.matches(Regex("\\d+\\.\\d+\\.\\d+"))) {
                // A mismatch is only reported, not thrown, and parsing continues below.
                ErrorReporter.getInstance().report(Exception("[ForceLogoutHelper.breakdown()] wrong input version with \"$version\""))
            }
            // 字串
            val str = Pattern.compile("\\.").split(version)
            // 每一段乾淨的字串
            val cleanStr = arrayListOf<String>().apply {
                str.forEach {
                    // Non-digits are stripped from each segment, so "v1.2.3" is reported but still
                    // yields [1, 2, 3].
                    add(it.replace("[^0-9]".toRegex(), ""))
                }
            }
            // 每一段的版號
            val versionList = arrayListOf<Int>().apply {
                cleanStr.forEach {
                    // toInt throws if a segment is left empty after stripping.
                    add(it.toInt())
                }
            }
            return (versionList)
        }

        // ex.: size = 3 index => 0..2
        @JvmStatic
        fun hasIndex(index: Int, list: ArrayList<Int>) = index < list.size
    }

}
