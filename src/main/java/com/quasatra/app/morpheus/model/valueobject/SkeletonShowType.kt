/*
 * Serializable choice of when a skeleton shows, serialized under its lowercase-led entry names.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class SkeletonShowType {
    always,never,untilRender
}
