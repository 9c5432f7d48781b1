package feature

import com.torlanix.R
import resources.AppInstances

/** Whether the wallet opens with a multipass token from the shop (values/wallet.xml, multipass_enabled). */
object MultipassFeature {
    fun isEnabled(): Boolean = AppInstances.applicationContext.resources.getBoolean(R.bool.multipass_enabled)
}
