/*
 * A disk cache reached by string key: an editor writes an entry's metadata and data files, a
 * snapshot reads them.
 */
package app.cache

import java.io.Closeable
import okio.FileSystem
import okio.Path

interface KeyedCache {

    /** Opens an editor for the key, or null while the entry is being edited or read. */
    fun edit(key: String): DiskCache.DiskEditor?

    /** Opens a snapshot of the key's entry, or null when there is none. */
    fun get(key: String): Snapshot?

    fun fileSystem(): FileSystem

    interface Snapshot : Closeable {
        val metadata: Path
        val data: Path

        override fun close()

        /** Closes this snapshot and opens an editor for the same entry. */
        fun closeAndEdit(): DiskCache.DiskEditor?
    }
}
