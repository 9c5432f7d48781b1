/*
 * Handles ExceedDepth with no machine calls: its block only yields state.noChange(), and no event handler is
 * registered.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import com.freeletics.flowredux.dsl.InStateBuilderBlock

internal object ExceedDepthStateHandler : (InStateBuilderBlock<ComponentState.ExceedDepth, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<ComponentState.ExceedDepth, ComponentState, ComponentEvent>) = inState.onEnter { state -> state.noChange() }
}
