/*
 * Serializable theme record: global variables, nested style maps, page and preload lists, and an
 * i18n source.
 */
package com.quasatra.app.morpheus.model.entity

import com.quasatra.app.morpheus.model.valueobject.I18nSource
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only globalVar lacks a default, so decoded input must include it.
 */
@Serializable
data class Theme(
    val _id: String? = "",
    val schema: String? = "",
    val globalVar: Map<String, JsonObject>,
    val globalStyle: Map<String, Map<String, ThemeStyle>>? = null,
    val pages: List<String>? = null,
    val preload: List<String>? = null,
    val i18nSource: I18nSource? = null
)
