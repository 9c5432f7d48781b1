/*
 * The CMS theme of the shop: theme colours and global style values by key, set from the welcome-page data.
 */
package com.torlanix.cms

class CmsContext {
    companion object {
        private val values = mutableMapOf<String, Any?>()

        /** Adds every entry of map, replacing the values already held under the same keys. */
        @JvmStatic
        fun setMap(map: Map<String, Any?>) {
            synchronized(values) { values.putAll(map) }
        }

        @JvmStatic
        fun getValue(key: String): Any? = synchronized(values) { values[key] }
    }
}
