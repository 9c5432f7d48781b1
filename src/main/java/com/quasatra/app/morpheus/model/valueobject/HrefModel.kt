/*
 * An element that opens a link when tapped.
 */
package com.quasatra.app.morpheus.model.valueobject

interface HrefModel {
    val hrefValue: String?
    val hrefTarget: HRefTarget?
}
