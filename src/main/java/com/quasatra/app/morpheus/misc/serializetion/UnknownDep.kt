/*
 * A serializable Dep object that carries no data: schema, id and mainConfigId each return an empty
 * string.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.Serializable

@Serializable
object UnknownDep: Dep{
    override val schema: String
        get() = ""
    override val id: String
        get() = ""
    override val mainConfigId: String
        get() = ""
}
