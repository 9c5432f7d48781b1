/*
 * Converts bundle JSON maps to BundleData and back for Moshi. The "type" string decides how
 * "details" is read. Only the membership-card type gets a typed details object, which a private
 * Moshi instance built with AdapterFactory decodes and encodes. Every other type carries
 * NoBundleDetails.
 */
package com.garravio.sdk.wallet.data.bundles

import app.ui.BundleDetails
import app.ui.NoBundleDetails
import com.garravio.sdk.wallet.BundleData
import com.garravio.sdk.wallet.MembershipCardBundleData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import jsonadapters.AdapterFactory

class UserBundlesAdapter {

    private val moshi: Moshi = Moshi.Builder().add(AdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): BundleData = try {
        val type = json["type"] as? String ?: ""
        val value = json["value"] as? String ?: ""
        val detailsJson = json["details"] // leave raw for polymorphic decode

        var details: BundleDetails = NoBundleDetails
        // Matched ignoring case, so "membershipcard" still selects MemberShipCard. An unknown or
        // empty type gives null and falls to the else branch.
        val bundleType = BundleType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }

        when (bundleType) {
            BundleType.MemberShipCard -> {
                val detailsAdapter = moshi.adapter(MembershipCardBundleData::class.java)
                details = detailsAdapter.fromJsonValue(detailsJson) ?: NoBundleDetails
            }

            else -> Unit
        }

        BundleData(type, value, details)
    } catch (e: Exception) {
        // Any failure yields an empty type and value with no details, instead of throwing.
        BundleData("", "", NoBundleDetails)
    }

    @ToJson
    fun toJson(bundleData: BundleData): Map<String, Any?> {
        // Matches the type string ignoring case, like the match in fromJson.
        val detailsAny: Any? = when {
            bundleData.type.equals("MemberShipCard", ignoreCase = true) -> {
                val detailsAdapter = moshi.adapter(MembershipCardBundleData::class.java)
                val details = bundleData.details as? MembershipCardBundleData
                details?.let { detailsAdapter.toJsonValue(it) }
            }

            else -> null
        }
        // Copy the JSON object's entries into a plain map
        val detailsMap = mutableMapOf<String, Any>()
        // toJsonValue gives the object as a Map; anything else leaves details as an empty map.
        if (detailsAny is Map<*, *>) {
            detailsAny.forEach { (key, value) ->
                if (key is String && value != null) detailsMap[key] = value
            }
        }
        return mapOf(
            "type" to bundleData.type,
            "value" to bundleData.value,
            "details" to detailsMap,
        )
    }
}
