/*
 * Lists the four serializable single-element kinds and turns text into one of them by matching the
 * name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class SingleElementType {
    Box,
    Button,
    Link,
    Form;
    companion object {
        fun from(value: String): SingleElementType {
            // Case is ignored, so "button" and "BUTTON" both give Button; text matching no entry
            // throws.
            val etype = SingleElementType.entries.find {it.name.equals(value, true)}
            return etype ?: throw Exception("unsupported singleElementType：$value")
        }
    }
}
