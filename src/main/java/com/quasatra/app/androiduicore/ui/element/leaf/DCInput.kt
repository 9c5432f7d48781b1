/*
 * The input element leaf: a text field that starts from the model's value (or default value),
 * shows its placeholder, and hands each new value to the info's callback and, as {"value": ...},
 * to the element's change events.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.quasatra.app.androiduicore.presentation.hoc.event.EventAttr
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun renderDCInput(info: DCInputInfo): @Composable () -> Unit {
    if (info.model?.visible == false) return {}
    return { DCInput(info) }
}

@Composable
private fun DCInput(info: DCInputInfo) {
    val model = info.model
    val eventContext = LocalEventContext.current
    var value by rememberSaveable(model) { mutableStateOf(model?.value ?: model?.defaultValue ?: "") }
    DCStyleContainer(style = info.style) {
        TextField(
            value = value,
            onValueChange = { newValue ->
                value = newValue
                info.onValueChange(newValue)
                if (!model?.changeEvents.isNullOrEmpty()) {
                    eventContext(model?.changeEvents, EventAttr(JsonObject(mapOf("value" to JsonPrimitive(newValue))), null, null)) {}
                }
            },
            placeholder = model?.placeholder?.let { placeholder -> { Text(placeholder) } },
        )
    }
}
