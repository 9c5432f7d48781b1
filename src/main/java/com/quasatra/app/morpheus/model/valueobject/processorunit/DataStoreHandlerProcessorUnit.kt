/*
 * Describes, as serializable sealed variants, the operations a processor unit can request against
 * a DataStore source. Each subclass passes a fixed method string to the parent constructor,
 * requires one bound event name, and may carry an optional after-event. The inherited type and
 * description keep their empty-string defaults.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * 对DataStore数据源进行数据操作的处理单元
 */
@Serializable
sealed class DataStoreHandlerProcessorUnit(
    override val type: String = "",
    val description: String? = "",
    val method: String,
) : ProcessorUnit() {
    /**
     * 监听一个新数据事件，并保存到DataStore。
     */
    @Serializable
    data class DataStoreSetDataHandler(
        val bindSetDataEvent: String,
        val bindSetDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit(
        method = "SET_DATA"
    )

    /**
     * Sets method to PUSH_ARRAY_DATA; only the bound event is required, and the after-event stays
     * null when omitted.
     */
    @Serializable
    data class DataStorePushArrayDataHandler(
        val bindPushArrayDataEvent: String,
        val bindPushArrayDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit(
        method = "PUSH_ARRAY_DATA"
    )

    /**
     * Differs from the push variant only in method INSERT_ARRAY_DATA and its field names.
     */
    @Serializable
    data class DataStoreInsertArrayDataHandler(
        val bindInsertArrayDataEvent: String,
        val bindInsertArrayDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit(
        method = "INSERT_ARRAY_DATA"
    )

    /**
     * Sets method to DELETE_DATA, with the same required-event and optional-after-event shape as
     * its siblings.
     */
    @Serializable
    data class DataStoreDeleteDataHandler(
        val bindDeleteDataEvent: String,
        val bindDeleteDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit(
        method = "DELETE_DATA"
    )

    /**
     * Sets method to EMPTY_DATA, with the same required-event and optional-after-event shape as
     * its siblings.
     */
    @Serializable
    data class DataStoreEmptyDataHandler(
        val bindEmptyDataEvent: String,
        val bindEmptyDataAfterEvent: String? = null,
    ) : DataStoreHandlerProcessorUnit(
        method = "EMPTY_DATA"
    )
}
