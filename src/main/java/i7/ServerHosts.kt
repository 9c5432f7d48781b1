package i7

import com.torlanix.R
import resources.AppInstances

/** The hosts that the app talks to: the API's (api_base_url) and the shop's web site's (web_host). */
object ServerHosts {
    fun getApiHost(): String = AppInstances.applicationContext.getString(R.string.api_base_url)

    fun getWebHost(): String = AppInstances.applicationContext.getString(R.string.web_host)
}
