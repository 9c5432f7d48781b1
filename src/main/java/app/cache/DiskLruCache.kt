/*
 * A size-bounded disk cache on okio with least-recently-used eviction. Each entry is one file per
 * value under the directory ("<key>.0", "<key>.1"); an editor writes "<key>.<i>.tmp" files that a
 * successful commit moves into place. Entries found on disk when the cache opens are loaded. When
 * the total size passes maxSize, the least recently read or written entries are removed on the
 * cleanup dispatcher; an entry that a snapshot still reads keeps its files until the snapshot
 * closes.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path

class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    private val maxSize: Long
) {
    // Access order, so iteration starts at the least recently used entry.
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + cleanupDispatcher)
    private var size = 0L

    init {
        fileSystem.createDirectories(directory)
        val names = fileSystem.list(directory).map { it.name }.toSet()
        for (name in names) {
            if (name.endsWith(".tmp")) {
                fileSystem.delete(directory / name)
            } else if (name.endsWith(".0") && name.dropLast(2) + ".1" in names) {
                val entry = Entry(name.dropLast(2))
                entry.readable = true
                entry.length = entry.cleanFiles.sumOf { fileSystem.metadata(it).size ?: 0L }
                size += entry.length
                entries[entry.key] = entry
            }
        }
    }

    /** Opens an editor, or returns null while the entry is edited or read. */
    @Synchronized
    fun edit(key: String): Editor? {
        val entry = entries.getOrPut(key) { Entry(key) }
        if (entry.editor != null || entry.readers > 0) return null
        return Editor(this, entry).also { entry.editor = it }
    }

    /** Opens a snapshot of a committed entry, or returns null. */
    @Synchronized
    fun get(key: String): Snapshot? {
        val entry = entries[key] ?: return null
        if (!entry.readable) return null
        entry.readers++
        return Snapshot(this, entry)
    }

    /** The total size in bytes of the committed entries. */
    @Synchronized
    fun size(): Long = size

    @Synchronized
    private fun completeEdit(editor: Editor, success: Boolean) {
        val entry = editor.entry
        check(entry.editor === editor) { "edit already completed" }
        entry.editor = null
        if (success && entry.dirty.all { fileSystem.exists(it) }) {
            entry.dirty.forEachIndexed { i, dirty -> fileSystem.atomicMove(dirty, entry.cleanFiles[i]) }
            val length = entry.cleanFiles.sumOf { fileSystem.metadata(it).size ?: 0L }
            size += length - entry.length
            entry.length = length
            entry.readable = true
            // Marks the entry as just used.
            entries[entry.key]
            if (size > maxSize) cleanupScope.launch { trimToSize() }
        } else {
            entry.dirty.forEach { fileSystem.delete(it) }
            if (!entry.readable) entries.remove(entry.key)
        }
    }

    @Synchronized
    private fun trimToSize() {
        val iterator = entries.values.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val entry = iterator.next()
            if (!entry.readable || entry.editor != null) continue
            iterator.remove()
            size -= entry.length
            entry.removed = true
            if (entry.readers == 0) entry.cleanFiles.forEach { fileSystem.delete(it) }
        }
    }

    @Synchronized
    private fun closeSnapshot(entry: Entry) {
        entry.readers--
        if (entry.removed && entry.readers == 0 && entries.values.none { it.key == entry.key && it.readable }) {
            entry.cleanFiles.forEach { fileSystem.delete(it) }
        }
    }

    inner class Entry(val key: String) {
        /** The committed files, metadata first. */
        val cleanFiles: List<Path> = listOf(directory / "$key.0", directory / "$key.1")
        val dirty: List<Path> = listOf(directory / "$key.0.tmp", directory / "$key.1.tmp")
        var readable = false
        var removed = false
        var readers = 0
        var length = 0L
        var editor: Editor? = null
    }

    /** A read of one entry; its files stay on disk until it is closed. */
    class Snapshot(val cache: DiskLruCache, val entry: DiskLruCache.Entry) : java.io.Closeable {
        var closed = false

        override fun close() {
            if (!closed) {
                closed = true
                cache.closeSnapshot(entry)
            }
        }
    }

    /** An edit of one entry: file(index) names the file to write, complete(success) commits or aborts. */
    class Editor(val cache: DiskLruCache, val entry: DiskLruCache.Entry) {
        fun file(index: Int): Path = entry.dirty[index]

        fun complete(success: Boolean) = cache.completeEdit(this, success)
    }
}
