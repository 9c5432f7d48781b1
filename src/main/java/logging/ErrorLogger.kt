/*
 * Writes a caught failure to the Android log.
 */
package logging

import android.util.Log

object ErrorLogger {
    fun log(throwable: Throwable) {
        Log.e("ErrorLogger", throwable.message, throwable)
    }

    /** Reports an error that a screen's load met; the log is the stand-in's report. */
    fun report(throwable: Throwable) = log(throwable)

    fun logError(throwable: Throwable) = log(throwable)
}
