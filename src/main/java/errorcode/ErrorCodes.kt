/*
 * The app's error codes: module, source, code and sub-code in one string, and the exception that carries one.
 */
package errorcode

object ErrorCodes {
    enum class ErrorSource(val tag: String) { AWS("AWS"), ApiServer("API") }

    enum class ErrorModule(val tag: String) { BrivaNor("BN") }

    fun build(source: ErrorSource, code: String, subCode: String, module: ErrorModule): String =
        "${module.tag}-${source.tag}-$code-$subCode"

    /** A failure reported under an error code. */
    class ErrorCodeException(val source: ErrorSource, val code: String, val errorCode: String) : Exception(errorCode)
}
