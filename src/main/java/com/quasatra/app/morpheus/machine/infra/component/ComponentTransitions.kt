/*
 * The component machine's state changes and log lines that its handler files name.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw

/**
 * Every call returns the one shared Checking object and ignores the state it is given, as each
 * transition object in this file does.
 */
internal object InitializingDone : (ComponentState.Initializing) -> ComponentState {
    override fun invoke(state: ComponentState.Initializing): ComponentState = ComponentState.Checking
}

/**
 * No transition in this file leads out of ExceedDepth.
 */
internal object ExceedDepthExit : (ComponentState.Checking) -> ComponentState {
    override fun invoke(state: ComponentState.Checking): ComponentState = ComponentState.ExceedDepth
}

/**
 * This moves to Fetching rather than Failure, so a missing config is loaded before the component
 * is marked failed.
 */
internal object NoConfigExit : (ComponentState.Checking) -> ComponentState {
    override fun invoke(state: ComponentState.Checking): ComponentState = ComponentState.Fetching
}

/**
 * This skips Fetching altogether.
 */
internal object ReadyExit : (ComponentState.Checking) -> ComponentState {
    override fun invoke(state: ComponentState.Checking): ComponentState = ComponentState.Ready
}

/**
 * NullConfigExit and FailedExit give the same Failure state; only the handler that picks one tells
 * them apart.
 */
internal object NullConfigExit : (ComponentState.Fetching) -> ComponentState {
    override fun invoke(state: ComponentState.Fetching): ComponentState = ComponentState.Failure
}

internal object FetchedExit : (ComponentState.Fetching) -> ComponentState {
    override fun invoke(state: ComponentState.Fetching): ComponentState = ComponentState.Ready
}

internal object FailedExit : (ComponentState.Fetching) -> ComponentState {
    override fun invoke(state: ComponentState.Fetching): ComponentState = ComponentState.Failure
}

/**
 * A retry goes back to Fetching, not to Checking, so the depth is not checked again.
 */
internal object RetryExit : (ComponentState.Failure) -> ComponentState {
    override fun invoke(state: ComponentState.Failure): ComponentState = ComponentState.Fetching
}

/**
 * The text is built at each call from the machine's live context, so it shows the depth and
 * hasConfig() as they are when the line is written.
 */
internal class CheckingStateLog(private val machine: ComponentStateMachine) : () -> String {
    override fun invoke() = "[KERNEL] ComponentMachine (${machine.context.id}) checking: depth " +
        "${machine.context.depth}, config ${if (machine.hasConfig()) "present" else "missing"}"
}

internal object FetchingStartLog : () -> String {
    override fun invoke() = "[KERNEL] ComponentMachine fetching start"
}

/**
 * The config is printed through its toString; a null config prints as "null".
 */
internal class FetchedConfigLog(private val config: DCReadComponentRelatedTypeRaw?) : () -> String {
    override fun invoke() = "[KERNEL] ComponentMachine fetched config = $config"
}
