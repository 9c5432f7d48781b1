/*
 * Checks the log DAO against a fresh database. Rows of one meta id come back oldest first, up to
 * the limit. Deleting the oldest rows of one meta id leaves the other ids' rows.
 */
package w2

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AgathaLogDaoTest {
    @Test
    fun readsAndTrimsTheOldestRowsOfOneMetaIdOnly() = runBlocking {
        val dao = AgathaLogDatabase.create(RuntimeEnvironment.getApplication()).agathaLogDao()
        listOf(30L to "a", 10L to "a", 20L to "b", 40L to "a").forEach { (time, meta) ->
            dao.insertLog(AgathaLogModel("e$time", time, mapOf("k" to "$time"), meta))
        }
        // The times stored for "a" are 30, 10 and 40, so a limit of 2 gives the two smallest, 10
        // and then 30.
        assertEquals(listOf("e10", "e30"), dao.queryLogsByMetaId("a", 2).map { it.event })
        assertEquals(mapOf("k" to "10"), dao.queryLogsByMetaId("a", 1).single().data)
        // This deletes times 10 and 30 of "a" and leaves e40, plus e20 of "b", which is then the
        // oldest row overall.
        assertEquals(2, dao.deleteOldestLogs(2, "a"))
        assertEquals(listOf("e40"), dao.queryLogsByMetaId("a", 10).map { it.event })
        assertEquals(2, dao.countLogs())
        assertEquals("e20", dao.getOldestLog().event)
    }
}
