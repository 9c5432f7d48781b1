/*
 * Exercises DiskCache on a real temporary directory. Entries are written through an editor
 * (metadata sink, then data sink, then commit) and read back as snapshots. They are evicted by
 * size in least-recently-used order, where a read counts as a use. A key with an open editor or
 * snapshot cannot be edited until that is closed or aborted.
 */
package app.cache

import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DiskCacheTest {
    /**
     * A fresh directory for each test, so no entry carries over from one test to the next.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val fileSystem = FileSystem.SYSTEM

    /**
     * Unconfined makes any coroutine the cache launches start on the calling thread. Instances
     * built on the same root see the same entries, as the first test relies on.
     */
    private fun cache(maxSize: Long) =
        DiskCache(maxSize, folder.root.toOkioPath(), fileSystem, Dispatchers.Unconfined)

    /**
     * Throws a NullPointerException if the key already has an open editor or snapshot, since edit
     * returns null then. The returned snapshot is still open, and the caller must close it.
     */
    private fun DiskCache.put(key: String, data: String): DiskCache.DiskSnapshot {
        val editor = edit(key)!!
        fileSystem.write(editor.newMetadataSink()) { writeUtf8("meta-$key") }
        fileSystem.write(editor.newDataSink()) { writeUtf8(data) }
        return editor.commitAndGet()!!
    }

    private fun read(path: okio.Path) = fileSystem.source(path).buffer().use { it.readUtf8() }

    @Test
    fun writesAnEntryAndReadsItBackByKeyAcrossInstances() {
        cache(1000).put("https://example.com/a.png", "image bytes").close()

        val snapshot = cache(1000).get("https://example.com/a.png")!!
        assertEquals("meta-https://example.com/a.png", read(snapshot.metadata))
        assertEquals("image bytes", read(snapshot.data))
        snapshot.close()
        assertNull(cache(1000).get("https://example.com/other.png"))
    }

    @Test
    fun evictsTheLeastRecentlyUsedEntryWhenFull() {
        // Each entry is 16 bytes: 6 of metadata and 10 of data. A third entry brings the total to
        // 48, over the limit of 40, so one must go.
        val cache = cache(40)
        cache.put("a", "0123456789").close()
        cache.put("b", "0123456789").close()
        cache.get("a")!!.close()
        // "a" was read after "b" was written, so "b" goes.
        cache.put("c", "0123456789").close()

        assertNotNull(cache.get("a")?.also { it.close() })
        assertNull(cache.get("b"))
        assertNotNull(cache.get("c")?.also { it.close() })
    }

    @Test
    fun editsAreExclusiveAndAnAbortKeepsNoEntry() {
        val cache = cache(1000)
        val editor = cache.edit("k")!!
        assertNull(cache.edit("k"))
        editor.abort()
        assertNull(cache.get("k"))

        val snapshot = cache.put("k", "v1")
        assertNull(cache.edit("k"))
        val edit = snapshot.closeAndEdit()!!
        fileSystem.write(edit.newMetadataSink()) { writeUtf8("m") }
        fileSystem.write(edit.newDataSink()) { writeUtf8("v2") }
        edit.commitAndGet()!!.use { assertEquals("v2", read(it.data)) }
    }

    @Test
    fun closingASnapshotOfAnEvictedEntryKeepsItsRewrite() {
        val cache = cache(20)
        // Two 16-byte entries already come to 32, over the limit of 20.
        val old = cache.put("a", "0123456789")
        // "a" is evicted while old still reads it, then written again.
        cache.put("b", "0123456789").close()
        cache.put("a", "v2").close()
        old.close()
        cache.get("a")!!.use { assertEquals("v2", read(it.data)) }
    }
}
