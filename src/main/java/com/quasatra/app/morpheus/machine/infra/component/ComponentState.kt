/*
 * A component machine's states: Initializing subscribes, Checking takes a config in hand or sends
 * it to Fetching, Ready holds the component and takes live edits, Failure waits for a retry,
 * ExceedDepth stops a component nested too deep, and New is a discarded component.
 */
package com.quasatra.app.morpheus.machine.infra.component

sealed class ComponentState {
    object Initializing : ComponentState()
    object Checking : ComponentState()
    object Fetching : ComponentState()
    object Ready : ComponentState()
    object Failure : ComponentState()
    object ExceedDepth : ComponentState()
    object New : ComponentState()
}
