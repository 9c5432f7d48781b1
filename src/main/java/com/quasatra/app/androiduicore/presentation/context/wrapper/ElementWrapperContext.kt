/*
 * Combines an element's type, its href value and its event data into one value, built through
 * from.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.HrefModel
import kotlinx.serialization.json.JsonObject as ActionPayload

/**
 * ElementWrapper의 요소 타입, href 값, event 필드를 담는다.
 */
data class ElementWrapperContext(
    val elementType: String?,
    val hrefValue: String?,
    val event: Event?,
) {

    data class Event(
        val clickEvents: List<String>?,
        val actionPayload: ActionPayload?,
    )

    companion object {
        fun from(
            elementModel: ElementModel?,
            event: Event,
        ): ElementWrapperContext {
          // The safe cast gives null unless the model is an HrefModel, so hrefValue is null for
          // other or null models.
          val hrefModel = elementModel as? HrefModel
          // The event field allows null, but from always sets it to the non-null event it
          // receives.
          return ElementWrapperContext(
                elementType = elementModel?.elementType,
                hrefValue = hrefModel?.hrefValue,
                event = event,
            )
        }
    }

}
