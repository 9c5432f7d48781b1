package main

import io.reactivex.Observable
import retrofit2.HttpException
import retrofit2.Response

object ResponseMapper {
    /** The body of each successful response; an unsuccessful one ends the stream with its HttpException. */
    fun <T : Any> map(responses: Observable<Response<T>>): Observable<T> =
        responses.map { response -> if (response.isSuccessful) response.body()!! else throw HttpException(response) }
}
