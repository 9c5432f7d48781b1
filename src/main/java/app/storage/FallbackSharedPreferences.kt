/*
 * Preferences kept in memory, one instance per name, for when encrypted preferences can't be
 * built. Values last as long as the process.
 */
package app.storage

import android.content.SharedPreferences

/**
 * The constructor is private, so getInstance is the only way to get one. Callers asking for the
 * same name share its values and listeners.
 */
class FallbackSharedPreferences private constructor() : SharedPreferences {

    private val values = HashMap<String, Any?>()
    private val listeners = LinkedHashSet<SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * Returns a copy made under the lock. Callers can't change the store through it, and a
     * concurrent apply doesn't disturb their iteration.
     */
    override fun getAll(): Map<String, *> = synchronized(values) { HashMap(values) }
    override fun getString(key: String, defValue: String?): String? = get(key, defValue)
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? = get(key, defValues)
    override fun getInt(key: String, defValue: Int): Int = get(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = get(key, defValue)
    override fun getFloat(key: String, defValue: Float): Float = get(key, defValue)
    override fun getBoolean(key: String, defValue: Boolean): Boolean = get(key, defValue)
    override fun contains(key: String): Boolean = synchronized(values) { values.containsKey(key) }
    override fun edit(): SharedPreferences.Editor = Editor()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * containsKey tells a stored value from an absent one. The cast is unchecked, so getString on
     * a key holding an Int, for example, fails with ClassCastException where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String, defValue: T): T =
        synchronized(values) { if (values.containsKey(key)) values[key] as T else defValue }

    private inner class Editor : SharedPreferences.Editor {
        /**
         * Pending edits, held until apply. A null value marks the key for removal.
         */
        private val changes = HashMap<String, Any?>()
        private var clear = false

        override fun putString(key: String, value: String?) = put(key, value)
        /**
         * The set is copied when put, so later changes to the caller's set don't reach the store.
         */
        override fun putStringSet(key: String, values: Set<String>?) = put(key, values?.toSet())
        override fun putInt(key: String, value: Int) = put(key, value)
        override fun putLong(key: String, value: Long) = put(key, value)
        override fun putFloat(key: String, value: Float) = put(key, value)
        override fun putBoolean(key: String, value: Boolean) = put(key, value)
        // A removal is kept as a null change.
        override fun remove(key: String) = put(key, null)
        /**
         * clear takes effect before this editor's puts whatever the call order: putInt("a",
         * 1).clear().apply() leaves a = 1.
         */
        override fun clear(): SharedPreferences.Editor = apply { clear = true }
        /**
         * Same as apply and always true, since the in-memory write cannot fail.
         */
        override fun commit(): Boolean {
            apply()
            return true
        }

        override fun apply() {
            val changed = synchronized(values) {
                // The plus builds a new set before values is cleared. With clear, old keys {a, b}
                // and a change to c report a, b and c.
                val keys = if (clear) values.keys + changes.keys else changes.keys
                if (clear) values.clear()
                changes.forEach { (key, value) -> if (value == null) values.remove(key) else values[key] = value }
                keys.toList()
            }
            // Listeners run outside the values lock, over a snapshot taken per key. A listener may
            // read, edit or unregister without deadlock or concurrent-modification errors.
            changed.forEach { key -> synchronized(listeners) { listeners.toList() }.forEach { it.onSharedPreferenceChanged(this@FallbackSharedPreferences, key) } }
        }

        /**
         * A later put on the same key in one editor overwrites the earlier one.
         */
        private fun put(key: String, value: Any?): SharedPreferences.Editor = apply { changes[key] = value }
    }

    companion object {
        @JvmStatic
        val instances: MutableMap<String, FallbackSharedPreferences> = HashMap()

        @JvmStatic
        fun getInstance(name: String): SharedPreferences =
            synchronized(instances) { instances.getOrPut(name) { FallbackSharedPreferences() } }
    }
}
