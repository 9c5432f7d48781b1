/*
 * Holds an icon element's model and style for the UI layer.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class DCIconInfo(
    override val model: IconElementModel?,
    override val style: Style? = null,
) : DCElementUIInfo
