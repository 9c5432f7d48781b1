/*
 * A store of page variables addressed by dotted paths ("a.0.b"), with listeners per top-level key.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlinx.serialization.json.JsonElement

interface IDataStore {
    val data: JsonElement

    fun addComponentLaunchCount(id: String)

    fun addInitActionLaunchCount(id: String)

    fun createDataSource(dataSourceName: String)

    fun deleteData(path: String)

    fun emptyData(path: String)

    fun getDataString(): String

    fun insertArrayData(path: String, value: Any, index: Int)

    fun pushArrayData(path: String, value: Any)

    fun setData(path: String, value: Any)

    fun subscribe(path: String, listener: (String) -> Unit, from: String?)

    fun unsubscribe(path: String, listener: (String) -> Unit)
}
