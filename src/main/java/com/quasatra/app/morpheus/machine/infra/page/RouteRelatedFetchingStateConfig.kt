/*
 * Loads the route-related config on entering RouteRelatedFetching and follows the page-related
 * null and success paths. It has no try block, so an exception from the fetch or the follow-up
 * calls leaves the entry block.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

/**
 * [PageState.RouteRelatedFetching] エントリー登録。
 */
internal class RouteRelatedFetchingStateConfig(private val machine: PageStateMachine) :
    (InStateBuilderBlock<PageState.RouteRelatedFetching, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: InStateBuilderBlock<PageState.RouteRelatedFetching, PageState, PageEvent>,
    ) {
        s.onEnter { state ->
            DCLogger.log(LogLevel.Verbose, routeRelatedFetchLogMessage())
            val raw = withContext(Dispatchers.IO) { machine.getRouteRelatedConfig() }
            DCLogger.log(LogLevel.Verbose, routeRelatedRawLogMessage())
            // Unlike the page-related path, a null result publishes nothing; it only sets "no
            // config" and calls runFetchError.
            if (raw == null) {
                machine.setError("no config")
                machine.runFetchError()
                state.override(routeRelatedNoConfigState())
            } else {
                machine.clearError()
                machine.setConfig(PageConfig.RouteRelatedType(raw))
                // On success the raw config also goes to setTrackingMeta, a step the page-related
                // path does not take.
                machine.setTrackingMeta(raw)
                machine.runFetchAfterSegment(
                    PageEvent.GetRouteRelatedConfigDone(raw),
                )
                machine.preEntryReady()
                state.override(routeRelatedDoneState())
            }
        }
    }
}
