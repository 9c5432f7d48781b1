/*
 * How the app shares links: whether the share item shows in a screen's toolbar (values/product.xml,
 * share_enabled).
 */
package util

import android.content.Context
import resources.R

class ShareSettings private constructor(val isShareEnabled: Boolean) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): ShareSettings = ShareSettings(context.resources.getBoolean(R.bool.share_enabled))
    }
}
