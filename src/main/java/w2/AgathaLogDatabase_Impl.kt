/*
 * Written by hand in place of the code that Room's annotation processor generates (the build has no annotation
 * processor): Room.databaseBuilder finds this class by the name AgathaLogDatabase_Impl. It creates the
 * AgathaLogModel table and hands out AgathaLogDao_Impl.
 */
package w2

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AgathaLogDatabase_Impl : AgathaLogDatabase() {
    /**
     * Lazy, so one DAO serves every call on this database.
     */
    private val dao by lazy { AgathaLogDao_Impl(this) }

    override fun agathaLogDao(): AgathaLogDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1, the same as the @Database annotation.
        val delegate = object : RoomOpenHelper.Delegate(1) {
            // Runs when the database file is first created, and creates the single table.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `AgathaLogModel`")
            }

            // There is nothing to do after creation beyond createAllTables.
            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Each open sets up the invalidation tracker on this connection, so Room can see
            // changes to the table.
            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }
        }
        // Room stores the first hash when it creates the file and checks it against these strings
        // on each open. Changing them for an existing file makes the open fail.
        val callback = RoomOpenHelper(config, delegate, "agatha-log-v1", "agatha-log-v1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * The tracker watches only AgathaLogModel.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, "AgathaLogModel")

    /**
     * Removes every row but keeps the table and its schema.
     */
    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `AgathaLogModel`")
    }

    private companion object {
        /**
         * AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. A new row's id can then
         * stay 0 in insertLog, because SQLite fills it in.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `AgathaLogModel` (`event` TEXT NOT NULL, " +
            "`timestamp` INTEGER NOT NULL, `data` TEXT NOT NULL, `metaId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    }
}
