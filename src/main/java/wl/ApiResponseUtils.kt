package wl

import retrofit2.HttpException
import retrofit2.Response

object ApiResponseUtils {
    /** The body of a successful response; an unsuccessful one (or one without a body) throws its HttpException. */
    fun <T> unwrap(response: Response<T>): T {
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        return body
    }
}
