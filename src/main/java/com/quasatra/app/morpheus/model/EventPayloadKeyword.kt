/*
 * Keys that the engine itself puts into an event's payload.
 */
package com.quasatra.app.morpheus.model

enum class EventPayloadKeyword(val value: String) {
    /** The view type of the page the user came from, on page-view tracking events. */
    APP_VIEW_FROM("\$appViewFrom"),
}
