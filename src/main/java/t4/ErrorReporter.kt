/*
 * The app's error reporter: messages and throwables that a job records when it recovers from a
 * failure. The crash-report service behind it can't be had, so this writes them to the log.
 */
package t4

import android.util.Log

class ErrorReporter private constructor() {

    fun log(message: String) {
        Log.w(TAG, message)
    }

    fun record(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun report(throwable: Throwable) = record(throwable)

    /** A message sent along with later reports, under what it is about. */
    fun recordMessage(message: String, about: String) {
        Log.i(TAG, "$about: $message")
    }

    /** A value sent along with later reports. */
    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key=$value")
    }

    companion object {
        private const val TAG = "ErrorReporter"
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
