/*
 * Sealed menu item modes: a fixed list of strings, a dynamic mode marked by "auto", or an unknown
 * fallback.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 菜单模式
 */
sealed class Items {
    @Serializable
    data class Static(
        val value: List<String>
    ) : Items()

    @Serializable
    data object Dynamic : Items() {
        val value = "auto"
    }

    @Serializable
    data object Unknown : Items()
}
