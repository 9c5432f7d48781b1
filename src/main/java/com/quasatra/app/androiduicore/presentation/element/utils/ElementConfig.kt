/*
 * An element's dynamic-data settings: the data-store channel it listens to and its JMESPath
 * mapping rules.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.morpheus.model.valueobject.ElementModel

data class ElementConfig(
    val elementDataSource: String?,
    val elementDataMapping: List<String>?,
) {
    companion object {
        fun from(model: ElementModel): ElementConfig = ElementConfig(model.dataSource, model.dataMapping)
    }
}
