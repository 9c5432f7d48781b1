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

class b_2(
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
                entry.length = entry.c.sumOf { fileSystem.metadata(it).size ?: 0L }
                size += entry.length
                entries[entry.a] = entry
            }
        }
    }

    /** Opens an editor, or returns null while the entry is edited or read. */
    @Synchronized
    fun e(key: String): a_2? {
        val entry = entries.getOrPut(key) { Entry(key) }
        if (entry.editor != null || entry.readers > 0) return null
        return a_2(this, entry).also { entry.editor = it }
    }

    /** Opens a snapshot of a committed entry, or returns null. */
    @Synchronized
    fun g(key: String): c_2? {
        val entry = entries[key] ?: return null
        if (!entry.readable) return null
        entry.readers++
        return c_2(this, entry)
    }

    /** The total size in bytes of the committed entries. */
    @Synchronized
    fun size(): Long = size

    @Synchronized
    private fun completeEdit(editor: a_2, success: Boolean) {
        val entry = editor.a
        check(entry.editor === editor) { "edit already completed" }
        entry.editor = null
        if (success && entry.dirty.all { fileSystem.exists(it) }) {
            entry.dirty.forEachIndexed { i, dirty -> fileSystem.atomicMove(dirty, entry.c[i]) }
            val length = entry.c.sumOf { fileSystem.metadata(it).size ?: 0L }
            size += length - entry.length
            entry.length = length
            entry.readable = true
            // Marks the entry as just used.
            entries[entry.a]
            if (size > maxSize) cleanupScope.launch { trimToSize() }
        } else {
            entry.dirty.forEach { fileSystem.delete(it) }
            if (!entry.readable) entries.remove(entry.a)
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
            if (entry.readers == 0) entry.c.forEach { fileSystem.delete(it) }
        }
    }

    @Synchronized
    private fun closeSnapshot(entry: Entry) {
        entry.readers--
        if (entry.removed && entry.readers == 0 && entries.values.none { it.a == entry.a && it.readable }) {
            entry.c.forEach { fileSystem.delete(it) }
        }
    }

    inner class Entry(val a: String) {
        /** The committed files, metadata first. */
        val c: List<Path> = listOf(directory / "$a.0", directory / "$a.1")
        val dirty: List<Path> = listOf(directory / "$a.0.tmp", directory / "$a.1.tmp")
        var readable = false
        var removed = false
        var readers = 0
        var length = 0L
        var editor: a_2? = null
    }

    /** A read of one entry; its files stay on disk until it is closed. */
    class c_2(val `this$0`: b_2, val a: b_2.Entry) : java.io.Closeable {
        var b = false

        override fun close() {
            if (!b) {
                b = true
                `this$0`.closeSnapshot(a)
            }
        }
    }

    /** An edit of one entry: b(index) names the file to write, a(success) commits or aborts. */
    class a_2(val `this$0`: b_2, val a: b_2.Entry) {
        fun b(index: Int): Path = a.dirty[index]

        fun a(success: Boolean) = `this$0`.completeEdit(this, success)
    }
}
