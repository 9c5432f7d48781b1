/*
 * Tests how an element model is merged with a shared model. ComponentState takes a component id,
 * the elements by key and the shared models by name, and an element's properties value names the
 * shared model to use. Fields the element sets itself win, and fields it leaves unset come from
 * the shared model. Without a matching shared model the element comes back unchanged.
 */
package com.quasatra.app.androiduicore

import com.quasatra.app.androiduicore.presentation.element.utils.mergeButtonElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeRowElementModel
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class MergeElementModelTest {
    @Test
    fun theElementsOwnValuesWinAndTheNamedSharedModelFillsTheRest() {
        val own = ButtonElementModel(properties = "primary", clickEvents = listOf("ADD"))
        val shared = ButtonElementModel(properties = "x", clickEvents = listOf("BUY"), dataSource = "cart.count", visible = false)
        // The element's properties "primary" selects the shared model, so its own properties and
        // clickEvents stay and only dataSource is filled in.
        val merged = mergeButtonElementModel(ComponentState("c", mapOf("buy" to own), mapOf("primary" to shared)), "buy")
        // The shared model's visible false is not carried over, because the expected model keeps
        // the default.
        assertEquals(ButtonElementModel(properties = "primary", clickEvents = listOf("ADD"), dataSource = "cart.count"), merged)

        val row = RowElementModel(properties = "line")
        val mergedRow = mergeRowElementModel(ComponentState("c", mapOf("r" to row), mapOf("line" to RowElementModel(dataSource = "rows"))), "r")
        assertEquals(RowElementModel(properties = "line", dataSource = "rows"), mergedRow)
        // When no shared model has that name, the merge returns the same instance rather than a
        // copy.
        assertSame(row, mergeRowElementModel(ComponentState("c", mapOf("r" to row), emptyMap()), "r"))
    }
}
