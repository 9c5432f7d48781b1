/*
 * Heading and text tag kinds, serialized by their lowercase constant names.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class HeadingType {
    h1,
    h2,
    h3,
    h4,
    h5,
    h6,
    p,
    span;

}
