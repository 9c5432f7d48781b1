/*
 * Decodes trigger event maps into TriggerPayload for Moshi, choosing the payload type for "data"
 * from the "eventType" string. Update-token and close-wallet events get typed data. Any other
 * event keeps its eventType with null data, and any exception gives an empty eventType with null
 * data. Encoding returns the object's toString.
 */
package com.garravio.sdk.wallet.data.jsi

import com.garravio.sdk.wallet.CloseWalletPayload
import com.garravio.sdk.wallet.TriggerPayload
import com.garravio.sdk.wallet.UpdateTokenPayload
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import jsonadapters.AdapterFactory

class TriggerPayloadAdapter {
    private val moshi = Moshi.Builder().add(AdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TriggerPayload = try {
        val eventType = json["eventType"] as? String ?: ""
        val dataJson = json["data"] // Any?
        when (TriggerEventType.fromValue(eventType)) {
            TriggerEventType.UpdateToken -> {
                val triggerData = moshi.adapter(UpdateTokenPayload::class.java).fromJsonValue(dataJson)
                // The raw event string is stored, not the enum, so its original spelling is kept.
                TriggerPayload(eventType, triggerData)
            }

            TriggerEventType.CloseWallet -> {
                val triggerData = moshi.adapter(CloseWalletPayload::class.java).fromJsonValue(dataJson)
                TriggerPayload(eventType, triggerData)
            }

            else -> TriggerPayload(eventType, null)
        }

    } catch (e: Exception) {
        TriggerPayload("", null)
    }

    @ToJson
    fun toJson(bundleData: TriggerPayload): String = bundleData.toString()
}
