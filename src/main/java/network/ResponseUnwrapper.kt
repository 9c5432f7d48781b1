/*
 * The body of a successful response; an unsuccessful one or an empty body is thrown as an HttpException.
 */
package network

import retrofit2.HttpException
import retrofit2.Response

object ResponseUnwrapper {
    fun <T> unwrap(response: Response<T>): T {
        if (!response.isSuccessful) throw HttpException(response)
        return response.body() ?: throw HttpException(response)
    }
}
