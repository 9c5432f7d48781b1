/*
 * A scaffold item's states: Initializing subscribes, Checking spawns the content, Ready picks
 * Visible or Hidden by the slot, and Visible and Hidden swap content and follow Show and Hide.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

sealed class ScaffoldItemState {
    object Initializing : ScaffoldItemState()
    object Checking : ScaffoldItemState()
    object Ready : ScaffoldItemState()
    object Visible : ScaffoldItemState()
    object Hidden : ScaffoldItemState()
}
