/*
 * A page machine's states: Initializing subscribes, Checking picks how the config is fetched (by
 * page id, route path or tag), each way has its fetching and failure state, NoMatch has nothing to
 * fetch by, and Ready holds the page and takes live edits.
 */
package com.quasatra.app.morpheus.machine.infra.page

sealed class PageState {
    object Initializing : PageState()
    object Checking : PageState()
    object NoMatch : PageState()
    object PageRelatedFetching : PageState()
    object PageRelatedFailure : PageState()
    object RouteRelatedFetching : PageState()
    object RouteRelatedFailure : PageState()
    object TagRelatedFetching : PageState()
    object TagRelatedFailure : PageState()
    object Ready : PageState()
}
