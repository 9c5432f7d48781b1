package database

import android.content.Context

object DatabaseProvider {
    @Volatile
    private var database: CouponDatabase? = null

    /** The coupon screens' one database, opened once for the application. */
    fun getDatabase(context: Context): CouponDatabase =
        database ?: synchronized(this) { database ?: CouponDatabase(context.applicationContext).also { database = it } }
}
