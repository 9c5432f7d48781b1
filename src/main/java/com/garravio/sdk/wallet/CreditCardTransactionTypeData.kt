/*
 * Moshi-mapped card details for a credit card transaction type. Every field defaults to an empty
 * string when it is not supplied.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.ui.TransactionType

data class CreditCardTransactionTypeData(
        @Json(name = "cardBrand") val cardBrand: String = "",
        @Json(name = "cardCode") val cardCode: String = "",
        @Json(name = "firstSix") val firstSix: String = "",
        @Json(name = "lastFour") val lastFour: String = "",
        @Json(name = "issuer") val issuer: String = "",
        @Json(name = "provider") val provider: String = ""
): TransactionType
