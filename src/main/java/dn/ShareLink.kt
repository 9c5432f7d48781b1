/*
 * The link of a shared item on the shop's site: an activity's page, by its id.
 */
package dn

import com.torlanix.base.config.AppConfig

class ShareLink private constructor() {
    class Builder {
        var name: String? = null
        var specifiedId: Int? = null

        suspend fun createLink(): String =
            "https://" + AppConfig.getShopDomain() + "/activity/" + checkNotNull(specifiedId) { "no id to share" }
    }
}
