/*
 * Lists allowed input kinds; each constant serializes by its lowercase name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class InputType {
    text,
    number,
    password,
    email,
    tel;
}
