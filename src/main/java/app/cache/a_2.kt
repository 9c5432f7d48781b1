/*
 * A disk cache reached by string key: an editor writes an entry's metadata and data files, a
 * snapshot reads them.
 */
package app.cache

import java.io.Closeable
import okio.FileSystem
import okio.Path

interface a_2 {

    /** Opens an editor for the key, or null while the entry is being edited or read. */
    fun a(key: String): DiskCache.DiskEditor?

    /** Opens a snapshot of the key's entry, or null when there is none. */
    fun b(key: String): b_2?

    fun c(): FileSystem

    interface b_2 : Closeable {
        val metadata: Path
        val data: Path

        override fun close()

        /** Closes this snapshot and opens an editor for the same entry. */
        fun C(): DiskCache.DiskEditor?
    }
}
