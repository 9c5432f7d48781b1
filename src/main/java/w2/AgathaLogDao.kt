/*
 * Room data-access interface for AgathaLogModel rows. Inserts replace any row with a conflicting
 * key. Reads and deletes go oldest first by timestamp, so callers can count the rows and trim the
 * oldest ones for a metaId.
 */
package w2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters

@TypeConverters(RouteResourceIds::class)
@Dao
interface AgathaLogDao {

    @Query("SELECT event, timestamp, data FROM AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count")
    suspend fun queryLogsByMetaId(metaId: String?, count: Int): List<AgathaLogModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: AgathaLogModel)

    /**
     * The delete goes through an id subquery because a plain SQLite DELETE takes no ORDER BY or
     * LIMIT. It returns how many rows were removed.
     */
    @Query("DELETE FROM AgathaLogModel WHERE id IN (SELECT id FROM AgathaLogModel WHERE metaId = :metaId ORDER BY timestamp ASC LIMIT :count)")
    suspend fun deleteOldestLogs(count: Int, metaId: String?): Int

    @Query("SELECT COUNT(*) FROM AgathaLogModel")
    suspend fun countLogs(): Int

    @Query("SELECT * FROM AgathaLogModel ORDER BY timestamp ASC LIMIT 1")
    suspend fun getOldestLog(): AgathaLogModel
}
