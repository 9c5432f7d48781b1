package network

import retrofit2.Response
import wl.ApiResponseUtils

/** The body of a successful response, else its HttpException (wl.ApiResponseUtils.unwrap). */
fun <T> Response<T>.unwrap(): T = ApiResponseUtils.unwrap(this)
