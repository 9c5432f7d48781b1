/*
 * The server's currency exchange rates: a return code and a nullable list, each entry a currency
 * code with its rate.
 */
package com.torlanix.data.model.currencyrate

import com.google.gson.annotations.SerializedName

data class CurrencyExchangeRateResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: List<CurrencyExchangeRate>?,
)

data class CurrencyExchangeRate(
    @SerializedName("CurrencyCode") val currencyCode: String,
    @SerializedName("Rate") val rate: Double,
)
