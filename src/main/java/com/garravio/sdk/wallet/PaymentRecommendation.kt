/*
 * Holds the recommended pay type, which is null when none is given.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.ui.Recommendation

data class PaymentRecommendation(
        @Json(name = "payType") val payType: String? = null
): Recommendation
