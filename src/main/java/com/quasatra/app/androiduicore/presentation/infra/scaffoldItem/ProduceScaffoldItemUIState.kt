/*
 * Bridges a ScaffoldItemMachine into Compose: the machine's state flow is collected into saveable
 * state, and each change of that state or of the machine context yields a new ScaffoldItemUIState.
 * The saver keeps only the state's kind as a string across recreation, so restored state holds
 * just that kind until the machine emits again.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Persists only a "state" key naming the subtype; because the when is exhaustive over the
 * subtypes, adding a new ScaffoldItemState subtype stops compilation until it is mapped here.
 */
private val scaffoldItemStateSaver: Saver<ScaffoldItemState, Any> = mapSaver(
    save = {
        mapOf(
            "state" to when (it) {
                is ScaffoldItemState.Initializing -> "initializing"
                is ScaffoldItemState.Checking -> "checking"
                is ScaffoldItemState.Ready -> "ready"
                is ScaffoldItemState.Visible -> "visible"
                is ScaffoldItemState.Hidden -> "hidden"
            },
        )
    },
    restore = {
        scaffoldItemStateFromMap(it)
    },
)

@Composable
fun produceScaffoldItemUIState(
    scaffoldItemMachine: ScaffoldItemMachine,
): ScaffoldItemUIState {
    // The saver lets this survive configuration changes; initialScaffoldItemState() is used only
    // on the first composition.
    val machineStateHolder =
        rememberSaveable(stateSaver = scaffoldItemStateSaver) {
            mutableStateOf(initialScaffoldItemState())
        }

    // get actual state of the machine
    LaunchedEffect(scaffoldItemMachine) {
        // Keyed on the machine, so collection restarts when the machine changes and is cancelled
        // when it leaves; each emission overwrites the holder, which triggers recomposition.
        launch(Dispatchers.Default) {
            scaffoldItemMachine.machineState.collect {
                machineStateHolder.value = it
            }
        }
    }

    // update UIState, also when the content is swapped
    val contentVersion = scaffoldItemMachine.context.contentVersion.collectAsState()
    return remember(machineStateHolder.value, scaffoldItemMachine.context, contentVersion.value) {
        // True only for Checking; in that case every context-derived field of the result is null.
        val isProcessing by derivedStateOf {
            machineStateHolder.value is ScaffoldItemState.Checking
        }

        if (isProcessing) {
            ScaffoldItemUIState(
                isProcessing = isProcessing,
                id = null,
                scaffoldItemState = machineStateHolder.value,
                contentType = null,
                contentId = null,
                contentRef = null,
            )
        } else {
            val context = scaffoldItemMachine.context
            // Page-style id types read pageContentRef, ComponentId reads componentContentRef, and
            // any other type leaves contentRef null.
            val contentRef = when (context.contentIdType) {
                ContentIdType.PageId,
                ContentIdType.PagePath,
                ContentIdType.PageTag,
                -> context.pageContentRef
                ContentIdType.ComponentId -> context.componentContentRef
                else -> null
            }

            // When contentRef is null, contentPageRefId becomes an empty string rather than null.
            ScaffoldItemUIState(
                isProcessing = isProcessing,
                id = context.id,
                scaffoldItemState = machineStateHolder.value,
                contentType = context.contentIdType.toContentTypeString(),
                contentId = when (contentRef) {
                    is PageMachine -> contentRef.context.id
                    is ComponentMachine -> contentRef.context.id
                    else -> null
                }.orEmpty(),
                contentRef = contentRef,
            )
        }
    }
}
