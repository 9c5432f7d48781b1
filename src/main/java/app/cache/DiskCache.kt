/*
 * Wraps a DiskLruCache so callers reach entries by string key through DiskEditor and
 * DiskSnapshot. edit and get hash the key and forward to the cache's edit and get, and a null from either
 * comes back as null. A snapshot exposes metadata at index 0 and data at index 1 and can turn into
 * an editor. An editor writes those two slots, then either commits and reads the entry back or
 * aborts.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(maxSize: Long, directory: Path, private val fileSystem: FileSystem, dispatcher: CoroutineDispatcher) :
    KeyedCache {

    private val diskLruCache: DiskLruCache =
        DiskLruCache(fileSystem, directory, dispatcher, maxSize)

    // Entries are stored under the hex SHA-256 of the key's UTF-8 bytes.
    override fun edit(key: String): DiskEditor? =
        diskLruCache.edit(key.encodeUtf8().sha256().hex())?.let { DiskEditor(it) }

    override fun get(key: String): DiskSnapshot? =
        diskLruCache.get(key.encodeUtf8().sha256().hex())?.let { DiskSnapshot(it) }

    override fun fileSystem(): FileSystem = fileSystem

    class DiskSnapshot(private val snapshot: DiskLruCache.Snapshot) : KeyedCache.Snapshot {

        override val metadata: Path
            get() {
                // Both getters throw IllegalStateException after close, so read the paths while
                // the snapshot is still open.
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[0]
            }
        override val data: Path
            get() {
                check(!snapshot.closed) { "snapshot is closed" }
                return snapshot.entry.cleanFiles[1]
            }
        override fun close() = snapshot.close()

        // Closes this snapshot and opens an editor for the same entry while holding the cache lock.
        override fun closeAndEdit(): DiskEditor? {
            val cache = snapshot.cache
            val editor = synchronized(cache) {
                // The snapshot is closed before the editor is requested, and both steps sit in one
                // lock so no other edit can slip in between.
                snapshot.close()
                cache.edit(snapshot.entry.key)
            }
            return editor?.let { DiskEditor(it) }
        }

    }

    class DiskEditor(private val editor: DiskLruCache.Editor) {

        fun newMetadataSink(): Path = editor.file(0)
        fun newDataSink(): Path = editor.file(1)

        // Commits the edit and reads the entry back while holding the cache lock.
        fun commitAndGet(): DiskSnapshot? {
            val cache = editor.cache
            val snapshot = synchronized(cache) {
                editor.complete(true)
                cache.get(editor.entry.key)
            }
            return snapshot?.let { DiskSnapshot(it) }
        }

        fun abort() = editor.complete(false)
    }

}
