/*
 * Moshi-mapped response with a payType string and its credit card details, built on ResponseBase.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.ui.ResponseBase

data class CreditCardDetailResponse(
    @Json(name = "payType") val payType: String,
    @Json(name = "details") val details: CreditCardDetails
) : ResponseBase()
