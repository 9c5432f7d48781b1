/*
 * The Room database that keeps the remote-log rows until they reach the backend.
 */
package w2

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AgathaLogModel::class], version = 1, exportSchema = false)
abstract class AgathaLogDatabase : RoomDatabase() {
    abstract fun agathaLogDao(): AgathaLogDao

    companion object {
        fun create(context: Context): AgathaLogDatabase =
            Room.databaseBuilder(context, AgathaLogDatabase::class.java, "agatha_log.db").build()
    }
}
