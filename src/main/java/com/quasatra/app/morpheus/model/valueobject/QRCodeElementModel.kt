/*
 * Serializable QR code element extending ElementModel: it overrides the shared element fields and
 * adds url and state. Every field has a default, so a decoded payload may omit any of them.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer

import kotlinx.serialization.Serializable

@Serializable
data class QRCodeElementModel(
    override val elementType: String = "QRCode",
    val url: String? = null,
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
) : ElementModel()
