/*
 * Turns a Retrofit HttpException into a PhotoUploadResult holding the status, the request's URL
 * and method, the error body and the given code; any missing part becomes an empty string.
 */
package apierror

import apiresult.PhotoUploadResult
import retrofit2.HttpException

object ApiErrorMapper {
    fun map(e: HttpException, errorCode: String): PhotoUploadResult {
        val request = e.response()?.raw()?.request
        return PhotoUploadResult(
            e.code(),
            request?.url?.toString().orEmpty(),
            request?.method.orEmpty(),
            e.response()?.errorBody()?.string().orEmpty(),
            errorCode
        )
    }
}
