/*
 * The API's host name (of api_base_url), for addresses that the app builds on it.
 */
package apihost

import android.net.Uri
import i7.ServerHosts

class ApiHostProvider private constructor() {
    fun getHost(): String = Uri.parse(ServerHosts.getApiHost()).authority ?: ""

    companion object {
        val instance = ApiHostProvider()
    }
}
