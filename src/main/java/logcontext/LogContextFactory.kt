package logcontext

import android.content.Context
import android.os.Build

/** Where a log entry was made: the device, its system and the app's process. */
object LogContextFactory {
    data class LogContext(val deviceName: String, val osVersion: String, val packageName: String, val freeMemory: Long)

    fun create(context: Context) =
        LogContext(Build.MODEL ?: "", Build.VERSION.RELEASE ?: "", context.packageName, Runtime.getRuntime().freeMemory())
}
