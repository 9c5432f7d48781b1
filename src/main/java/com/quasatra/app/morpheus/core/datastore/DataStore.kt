/*
 * Keeps one JSON tree in memory, replaces it through ObjectPath on every change, and sends the
 * changed path as an event on a shared flow. Each subscriber listens to one top-level key, its
 * channel. On each event for that channel it reads the current value at the event's path and gets
 * it as a JSON string. Changes to the tree happen at once, but events are sent from a coroutine
 * started in scope, so a listener reads the tree as it is when the listener runs. Listener jobs
 * are keyed by the lambda instance.
 */
package com.quasatra.app.morpheus.core.datastore

import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class DataStore(internal val scope: CoroutineScope) : IDataStore {
    private var _data: JsonElement = JsonObject(emptyMap())
    /**
     * Keyed by the listener lambda itself, so unsubscribe finds a job only when given the same
     * instance, whatever path it is passed.
     */
    private val listenerJobs = mutableMapOf<(String) -> Unit, Job>()

    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * Replay keeps every past event, so a new subscriber at once gets one call for each earlier
     * event on its channel, each reading the current tree.
     */
    private val eventFlow = MutableSharedFlow<DataStoreEventHolder>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun addComponentLaunchCount(id: String) {}

    override fun addInitActionLaunchCount(id: String) {}

    override fun createDataSource(dataSourceName: String) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] DataStore createDataSource: $dataSourceName" }

    }

    override fun deleteData(path: String) {
        _data = ObjectPath.delete(_data, path)
        notifyListeners(path)
    }

    override fun emptyData(path: String) {
        _data = ObjectPath.empty(_data, path)
        notifyListeners(path)
    }

    override val data: JsonElement get() = _data

    override fun getDataString(): String {
        return json.encodeToString(JsonElement.serializer(), data)

    }

    override fun insertArrayData(path: String, value: Any, index: Int) {
        _data = ObjectPath.insert(_data, path, value, index)
        notifyListeners(path)
    }

    override fun pushArrayData(path: String, value: Any) {
        _data = ObjectPath.push(_data, path, value)
        notifyListeners(path)
    }

    override fun setData(path: String, value: Any) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStore setData path: $path, value: $value" }
        _data = ObjectPath.set(_data, path, value)
        notifyListeners(path)
    }

    override fun subscribe(path: String, listener: (String) -> Unit, from: String?) {

        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStore subscribe path: $path, from: $from, listener: ${listener.hashCode()}" }
        try {
            // The channel is the text before the first dot: "user.profile.name" gives "user"; a
            // path with no dot is its own channel.
            val channel = path.split(".").firstOrNull()
                ?: throw Exception("illegal data store path = $path")
            // The listener's SupervisorJob becomes the parent of each of its collectors in place
            // of the scope's job, so unsubscribe's cancel is what stops them; EventIdentifier adds
            // the channel and from to the context.
            scope.launch(
                listenerJobs.getOrPut(listener) { SupervisorJob() } + EventIdentifier(
                    channel,
                    from
                )
            ) {
                eventFlow.filter { it.channel == channel }
                    .collectLatest {
                        // Reads at the event's path, not the subscribed path: a "user" subscriber
                        // told of "user.name" receives only the name value.
                        val data = ObjectPath.get(this@DataStore._data, it.path)
                        listener(json.encodeToString(JsonElement.serializer(), data))
                    }
            }
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] DataStore subscribe failed: ${e.message}" }
        }
    }


    override fun unsubscribe(path: String, listener: (String) -> Unit) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStore unsubscribe path: $path, listener: ${listener.hashCode()}" }
        // An unknown listener does nothing; path is only logged.
        listenerJobs[listener]?.also {
            it.cancel()
            listenerJobs.remove(listener)
        }
    }

    // 通知监听器
    private fun notifyListeners(path: String) {
        DCLogger.log(LogLevel.Debug) { "[KERNEL] DataStore notifyListeners path: $path, data: ${this._data}" }
        // With unlimited buffer capacity, emit does not suspend, but the event still reaches
        // collectors after this method returns.
        scope.launch {
            eventFlow.emit(DataStoreEventHolder(path = path))
        }
    }
}
