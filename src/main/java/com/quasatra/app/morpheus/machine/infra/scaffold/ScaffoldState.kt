/*
 * The scaffold machine's states: Initializing builds the shell's slot items, Ready takes the
 * navigation's view events.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

sealed class ScaffoldState {
    object Initializing : ScaffoldState()
    object Ready : ScaffoldState()
}
