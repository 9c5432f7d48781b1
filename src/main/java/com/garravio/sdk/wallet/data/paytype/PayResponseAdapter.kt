/*
 * Builds a PayResponse from a decoded JSON map for Moshi, giving each field a string or default
 * fallback. The "payType" string picks the concrete PayTypeData decoded from "payTypeData", with
 * NoPayTypeData for unknown types or null results. Unlike the other adapters, nothing here catches
 * exceptions, so a failing decode propagates to the caller. Encoding returns the object's
 * toString.
 */
package com.garravio.sdk.wallet.data.paytype

import app.ui.NoPayTypeData
import app.ui.PayTypeData
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayResponse
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import jsonadapters.AdapterFactory

class PayResponseAdapter {

    private val moshi: Moshi = Moshi.Builder().add(AdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): PayResponse {
        // Kept nullable with no default, unlike every other string field.
        val paymentUrl = json["paymentUrl"] as? String
        val status = json["status"] as? String ?: ""
        val tradeId = (json["tradeId"] as? String) ?: ""
        // Routed through Moshi's Int adapter because numbers in a decoded Map arrive as Double, so
        // 1500.0 becomes 1500. The result is stored as amountInWalletCurrency.
        val amount = moshi.adapter(Int::class.java).nullSafe().fromJsonValue(json["amount"]) ?: 0
        val currency = (json["currency"] as? String) ?: ""
        val paymentMethodUuid = (json["paymentMethodUuid"] as? String) ?: ""
        val walletTransactionId = (json["walletTransactionId"] as? String) ?: ""
        val payType = (json["payType"] as? String) ?: ""

        // The raw payType string is still stored in the response even when it matches no PayType.
        val payTypeId = PayType.fromValue(payType)
        val payTypeDataJson = json["payTypeData"] // Any?
        val payTypeData: PayTypeData = when (payTypeId) {
            PayType.StoredValue ->
                moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeDataJson)
                    ?: NoPayTypeData

            PayType.CreditCard ->
                moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeDataJson)
                    ?: NoPayTypeData

            else -> NoPayTypeData
        }

        val finishedAt = (json["finishedAt"] as? String) ?: ""
        val redirectUrl = (json["redirectUrl"] as? String) ?: ""

        return PayResponse(
            paymentUrl = paymentUrl,
            status = status,
            tradeId = tradeId,
            amountInWalletCurrency = amount,
            currency = currency,
            paymentMethodUuid = paymentMethodUuid,
            walletTransactionId = walletTransactionId,
            payType = payType,
            payTypeData = payTypeData,
            finishedAt = finishedAt,
            redirectUrl = redirectUrl,
        )
    }

    @ToJson
    fun toJson(payResponse: PayResponse): String = payResponse.toString()
}
