/*
 * What every element leaf's info holds: the element's model and its style.
 */
package com.quasatra.app.androiduicore.ui.element

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

interface DCElementUIInfo {
    val model: ElementModel?
    val style: Style?
}
