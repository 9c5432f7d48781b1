/*
 * Maps a Retrofit HttpException to a DefaultProxyLog with a fixed level and title, carrying the
 * HTTP status, message, request URL and method.
 */
package t4

import retrofit2.HttpException

/** Turns an HTTP error into the fields of a proxy log entry. */
object ProxyLogMapper {
    data class DefaultProxyLog(
        val level: String,
        val title: String,
        val message: String,
        val code: Int,
        val extraInfo: Map<String, String>,
    )

    fun toProxyLog(exception: HttpException, position: String): DefaultProxyLog {
        /**
         * With no raw response the request is null, so url becomes the text "null" and method an
         * empty string.
         */
        val request = exception.response()?.raw()?.request
        return DefaultProxyLog(
            level = "error",
            title = "ApiError",
            message = exception.message(),
            code = exception.code(),
            extraInfo = mapOf("position" to position, "url" to request?.url.toString(), "method" to (request?.method ?: "")),
        )
    }
}
