/*
 * Serializable choice of which count to show, or none; names serialize as written.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class CountInfoType { total, current, all, none }
