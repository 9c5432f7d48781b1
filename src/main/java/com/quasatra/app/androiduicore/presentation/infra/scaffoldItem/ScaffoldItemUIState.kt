/*
 * What a scaffold item's renderer reads about it: whether the item is still checking its content,
 * its id, its machine state, the kind of content ("page" or "component"), that content's id and
 * the machine that holds it.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

data class ScaffoldItemUIState(
    val isProcessing: Boolean,
    val id: String?,
    val scaffoldItemState: ScaffoldItemState,
    val contentType: String?,
    val contentId: String?,
    val contentRef: DCMachine<*>?,
)

fun initialScaffoldItemState(): ScaffoldItemState = ScaffoldItemState.Initializing

fun scaffoldItemStateFromMap(map: Map<String, Any?>): ScaffoldItemState = when (map["state"]) {
    "checking" -> ScaffoldItemState.Checking
    "ready" -> ScaffoldItemState.Ready
    "visible" -> ScaffoldItemState.Visible
    "hidden" -> ScaffoldItemState.Hidden
    else -> ScaffoldItemState.Initializing
}

fun ContentIdType?.toContentTypeString(): String = when (this) {
    ContentIdType.PageId, ContentIdType.PagePath, ContentIdType.PageTag -> "page"
    ContentIdType.ComponentId -> "component"
    null -> ""
}
