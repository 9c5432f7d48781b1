/*
 * A dependency of a page, route or component config: a template, component or processor, told
 * apart by its schema.
 */
package com.quasatra.app.morpheus.misc.serializetion

interface Dep {
    val schema: String
    val id: String
    val mainConfigId: String
}
