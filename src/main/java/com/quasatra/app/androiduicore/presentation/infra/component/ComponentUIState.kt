/*
 * What a component's renderers read about it: the machine's context (its config once fetched),
 * whether it is still loading, and the namespace it sits in. Its namespace ("<enclosing>.<component
 * name>") is what click tracking splits into module and component names. restoreComponentState
 * turns the label that the saver kept back into the machine state.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.compositionLocalOf
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentState as MachineComponentState

data class ComponentUIState(
    val context: ComponentContext?,
    val isBusy: Boolean,
    val name: String?,
) {
    val componentNameSpace: String
        get() = listOfNotNull(name?.takeIf { it.isNotEmpty() }, context?.config?.component?.name).joinToString(".")
}

val LocalComponentUIState = compositionLocalOf { ComponentUIState(null, false, null) }

fun restoreComponentState(map: Map<String, Any?>): MachineComponentState = when (map["state"]) {
    "checking" -> MachineComponentState.Checking
    "fetching" -> MachineComponentState.Fetching
    "ready" -> MachineComponentState.Ready
    "failure" -> MachineComponentState.Failure
    "exceedDepth" -> MachineComponentState.ExceedDepth
    else -> MachineComponentState.Initializing
}
