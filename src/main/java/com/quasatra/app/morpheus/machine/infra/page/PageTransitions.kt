/*
 * The page machine's state changes and log lines that its handler files name: Initializing goes to
 * Checking; Checking goes to the fetching state of the page's identifier (or NoMatch), or straight
 * to Ready with a config in hand; a fetch ends in Ready or in its failure state, from which a
 * Refetch fetches again.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData

/**
 * This move does not depend on the state it is given, and every call returns the shared Checking
 * object.
 */
internal object InitializedTransition : (PageState.Initializing) -> PageState {
    override fun invoke(state: PageState.Initializing): PageState = PageState.Checking
}

/**
 * PageIdTransition, PathTransition and TagTransition each pick one kind of fetching state; the
 * matching PageIdLog, PathLog or TagLog names the identifier used.
 */
internal object PageIdTransition : (PageState.Checking) -> PageState {
    override fun invoke(state: PageState.Checking): PageState = PageState.PageRelatedFetching
}

internal object PathTransition : (PageState.Checking) -> PageState {
    override fun invoke(state: PageState.Checking): PageState = PageState.RouteRelatedFetching
}

internal object TagTransition : (PageState.Checking) -> PageState {
    override fun invoke(state: PageState.Checking): PageState = PageState.TagRelatedFetching
}

/**
 * No transition in this file leads out of NoMatch, so a page without an identifier stays there.
 */
internal object NoIdentifierTransition : (PageState.Checking) -> PageState {
    override fun invoke(state: PageState.Checking): PageState = PageState.NoMatch
}

/**
 * This goes from Checking straight to Ready without a fetching state; ConfigPresentLog is the log
 * line that goes with it.
 */
internal object PreEntryComplete : (PageState.Checking) -> PageState {
    override fun invoke(state: PageState.Checking): PageState = PageState.Ready
}

/**
 * These page-related factories return a new lambda on each call, unlike the object transitions; a
 * missing config and an error both end in PageRelatedFailure.
 */
internal fun pageRelatedNoConfigState(): (PageState.PageRelatedFetching) -> PageState = { PageState.PageRelatedFailure }

internal fun pageRelatedDoneState(): (PageState.PageRelatedFetching) -> PageState = { PageState.Ready }

internal fun pageRelatedErrorState(): (PageState.PageRelatedFetching) -> PageState = { PageState.PageRelatedFailure }

internal fun pageRelatedRefetchState(): (PageState.PageRelatedFailure) -> PageState = { PageState.PageRelatedFetching }

/**
 * A route fetch without a config ends in RouteRelatedFailure, which
 * RouteRelatedFailureRefetchState turns back into RouteRelatedFetching.
 */
internal fun routeRelatedNoConfigState(): (PageState.RouteRelatedFetching) -> PageState = { PageState.RouteRelatedFailure }

internal fun routeRelatedDoneState(): (PageState.RouteRelatedFetching) -> PageState = { PageState.Ready }

internal object RouteRelatedFailureRefetchState : (PageState.RouteRelatedFailure) -> PageState {
    override fun invoke(state: PageState.RouteRelatedFailure): PageState = PageState.RouteRelatedFetching
}

/**
 * Like the page-related transitions, a missing config and a fetch error both lead to
 * TagRelatedFailure.
 */
internal object TagRelatedNoConfigState : (PageState.TagRelatedFetching) -> PageState {
    override fun invoke(state: PageState.TagRelatedFetching): PageState = PageState.TagRelatedFailure
}

internal object TagRelatedFetchedState : (PageState.TagRelatedFetching) -> PageState {
    override fun invoke(state: PageState.TagRelatedFetching): PageState = PageState.Ready
}

internal object TagRelatedFetchErrorState : (PageState.TagRelatedFetching) -> PageState {
    override fun invoke(state: PageState.TagRelatedFetching): PageState = PageState.TagRelatedFailure
}

/**
 * A refetch re-enters TagRelatedFetching directly and does not pass through Checking again.
 */
internal object TagRelatedFailureRefetchState : (PageState.TagRelatedFailure) -> PageState {
    override fun invoke(state: PageState.TagRelatedFailure): PageState = PageState.TagRelatedFetching
}

/**
 * The as? cast gives null when the context is not a PageRelatedContext, and the message then ends
 * in "null"; PathLog and TagLog behave the same way.
 */
internal class PageIdLog(private val machine: PageStateMachine) : () -> String {
    override fun invoke() = "[KERNEL] PageMachine (${machine.context.id}) checking: fetch by page id " +
        (machine.context as? PageRelatedContext)?.pageId
}

internal class PathLog(private val machine: PageStateMachine) : () -> String {
    override fun invoke() = "[KERNEL] PageMachine (${machine.context.id}) checking: fetch by path " +
        (machine.context as? RouteRelatedContext)?.path
}

internal class TagLog(private val machine: PageStateMachine) : () -> String {
    override fun invoke() = "[KERNEL] PageMachine (${machine.context.id}) checking: fetch by tag " +
        (machine.context as? PageTagRelatedContext)?.tag
}

internal class ConfigPresentLog(private val machine: PageStateMachine) : () -> String {
    override fun invoke() = "[KERNEL] PageMachine (${machine.context.id}) checking: config present"
}

internal fun noMatchLogMessage(): () -> String = { "[KERNEL] PageMachine NoMatch: no page id, path or tag" }

internal fun pageRelatedFetchLogMessage(): () -> String = { "[KERNEL] PageMachine PageRelatedFetching start" }

/**
 * The raw config is printed through its toString, and a null raw config prints as "null".
 */
internal fun pageRelatedRawLogMessage(raw: DCReadPageRelatedTypeRaw?): () -> String =
    { "[KERNEL] PageMachine PageRelatedFetching raw = $raw" }

/**
 * The exception appears through its toString, which gives its class name and its message.
 */
internal fun pageRelatedErrorLogMessage(error: Exception): () -> String =
    { "[KERNEL] PageMachine PageRelatedFetching error $error" }

internal fun routeRelatedFetchLogMessage(): () -> String = { "[KERNEL] PageMachine RouteRelatedFetching start" }

/**
 * This message takes no argument, so it does not show the fetched route config.
 */
internal fun routeRelatedRawLogMessage(): () -> String = { "[KERNEL] PageMachine RouteRelatedFetching done" }

/**
 * This is a plain String rather than a () -> String builder, so it must be wrapped in a lambda
 * before it can be passed to DCLogger.log.
 */
internal const val FetchStartedLogMessage = "[KERNEL] PageMachine TagRelatedFetching start"

/**
 * The string is built as soon as this function is called; calling it inside the messageBuilder
 * lambda keeps the work for when the line is actually written.
 */
internal fun FetchResultLogMessage(result: DCReadTagRelatedTypeRawData?): String =
    "[KERNEL] PageMachine TagRelatedFetching result = $result"

/**
 * Like FetchResultLogMessage, this builds its text eagerly when called.
 */
internal fun ErrorFetchLogMessage(error: Exception): String = "[KERNEL] PageMachine TagRelatedFetching error $error"
