/*
 * The app machine's states: Initializing subscribes, Checking takes a stored init config, Fetching
 * loads it, Ready announces the engine and Failure waits for a Refetch.
 */
package com.quasatra.app.morpheus.machine.infra.app

sealed class AppState {
    object Initializing : AppState()
    object Checking : AppState()
    object Fetching : AppState()
    object Ready : AppState()
    object Failure : AppState()
}

/** A Refetch from Failure or Ready loads the init config again. */
internal object FailureRefetchTarget : (AppState.Failure) -> AppState {
    override fun invoke(state: AppState.Failure): AppState = AppState.Fetching
}

internal object ReadyRefetchTarget : (AppState.Ready) -> AppState {
    override fun invoke(state: AppState.Ready): AppState = AppState.Fetching
}

internal object ReadyEnterLogMessage : () -> String {
    override fun invoke(): String = "[KERNEL] AppMachine: Ready"
}
