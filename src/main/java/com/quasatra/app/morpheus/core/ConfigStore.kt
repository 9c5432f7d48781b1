/*
 * The configs one engine has fetched: the init config, each page's and component's config by
 * machine id, and the ids of the machines that are still
 * fetching (a machine is added when it starts fetching and removed once it has published READY).
 */
package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import java.util.concurrent.ConcurrentHashMap

class ConfigStore {
    var initConfig: DCReadInitConfigTypeRaw? = null

    private val waitingItems = mutableSetOf<String>()

    /** Each page machine's config by its id; a page without one is absent. */
    val pageConfigs: MutableMap<String, PageConfig> = ConcurrentHashMap()

    val componentConfigs: MutableMap<String, DCReadComponentRelatedTypeRaw> = ConcurrentHashMap()

    /** The stored init config, or null when it has not been fetched yet. */
    @JvmName("storedInitConfig")
    fun getInitConfig(): DCReadInitConfigTypeRaw? = initConfig

    fun addWaitingItem(id: String) {
        synchronized(waitingItems) { waitingItems.add(id) }
    }

    fun removeWaitingItem(id: String) {
        synchronized(waitingItems) { waitingItems.remove(id) }
    }

    fun addPageConfig(id: String, config: PageConfig?) {
        if (config == null) pageConfigs.remove(id) else pageConfigs[id] = config
    }

    fun addComponentConfig(id: String, config: DCReadComponentRelatedTypeRaw?) {
        if (config == null) componentConfigs.remove(id) else componentConfigs[id] = config
    }
}
