/*
 * The configs one engine has fetched: the init config, and the ids of the machines that are still
 * fetching (a machine is added when it starts fetching and removed once it has published READY).
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

class ConfigStore {
    var initConfig: DCReadInitConfigTypeRaw? = null

    private val waitingItems = mutableSetOf<String>()

    /** The stored init config, or null when it has not been fetched yet. */
    @JvmName("storedInitConfig")
    fun getInitConfig(): DCReadInitConfigTypeRaw? = initConfig

    fun addWaitingItem(id: String) {
        synchronized(waitingItems) { waitingItems.add(id) }
    }

    fun removeWaitingItem(id: String) {
        synchronized(waitingItems) { waitingItems.remove(id) }
    }
}
