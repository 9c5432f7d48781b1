/*
 * Describes one processor as decoded from serialized data (its identity, data-store settings,
 * units, init list, actions and subscriptions) and exposes schema, id and mainConfigId through
 * Dep.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.ProcessorUnitSerializer
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.Subscribe
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id comes from the "_id" key, and each unit value uses ProcessorUnitSerializer; omitted keys
 * take empty or null defaults, so an absent mountDataStore stays null, not false.
 */
@Serializable
data class DCProcessorRaw(
    override val schema: String,
    @SerialName("_id")
    override val id: String,
    override val mainConfigId: String = "",
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val name: String = "",
    val mountDataStore: Boolean? = null,
    val units: Map<String, @Serializable(with = ProcessorUnitSerializer::class) ProcessorUnit> = mutableMapOf(),
    val init: List<String> = listOf(),
    val actions: Map<String, DCActionRaw?> = mutableMapOf(),
    val subscribe: List<Subscribe> = listOf(),
) : Dep
