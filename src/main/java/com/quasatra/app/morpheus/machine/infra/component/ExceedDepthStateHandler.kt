/*
 * Handles ExceedDepth with no machine calls: its block only yields f_2.a, and no event handler is
 * registered.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import o1.e_2
import o1.f_2

internal object ExceedDepthStateHandler : (e_2<ComponentState.ExceedDepth, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: e_2<ComponentState.ExceedDepth, ComponentState, ComponentEvent>) = inState.b { f_2.a }
}
