package t4

import android.util.Log

/** Reports errors that the app handles; here they go to the log. */
class ErrorReporter private constructor() {
    fun report(throwable: Throwable) {
        Log.e("ErrorReporter", throwable.message, throwable)
    }

    companion object {
        private val reporter by lazy { ErrorReporter() }

        @JvmStatic
        fun getInstance(): ErrorReporter = reporter
    }
}
