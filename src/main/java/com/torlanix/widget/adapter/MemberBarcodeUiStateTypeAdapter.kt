/*
 * Gson adapter for the BarcodeWidgetUiState hierarchy: the subtype is written as "type", with the
 * code of a Barcode beside it. An unknown type reads as Default.
 */
package com.torlanix.widget.adapter

import app.widget.barcode.BarcodeWidgetUiState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Each state becomes one JSON object; deserialize reads back what serialize writes, so NoBarcode
 * and Default round-trip by name and Barcode keeps its code.
 */
object MemberBarcodeUiStateTypeAdapter : JsonSerializer<BarcodeWidgetUiState>, JsonDeserializer<BarcodeWidgetUiState> {
    /**
     * Both directions use these keys; renaming TYPE makes JSON written before the change read as
     * Default.
     */
    private const val TYPE = "type"
    private const val CODE = "code"

    override fun serialize(src: BarcodeWidgetUiState, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            when (src) {
                BarcodeWidgetUiState.Default -> addProperty(TYPE, "Default")
                BarcodeWidgetUiState.NoBarcode -> addProperty(TYPE, "NoBarcode")
                is BarcodeWidgetUiState.Barcode -> {
                    addProperty(TYPE, "Barcode")
                    // For example, a Barcode with code 123 gives {"type":"Barcode","code":"123"}.
                    addProperty(CODE, src.code)
                }
            }
        }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BarcodeWidgetUiState {
        val obj = json.asJsonObject
        // A missing type gives null here and, like any unknown name, falls to Default; input that
        // is not a JSON object fails at asJsonObject above.
        return when (obj.get(TYPE)?.asString) {
            "NoBarcode" -> BarcodeWidgetUiState.NoBarcode
            "Barcode" -> BarcodeWidgetUiState.Barcode(obj.get(CODE).asString)
            else -> BarcodeWidgetUiState.Default
        }
    }
}
