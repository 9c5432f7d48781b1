/*
 * Keeps one switch, whether the store list shows, in its own private preferences file; it reads
 * false until something sets it.
 */
package com.torlanix.base.config

import android.content.Context

/** Whether the shop shows its store list. */
class DisplayStoreListConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.display.store.list.config", Context.MODE_PRIVATE)

    /**
     * Each get reads the file again, and each set writes through apply, which saves to disk
     * asynchronously.
     */
    var isEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.display.store.list.enabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.display.store.list.enabled", value).apply()

    companion object {
        @Volatile
        var instance: DisplayStoreListConfig? = null
    }
}
