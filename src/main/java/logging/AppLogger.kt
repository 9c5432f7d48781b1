/*
 * The app's screen logger. Stand-in for the analytics service: each screen view is written to the log.
 */
package logging

import android.util.Log
import support.LazyValue

class AppLogger private constructor() {
    fun trackScreenView(screenName: String, title: String?, extra: Any?) {
        Log.i("AppLogger", listOf("screen", screenName, title, extra).joinToString("/"))
    }

    companion object {
        @JvmField
        val loggerHolder = LazyValue { AppLogger() }

        fun getInstance(): AppLogger = loggerHolder.value as AppLogger
    }
}
