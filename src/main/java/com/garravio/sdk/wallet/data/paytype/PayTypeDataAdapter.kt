/*
 * Decodes payment-method maps into PaymentMethod for Moshi. The "payType" string chooses the
 * PayTypeData subtype, and "connections" is decoded as a list. Missing or mistyped scalar fields
 * fall back to empty strings or false, and any exception yields a default PaymentMethod().
 * Encoding returns the object's toString.
 */
package com.garravio.sdk.wallet.data.paytype

import app.ui.NoPayTypeData
import app.ui.PayTypeData
import com.garravio.sdk.wallet.Connection
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import jsonadapters.AdapterFactory

class PayTypeDataAdapter {
    private val moshi = Moshi.Builder().add(AdapterFactory()).build()
    /**
     * Built once per adapter with a parameterized List<Connection> type, since a plain class
     * cannot express a list's element type.
     */
    private val connectionsAdapter = moshi.adapter<List<Connection>>(
        Types.newParameterizedType(List::class.java, Connection::class.java)
    )

    @FromJson
    fun fromJson(json: Map<String, Any?>): com.garravio.sdk.wallet.PaymentMethod = try {
        val uuid = (json["uuid"] as? String) ?: ""
        val payType = (json["payType"] as? String) ?: ""
        val payTypeDataJson = json["payTypeData"] // Any?
        // Only a real JSON boolean counts; a string such as "true" falls back to false.
        val isDefault = (json["isDefault"] as? Boolean) ?: false
        val isExpired = (json["isExpired"] as? Boolean) ?: false
        val bundledUtcDateTime = (json["bundledUtcDateTime"] as? String) ?: ""

        val payTypeId = PayType.fromValue(payType)
        val payTypeData: PayTypeData = when (payTypeId) {
            PayType.StoredValue ->
                moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeDataJson)
                    ?: NoPayTypeData

            PayType.CreditCard ->
                moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeDataJson)
                    ?: NoPayTypeData

            else -> NoPayTypeData
        }

        PaymentMethod(
            uuid = uuid,
            payType = payType,
            data = payTypeData,
            isDefault = isDefault,
            isExpired = isExpired,
            bundledUtcDateTime = bundledUtcDateTime,
            connections = connectionsAdapter.fromJsonValue(json["connections"]) ?: emptyList()
        )
    } catch (e: Exception) {
        PaymentMethod()
    }

    @ToJson
    fun toJson(paymentMethod: PaymentMethod): String = paymentMethod.toString()
}
