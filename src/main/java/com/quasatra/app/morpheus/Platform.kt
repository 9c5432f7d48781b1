/*
 * The platform the engine runs on, and the process-wide scope that the engine's long-lived work
 * (event relay, machines, lookups) runs in.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.logger.DCLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

object platform {
    val name: String = "JVM ${System.getProperty("java.version")}"

    /** Debug output is on when the engine was made debuggable. */
    fun isDebugBuild(): Boolean = DCLogger.isDebugMode

    override fun toString() = name
}

fun getPlatform(): Any = platform

@JvmName("currentAppScope")
fun getAppScope(): CoroutineScope = appScope
