/*
 * Written by hand in place of Room's generated DAO (the build has no annotation processor): runs the SQL of
 * AgathaLogDao's annotations, with their named parameters bound in order, off the main thread.
 */
package w2

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AgathaLogDao_Impl(private val database: AgathaLogDatabase) : AgathaLogDao {
    /**
     * Turns the data map to JSON text and back, because the column holds TEXT.
     */
    private val converter = RouteResourceIds()
    /**
     * Read on each call, so every query asks the open helper for the writable database.
     */
    private val db get() = database.openHelper.writableDatabase

    /**
     * The array's values fill :metaId and then :count, in that order. The query selects only
     * event, timestamp and data.
     */
    override suspend fun queryLogsByMetaId(metaId: String?, count: Int): List<AgathaLogModel> = withContext(Dispatchers.IO) {
        // The sequence ends at the first null, which comes only when the cursor has no next row,
        // so the list keeps every row in oldest-first order.
        db.query(SimpleSQLiteQuery(
            "SELECT event, timestamp, data FROM AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count",
            arrayOf(metaId, count)
        )).use { cursor -> generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList() }
    }

    override suspend fun insertLog(log: AgathaLogModel) = withContext(Dispatchers.IO) {
        val args = arrayOf<Any?>(log.event, log.timestamp, converter.fromData(log.data), log.metaId)
        // An id of 0 leaves out the id column, so AUTOINCREMENT assigns a new one. Any other id
        // replaces the row with that id.
        if (log.id == 0L) {
            db.execSQL("INSERT OR REPLACE INTO `AgathaLogModel` (`event`,`timestamp`,`data`,`metaId`) VALUES (?,?,?,?)", args)
        } else {
            db.execSQL("INSERT OR REPLACE INTO `AgathaLogModel` (`event`,`timestamp`,`data`,`metaId`,`id`) VALUES (?,?,?,?,?)", args + log.id)
        }
    }

    /**
     * The parameters are bound by position, 1 for metaId and 2 for count. The result is the number
     * of rows deleted.
     */
    override suspend fun deleteOldestLogs(count: Int, metaId: String?): Int = withContext(Dispatchers.IO) {
        db.compileStatement(
            "DELETE FROM AgathaLogModel WHERE id IN (SELECT id FROM AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count)"
        ).use { statement ->
            if (metaId == null) statement.bindNull(1) else statement.bindString(1, metaId)
            statement.bindLong(2, count.toLong())
            statement.executeUpdateDelete()
        }
    }

    override suspend fun countLogs(): Int = withContext(Dispatchers.IO) {
        // COUNT(*) gives one row; the 0 fallback covers a cursor with none.
        db.query("SELECT COUNT(*) FROM AgathaLogModel").use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    override suspend fun getOldestLog(): AgathaLogModel = withContext(Dispatchers.IO) {
        // On an empty table this throws IllegalStateException instead of returning null.
        db.query("SELECT * FROM AgathaLogModel ORDER BY timestamp ASC LIMIT 1").use { cursor ->
            check(cursor.moveToFirst()) { "AgathaLogModel is empty" }
            read(cursor)
        }
    }

    /**
     * getColumnIndex gives -1 for a column the query did not select. For example, rows from
     * queryLogsByMetaId come back with a null metaId and an id of 0.
     */
    private fun read(cursor: Cursor): AgathaLogModel {
        fun column(name: String) = cursor.getColumnIndex(name)
        return AgathaLogModel(
            event = cursor.getString(column("event")),
            timestamp = cursor.getLong(column("timestamp")),
            data = converter.toData(cursor.getString(column("data"))),
            metaId = column("metaId").takeIf { it >= 0 }?.let { cursor.getString(it) },
            id = column("id").takeIf { it >= 0 }?.let { cursor.getLong(it) } ?: 0,
        )
    }
}
