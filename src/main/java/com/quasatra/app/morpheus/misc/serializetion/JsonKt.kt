/*
 * Shared lenient Json configuration that the serializers in this package use for nested encoding
 * and decoding.
 */
@file:JvmName("JsonKt")

package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
val json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = true
    coerceInputValues = true
}
