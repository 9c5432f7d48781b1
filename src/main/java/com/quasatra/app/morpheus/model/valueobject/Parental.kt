/*
 * A template node that holds content.
 */
package com.quasatra.app.morpheus.model.valueobject

interface Parental<T> {
    val content: T
}
