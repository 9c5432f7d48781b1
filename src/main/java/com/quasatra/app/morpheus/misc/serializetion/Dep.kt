/*
 * A dependency of a page, route or component config: a template, component or processor, told
 * apart by its schema.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw

interface Dep {
    val schema: String
    val id: String
    val mainConfigId: String
}

/** The processors among the deps, by id. */
fun Map<String, Dep>?.getProcessorMap(): Map<String, DCProcessorRaw> =
    this?.mapNotNull { (id, dep) -> (dep as? DCProcessorRaw)?.let { id to it } }?.toMap() ?: emptyMap()

@JvmName("processorMapOf")
fun getProcessorMap(deps: Map<String, Dep>?): Map<String, DCProcessorRaw> = deps.getProcessorMap()
