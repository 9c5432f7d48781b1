/*
 * JSON-mapped membership card bundle. When not provided, the title and image URL default to empty
 * strings and both flags default to false.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.ui.CardBundle

data class MembershipCardBundleData (
        @Json(name = "title") val title: String = "",
        @Json(name = "imageUrl") val imageUrl: String = "",
        @Json(name = "isDefault") val isDefault: Boolean = false,
        @Json(name = "isOnlineIssued") val isOnlineIssued: Boolean = false
): CardBundle
