/*
 * Holds the decoded form of a web view element: the shared ElementModel fields plus an optional
 * src and state.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing any key still decodes, and elementType falls back to
 * WebView.
 */
@Serializable
data class WebViewElementModel(
    override val elementType: String = "WebView",
    override val properties: String? = null,
    val src: String? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null
) : ElementModel()
