/*
 * Whether the device has a network connection now.
 */
package n3

import android.content.Context
import android.net.ConnectivityManager
import resources.AppInstances

class NetworkState private constructor() {
    @Suppress("DEPRECATION")
    fun isOffline(): Boolean {
        val manager = AppInstances.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network counts as offline, as does one that is not yet connected.
        return manager.activeNetworkInfo?.isConnected != true
    }

    companion object {
        /**
         * One shared instance; each isOffline call queries the connectivity service again.
         */
        @JvmStatic
        val instance = NetworkState()
    }
}
