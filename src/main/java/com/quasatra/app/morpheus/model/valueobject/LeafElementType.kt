/*
 * Enumerates the supported kinds of leaf element and parses a kind from its name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class LeafElementType {

    Text,
    Image,
    Icon,
    Input,
    Video,
    WebView,
    QRCode,
    SearchInput,
    SearchPage,
    MobileMenuItems,
    ThreeLevelMenu,
    FacebookFansPage,
    MultiLevelMenu;

    companion object {
        fun from(value: String): LeafElementType {
            // Matches on the constant's name, ignoring case, so "qrcode" gives QRCode; any
            // unmatched string throws instead of returning null.
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: throw Exception("unsupported leafElementType：$value")
        }
    }
}
