package network

import retrofit2.Response
import wl.ApiResponseUtils

object ResponseMapper {
    /** The body of a successful response, else its HttpException. */
    fun <T> map(response: Response<T>): T = ApiResponseUtils.unwrap(response)

    /** Passes an error response, for its error to be reported; throws on a successful one. */
    fun check(response: Response<*>) {
        check(!response.isSuccessful) { "response ${response.code()} is no error" }
    }
}
