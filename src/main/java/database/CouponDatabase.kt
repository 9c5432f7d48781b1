package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The coupon screens' local database (coupon.db); the coupon zone's repositories share it. */
class CouponDatabase(context: Context) : SQLiteOpenHelper(context, "coupon.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = Unit

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
