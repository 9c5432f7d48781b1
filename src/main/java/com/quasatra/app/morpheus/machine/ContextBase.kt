/*
 * What every machine's context holds: its id, its parent's id, the engine's AppGlobal, the last
 * error and a time stamp; its title and debug switches name it in the processor logs.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal

abstract class ContextBase {
    abstract val id: String
    abstract val parent: String?
    abstract val appGlobal: AppGlobal
    abstract val error: String?
    abstract val timestamp: String?

    open val title: String
        get() = id

    open val debugConfig: DebugConfig = DebugConfig()

    /** Which processors log their inputs and channels in full. */
    data class DebugConfig(
        val logAllExecuteIO: Boolean = false,
        val logAllExecuteChannel: Boolean = false,
        val logInProcessorDisplayName: Collection<String> = emptyList(),
    )
}
