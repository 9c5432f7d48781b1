/*
 * Wraps a channel name, component state and element id as a String supplier, so the log text is
 * built only when invoked.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState

/**
 * DynamicDataLogMessage: log message for a dynamic data channel of a component element
 */
class DynamicDataLogMessage(private val channelName: String, val localComponentUIState: ComponentState,
                            val elementId: String
): () -> String {
    /**
     * The component id is read when invoked, not when the message object is constructed.
     */
    override fun invoke(): String
    = "[UICORE] DynamicData channelName $channelName and componentId = ${localComponentUIState.id}, " +
        "elementId: $elementId "

}
