/*
 * Turns a component machine's state flow into a ComponentUIState for Compose. The latest machine
 * state lives in saveable state that survives recreation and is updated by a coroutine collecting
 * machineState. Each state change rebuilds the UI state with a busy flag.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentState

/**
 * Saves only a state label under the key "state"; restoring it is left to restoreComponentState.
 */
private val machineStateSaver: Saver<ComponentState, Any> = mapSaver(
    save = {
        val stateValueString = when (it) {
            ComponentState.Checking -> "checking"
            ComponentState.Fetching -> "fetching"
            ComponentState.Ready -> "ready"
            ComponentState.Failure -> "failure"
            ComponentState.ExceedDepth -> "exceedDepth"
            else -> ""
        }
        mapOf<String, Any>("state" to stateValueString)
    }, restore = {
        restoreComponentState(it)
    }
)

@Composable
fun produceComponentUIState(componentMachine: ComponentMachine): ComponentUIState {
    val state = rememberSaveable(stateSaver = machineStateSaver) {
        mutableStateOf<ComponentState>(ComponentState.Initializing)
    }
    val currentLocalComponentInfo = LocalComponentUIState.current

    // Keyed on the machine, so collection starts when the composable enters or is given another
    // machine, and is cancelled when it leaves.
    LaunchedEffect(componentMachine) {
        componentMachine.machineState.collect {
            state.value = it
        }
    }

    // Keyed on the state value and the config's edits, so the result is rebuilt when either
    // changes. For example, Fetching gives busy true and Ready gives busy false.
    val configVersion = componentMachine.context.configVersion.collectAsState()
    return remember(componentMachine, state.value, configVersion.value) {
        val isBusy = (state.value is ComponentState.Checking || state.value is ComponentState.Fetching
                || state.value is ComponentState.Initializing)
        ComponentUIState(componentMachine.context, isBusy, currentLocalComponentInfo.name)
    }
}
