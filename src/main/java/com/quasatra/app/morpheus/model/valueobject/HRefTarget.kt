/*
 * Link target modes, serialized by their constant names with the leading underscore kept.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 链接的打开方式，如打开新标签页或者当前页面
 */
@Serializable
enum class HRefTarget {
    _self,
    _blank,
    _top;
}
