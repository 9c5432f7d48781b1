/*
 * Wraps a b_2 disk cache so callers reach entries by string key through DiskEditor and
 * DiskSnapshot. a and b hash the key and forward to the cache's e and g, and a null from either
 * comes back as null. A snapshot exposes metadata at index 0 and data at index 1 and can turn into
 * an editor. An editor writes those two slots, then either commits and reads the entry back or
 * aborts.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(maxSize: Long, directory: Path, fileSystem: FileSystem, dispatcher: CoroutineDispatcher) :
    a_2 {

    private val fileSystem: FileSystem = fileSystem
    private val diskLruCache: b_2 =
        b_2(fileSystem, directory, dispatcher, maxSize)

    // Entries are stored under the hex SHA-256 of the key's UTF-8 bytes.
    override fun a(key: String): DiskEditor? =
        diskLruCache.e(key.encodeUtf8().sha256().hex())?.let { DiskEditor(it) }

    override fun b(key: String): DiskSnapshot? =
        diskLruCache.g(key.encodeUtf8().sha256().hex())?.let { DiskSnapshot(it) }

    override fun c(): FileSystem = fileSystem

    class DiskSnapshot(private val snapshot: b_2.c_2) : a_2.b_2 {

        override val metadata: Path
            get() {
                // Both getters throw IllegalStateException after close, so read the paths while
                // the snapshot is still open.
                check(!snapshot.b) { "snapshot is closed" }
                return snapshot.a.c[0]
            }
        override val data: Path
            get() {
                check(!snapshot.b) { "snapshot is closed" }
                return snapshot.a.c[1]
            }
        override fun close() = snapshot.close()

        // Closes this snapshot and opens an editor for the same entry while holding the cache lock.
        override fun C(): DiskEditor? {
            val cache = snapshot.`this$0`
            val editor = synchronized(cache) {
                // The snapshot is closed before the editor is requested, and both steps sit in one
                // lock so no other edit can slip in between.
                snapshot.close()
                cache.e(snapshot.a.a)
            }
            return editor?.let { DiskEditor(it) }
        }

    }

    class DiskEditor(private val entry: b_2.a_2) {

        fun newMetadataSink(): Path = entry.b(0)
        fun newDataSink(): Path = entry.b(1)

        // Commits the edit and reads the entry back while holding the cache lock.
        fun commitAndGet(): DiskSnapshot? {
            val cache = entry.`this$0`
            val snapshot = synchronized(cache) {
                entry.a(true)
                cache.g(entry.a.a)
            }
            return snapshot?.let { DiskSnapshot(it) }
        }

        fun abort() = entry.a(false)
    }

}
