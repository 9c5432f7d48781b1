/*
 * Writes a caught failure to the Android log.
 */
package logging

import android.util.Log

object ErrorLogger {
    fun log(throwable: Throwable) {
        Log.e("ErrorLogger", throwable.message, throwable)
    }
}
