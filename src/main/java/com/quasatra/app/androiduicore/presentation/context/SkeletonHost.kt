/*
 * Holds whether the skeleton overlay shows; the screen dismisses it once its content is ready.
 */
package com.quasatra.app.androiduicore.presentation.context

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface SkeletonHost {
    val skeletonStateFlow: StateFlow<SkeletonState>
    fun show()
    fun dismiss()
}

class SkeletonHostImpl(state: SkeletonState) : SkeletonHost {
    private val state = MutableStateFlow(state)
    override val skeletonStateFlow: StateFlow<SkeletonState> = this.state

    override fun show() {
        state.value = SkeletonState.Show
    }

    override fun dismiss() {
        state.value = SkeletonState.Dismiss
    }
}
