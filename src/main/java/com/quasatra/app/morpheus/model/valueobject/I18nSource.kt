/*
 * Serializable language-resource setting that names where a language value comes from and a
 * pattern for reading it; both fields are nullable and default to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SourceTypeSerializer
import kotlinx.serialization.Serializable

/**
 * 语言国际化资源配置
 */
@Serializable
data class I18nSource(
    @Serializable(with = SourceTypeSerializer::class)
    val sourceType: SourceType? = null, // 语言来源类型
    val sourcePattern: String? = null // 解析方式
) {

    /**
     * 语言来源类型
     */
    @Serializable
    enum class SourceType {
        cookie,
        path,
        querystring,
        header;

        companion object {

            fun from(event: String?): SourceType? {
                // Compares names ignoring case, so "Header" gives header; null or an unknown name
                // gives null.
                return values().firstOrNull { it.name.equals(event, true) }
            }
        }
    }
}
