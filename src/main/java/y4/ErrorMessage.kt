/*
 * An error to show the user: the message (the system-busy text when none is given) with its error code, which is
 * the module's code followed by the error's.
 */
package y4

import android.content.Context
import resources.R

class ErrorMessage private constructor(
    val source: ApiServerErrorSource,
    val module: String,
    val code: String,
    val message: String?,
) {
    enum class ApiServerErrorSource { ApiServer }

    val errorCode: String get() = module + code

    fun getText(context: Context): String =
        (message ?: context.getString(R.string.alert_system_busy)) +
            "(" + context.getString(R.string.alert_error_code) + ":" + errorCode + ")"

    companion object {
        @JvmStatic
        fun create(source: ApiServerErrorSource, module: String, code: String, message: String?): ErrorMessage =
            ErrorMessage(source, module, code, message)
    }
}
